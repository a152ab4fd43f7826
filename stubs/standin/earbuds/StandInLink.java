/* The earbuds stand-in (a device that can't be had): one open channel between the phone's Bluetooth library and a stand-in device. */
package standin.earbuds;

/**
 * The phone-side end that the Bluetooth library replacements hold instead of a socket or a GATT
 * characteristic. Writes are handled on the device's own thread; what the device sends arrives on
 * that thread too.
 */
public final class StandInLink {

    /** What the phone hears from the device. Both calls come on the device's thread. */
    public interface Receiver {
        void onReceive(byte[] data);

        /** The device hung up (power off, reboot, out of range). */
        void onClosed();
    }

    final StandInEarbuds device;
    final String channel;
    final Receiver receiver;
    volatile boolean open = true;
    /** Largest packet the device may send at once: the ATT payload on BLE, unlimited on SPP. */
    volatile int maxPacket = Integer.MAX_VALUE;

    StandInLink(StandInEarbuds device, String channel, Receiver receiver) {
        this.device = device;
        this.channel = channel;
        this.receiver = receiver;
    }

    public StandInEarbuds getDevice() {
        return device;
    }

    public boolean isOpen() {
        return open;
    }

    public void setMaxPacket(int maxPacket) {
        this.maxPacket = maxPacket;
    }

    /** Phone to device. */
    public void write(byte[] data) {
        if (open) {
            device.receive(this, data.clone());
        }
    }

    /** The phone hangs up; the device is not told back. */
    public void close() {
        device.close(this, false);
    }
}
