/* The earbuds stand-in (a device that can't be had): taking a firmware image over the app's own OTA protocol. */
package standin.earbuds;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.CRC32;

/**
 * Frames are an opcode, then (protocol V1 only) a 4-byte little-endian length, then the body;
 * replies have the same shape with the answering opcode. Several requests start with the magic
 * value "BEST". The image comes in data packets; after each segment the phone sends the segment's
 * CRC-32, and only a segment that checks out is written to flash (and counts for a break point).
 * At the end the whole image is checked against the size and CRC-32 given at the start, and the
 * overwrite confirmation installs it and reboots the earbuds.
 */
final class OtaProtocol implements StandInEarbuds.Channel {
    private static final byte[] MAGIC = {0x42, 0x45, 0x53, 0x54};
    private static final byte[] OK = {0x01};
    private static final byte[] FAILED = {0x00};
    private static final int RECEIVED_SIZE_ERROR = 0x02;
    /** What the earbuds tell the phone to size its packets by. */
    private static final int MTU = 512;

    private final StandInEarbuds device;
    private final boolean v1;
    private final Random random = new Random();
    private byte[] randomCode;
    private int size = -1;
    private byte[] crc;
    /** Checked segments, as written to flash. */
    private final ByteArrayOutputStream flash = new ByteArrayOutputStream();
    /** Packets since the last segment check. */
    private final ByteArrayOutputStream segment = new ByteArrayOutputStream();

    OtaProtocol(StandInEarbuds device) {
        this.device = device;
        this.v1 = device.model == EarbudsStandIn.BREAKER_PRO || device.model == EarbudsStandIn.ANTMAN;
    }

    @Override
    public void onData(StandInLink link, byte[] data) {
        int op = data[0] & 0xFF;
        byte[] body = Arrays.copyOfRange(data, Math.min(data.length, v1 ? 5 : 1), data.length);
        if (body.length >= 4 && Arrays.equals(Arrays.copyOf(body, 4), MAGIC)) {
            body = Arrays.copyOfRange(body, 4, body.length);
        }
        EarbudsState s = device.state;
        switch (op) {
            case 0x99: // protocol version
                reply(link, 0x9A, new byte[]{0, 0, 0, (byte) (v1 ? 1 : 0)});
                break;
            case 0x97: // OTA user
            case 0x90: // side
                reply(link, op + 1, OK);
                break;
            case 0x8E: // version: 5 common bytes, TWS type (0 both, 1 left, 2 right), left and right versions
                byte[] version = Wire.versionBytes(s.softwareVersion);
                reply(link, 0x8F, Wire.join(MAGIC, new byte[]{0, (byte) (s.twsStatus == 3 ? 0 : s.twsStatus)}, version, version));
                break;
            case 0x9D: // upgrade type
                reply(link, 0x9E, Arrays.copyOf(body, 1));
                break;
            case 0x9B: // role switch random id
                reply(link, 0x9C, new byte[]{(byte) random.nextInt(), (byte) random.nextInt()});
                break;
            case 0x8C:
                breakPoint(link, body);
                break;
            case 0x80:
                start(link, body);
                break;
            case 0x86: // configuration: its last 4 bytes are the CRC-32 of the rest
                reply(link, 0x87, body.length > 4 && Arrays.equals(crc32(Arrays.copyOf(body, body.length - 4)),
                        Arrays.copyOfRange(body, body.length - 4, body.length)) ? OK : FAILED);
                break;
            case 0x85:
                segment.write(body, 0, body.length);
                if (!v1) reply(link, 0x8B, OK);
                break;
            case 0x82:
                checkSegment(link, body);
                break;
            case 0x88:
                checkImage(link);
                break;
            case 0x92:
                reply(link, 0x93, OK);
                install();
                break;
            default:
                break;
        }
    }

    /** Resumes where the flash ends when the phone brings back this transfer's random code; otherwise starts afresh. */
    private void breakPoint(StandInLink link, byte[] body) {
        byte[] code = Arrays.copyOf(body, 32);
        int offset = flash.size();
        if (randomCode == null || !Arrays.equals(code, randomCode) || offset == 0 || offset >= size) {
            randomCode = new byte[32];
            random.nextBytes(randomCode);
            flash.reset();
            segment.reset();
            offset = 0;
        }
        byte[] answer = Wire.join(Wire.intBytes(offset), randomCode);
        reply(link, 0x8D, Wire.join(answer, crc32(answer)));
    }

    /** Image size and CRC-32; a different image than the one in progress starts the flash over. */
    private void start(StandInLink link, byte[] body) {
        int newSize = body.length >= 4 ? Wire.readInt(body, 0) : -1;
        byte[] newCrc = body.length >= 8 ? Arrays.copyOfRange(body, 4, 8) : null;
        if (newSize != size || !Arrays.equals(newCrc, crc)) {
            flash.reset();
            size = newSize;
            crc = newCrc;
        }
        segment.reset();
        byte[] sw = Wire.versionBytes(device.state.softwareVersion);
        byte[] hw = Wire.versionBytes(device.state.hardwareVersion);
        reply(link, 0x81, Wire.join(new byte[4], new byte[]{sw[1], sw[0], hw[1], hw[0]}, Wire.shortBytes(MTU)));
    }

    private void checkSegment(StandInLink link, byte[] body) {
        byte[] received = segment.toByteArray();
        segment.reset();
        if (!Arrays.equals(crc32(received), Arrays.copyOf(body, 4))) {
            reply(link, 0x83, FAILED);
            return;
        }
        if (device.state.flashFault && received.length > 0) {
            received[received.length - 1] ^= 1;
        }
        flash.write(received, 0, received.length);
        reply(link, 0x83, OK);
    }

    private void checkImage(StandInLink link) {
        byte[] image = flash.toByteArray();
        if (image.length != size) {
            reply(link, 0x84, new byte[]{RECEIVED_SIZE_ERROR});
        } else {
            reply(link, 0x84, Arrays.equals(crc32(image), crc) ? OK : FAILED);
        }
    }

    /** The checked image becomes the firmware; the earbuds restart with it. */
    private void install() {
        String version = StandInEarbuds.imageVersion(flash.toByteArray());
        if (version != null) {
            device.state.softwareVersion = version;
        }
        randomCode = null;
        size = -1;
        crc = null;
        flash.reset();
        device.after(300, device::reboot);
    }

    private void reply(StandInLink link, int op, byte[] payload) {
        byte[] head = v1 ? Wire.join(new byte[]{(byte) op}, Wire.intBytes(payload.length)) : new byte[]{(byte) op};
        device.send(link, Wire.join(head, payload));
    }

    private static byte[] crc32(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data, 0, data.length);
        return Wire.intBytes((int) crc32.getValue());
    }
}
