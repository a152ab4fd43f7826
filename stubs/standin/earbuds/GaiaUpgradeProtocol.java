/* The earbuds stand-in (a device that can't be had): the Runner taking a firmware image over the GAIA VM upgrade. */
package standin.earbuds;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.CRC32;

/**
 * GAIA commands UPGRADE_CONNECT (0x0640), UPGRADE_DISCONNECT (0x0641) and UPGRADE_CONTROL (0x0642)
 * are acknowledged with status 0; the VM upgrade packets (opcode, 2-byte length, data) that
 * UPGRADE_CONTROL carries are answered in EVENT_NOTIFICATION packets (0x4003) of event 0x12, sent
 * only on a link that registered for that event (REGISTER_NOTIFICATION 0x4001, cancelled by 0x4002). The
 * earbuds ask for the file 1 KiB at a time from what they already hold for that file (its CRC-32 is
 * the file id), so a broken transfer resumes. The file's last 4 bytes are the CRC-32 (big-endian)
 * of the rest; a file that fails it is refused with ERROR_WARN_IND 0x0021.
 */
final class GaiaUpgradeProtocol {
    private static final int CONNECT = 0x0640, DISCONNECT = 0x0641, CONTROL = 0x0642, EVENT = 0x4003,
            REGISTER = 0x4001, CANCEL = 0x4002;
    private static final int EVENT_VMU_PACKET = 0x12;
    private static final int START_REQ = 0x01, START_CFM = 0x02, DATA_BYTES_REQ = 0x03, DATA = 0x04, ABORT_REQ = 0x07,
            ABORT_CFM = 0x08, TRANSFER_COMPLETE_IND = 0x0B, TRANSFER_COMPLETE_RES = 0x0C, ERROR_WARN_IND = 0x11,
            COMPLETE_IND = 0x12, SYNC_REQ = 0x13, SYNC_CFM = 0x14, START_DATA_REQ = 0x15;
    private static final int CHUNK = 1024;
    private static final int FILE_CHECK_FAILED = 0x0021;

    private final StandInEarbuds device;
    private final BasicProtocol basic;
    private byte[] fileId;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int requestEnd;
    private boolean validated;
    private final Set<StandInLink> registered = new HashSet<>();

    GaiaUpgradeProtocol(StandInEarbuds device) {
        this.device = device;
        this.basic = device.basic();
        basic.onGaia(CONNECT, (link, payload) -> ack(link, CONNECT));
        basic.onGaia(DISCONNECT, (link, payload) -> ack(link, DISCONNECT));
        basic.onGaia(REGISTER, (link, payload) -> {
            ack(link, REGISTER);
            if (payload.length > 0 && payload[0] == EVENT_VMU_PACKET) registered.add(link);
        });
        basic.onGaia(CANCEL, (link, payload) -> {
            ack(link, CANCEL);
            if (payload.length > 0 && payload[0] == EVENT_VMU_PACKET) registered.remove(link);
        });
        basic.onGaia(CONTROL, (link, payload) -> {
            ack(link, CONTROL);
            if (payload.length >= 3) {
                int length = ((payload[1] & 0xFF) << 8) | (payload[2] & 0xFF);
                onPacket(link, payload[0] & 0xFF, Arrays.copyOfRange(payload, 3, Math.min(payload.length, 3 + length)));
            }
        });
    }

    private void onPacket(StandInLink link, int opcode, byte[] data) {
        switch (opcode) {
            case SYNC_REQ:
                byte[] id = Arrays.copyOf(data, 4);
                if (!Arrays.equals(id, fileId)) {
                    fileId = id;
                    received.reset();
                    validated = false;
                }
                reply(link, SYNC_CFM, Wire.join(new byte[]{0}, id));
                break;
            case START_REQ:
                reply(link, START_CFM, new byte[]{0});
                break;
            case START_DATA_REQ:
                requestNext(link);
                break;
            case DATA:
                if (data.length == 0) break;
                received.write(data, 1, data.length - 1);
                if (data[0] == 1) {
                    checkFile(link);
                } else if (received.size() >= requestEnd) {
                    requestNext(link);
                }
                break;
            case TRANSFER_COMPLETE_RES:
                if (validated && data.length > 0 && data[0] == 0) {
                    String version = StandInEarbuds.imageVersion(received.toByteArray());
                    if (version != null) {
                        device.state.softwareVersion = version;
                    }
                    forget();
                    reply(link, COMPLETE_IND, new byte[0]);
                    device.after(300, device::reboot);
                }
                break;
            case ABORT_REQ:
                forget();
                reply(link, ABORT_CFM, new byte[0]);
                break;
            default:
                break;
        }
    }

    private void requestNext(StandInLink link) {
        requestEnd = received.size() + CHUNK;
        reply(link, DATA_BYTES_REQ, Wire.join(Wire.intBytesBigEndian(CHUNK), Wire.intBytesBigEndian(received.size())));
    }

    private void checkFile(StandInLink link) {
        byte[] file = received.toByteArray();
        if (device.state.flashFault && file.length > 0) {
            file[0] ^= 1;
        }
        boolean ok = false;
        if (file.length > 4) {
            CRC32 crc = new CRC32();
            crc.update(file, 0, file.length - 4);
            ok = Arrays.equals(Wire.intBytesBigEndian((int) crc.getValue()), Arrays.copyOfRange(file, file.length - 4, file.length));
        }
        if (ok) {
            validated = true;
            reply(link, TRANSFER_COMPLETE_IND, new byte[0]);
        } else {
            forget();
            reply(link, ERROR_WARN_IND, new byte[]{(byte) (FILE_CHECK_FAILED >> 8), (byte) FILE_CHECK_FAILED});
        }
    }

    private void forget() {
        fileId = null;
        received.reset();
        validated = false;
    }

    private void ack(StandInLink link, int command) {
        basic.sendGaia(link, 0x8000 | command, new byte[]{0});
    }

    private void reply(StandInLink link, int opcode, byte[] data) {
        if (!registered.contains(link)) return;
        byte[] packet = Wire.join(new byte[]{(byte) opcode, (byte) (data.length >> 8), (byte) data.length}, data);
        basic.sendGaia(link, EVENT, Wire.join(new byte[]{EVENT_VMU_PACKET}, packet));
    }
}
