/* The earbuds stand-in (a device that can't be had): the talk button taking a firmware image over its DFU control point. */
package standin.earbuds;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * Everything goes over the control point 8ec90003 (write, indicate): an opcode, then its data.
 * CREATE carries the init packet (image size and CRC-32, 4 bytes each, little-endian), PRN sets
 * how many DATA packets go between two receipts, a receipt (and the answer to CALCULATE) is the
 * offset and the CRC-32 of what was received so far, EXECUTE checks the image against the init
 * packet and installs it. Answers are 0x60, the request's opcode, a result (1 success, 5 invalid
 * object) and data.
 */
final class DfuProtocol implements StandInEarbuds.Channel {
    private static final int CREATE = 0x01, PRN = 0x02, CALCULATE = 0x03, EXECUTE = 0x04, DATA = 0x08, RESPONSE = 0x60;
    private static final int SUCCESS = 0x01, INVALID_OBJECT = 0x05;

    private final StandInEarbuds device;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private final CRC32 crc = new CRC32();
    private byte[] init;
    private int prn;
    private int packets;

    DfuProtocol(StandInEarbuds device) {
        this.device = device;
    }

    @Override
    public void onData(StandInLink link, byte[] data) {
        if (data.length == 0) return;
        int op = data[0] & 0xFF;
        byte[] body = Arrays.copyOfRange(data, 1, data.length);
        switch (op) {
            case CREATE:
                init = Arrays.copyOf(body, 8);
                device.state.dfuMode = true;
                image.reset();
                crc.reset();
                packets = 0;
                reply(link, op, SUCCESS, new byte[0]);
                break;
            case PRN:
                prn = body.length >= 2 ? (body[0] & 0xFF) | ((body[1] & 0xFF) << 8) : 0;
                reply(link, op, SUCCESS, new byte[0]);
                break;
            case DATA:
                image.write(body, 0, body.length);
                crc.update(body, 0, body.length);
                if (prn > 0 && ++packets % prn == 0) {
                    reply(link, CALCULATE, SUCCESS, receipt());
                }
                break;
            case CALCULATE:
                reply(link, op, SUCCESS, receipt());
                break;
            case EXECUTE:
                execute(link);
                break;
            default:
                break;
        }
    }

    private byte[] receipt() {
        return Wire.join(Wire.intBytes(image.size()), Wire.intBytes((int) crc.getValue()));
    }

    private void execute(StandInLink link) {
        byte[] received = image.toByteArray();
        if (device.state.flashFault && received.length > 0) {
            received[0] ^= 1;
        }
        CRC32 check = new CRC32();
        check.update(received, 0, received.length);
        boolean ok = init != null && Arrays.equals(init, Wire.join(Wire.intBytes(received.length), Wire.intBytes((int) check.getValue())));
        init = null;
        if (!ok) {
            reply(link, EXECUTE, INVALID_OBJECT, new byte[0]);
            return;
        }
        reply(link, EXECUTE, SUCCESS, new byte[0]);
        device.state.dfuMode = false;
        String version = StandInEarbuds.imageVersion(received);
        if (version != null) {
            device.state.buttonVersion = version;
        }
        device.after(300, device::reboot);
    }

    private void reply(StandInLink link, int op, int result, byte[] data) {
        device.send(link, Wire.join(new byte[]{(byte) RESPONSE, (byte) op, (byte) result}, data));
    }
}
