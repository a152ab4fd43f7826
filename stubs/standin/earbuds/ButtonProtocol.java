/* The earbuds stand-in (a device that can't be had): the talk button's frames. */
package standin.earbuds;

/**
 * Frames are command, checksum, length, data; the checksum makes the bytes sum to 0. The phone asks
 * for the version (0x05) and the battery (0x06); a key press is a bare frame whose command byte is
 * the key code.
 */
final class ButtonProtocol implements StandInEarbuds.Channel {
    private static final int VERSION = 0x05;
    private static final int BATTERY = 0x06;

    private final StandInEarbuds device;

    ButtonProtocol(StandInEarbuds device) {
        this.device = device;
    }

    @Override
    public void onData(StandInLink link, byte[] data) {
        if (data.length < 3) return;
        int cmd = data[0];
        EarbudsState s = device.state;
        if (cmd == VERSION) {
            device.send(link, frame(VERSION, Wire.text(s.buttonVersion)));
        } else if (cmd == BATTERY) {
            byte[] mv = Wire.shortBytes(s.buttonMillivolts);
            device.send(link, frame(BATTERY, new byte[]{mv[0], mv[1], 0, 0, 'm', 'V'}));
        }
    }

    /** A key event to every connected phone. */
    void press(int code) {
        for (StandInLink link : device.links(StandInEarbuds.CHANNEL_COMMAND)) {
            device.send(link, frame(code, new byte[0]));
        }
    }

    private static byte[] frame(int cmd, byte[] data) {
        int sum = cmd + data.length + Wire.sum(data, 0, data.length);
        return Wire.join(new byte[]{(byte) cmd, (byte) -sum, (byte) data.length}, data);
    }
}
