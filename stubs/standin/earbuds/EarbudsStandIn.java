/* The earbuds stand-in: a device that can't be had. The switch that puts stand-in earbuds in place of the radio, and the set of them. */
package standin.earbuds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * On when the Java system property {@code earbuds.standin} is {@code 1} or {@code true}. Then the
 * Bluetooth library replacements scan, connect and talk to these devices instead of the radio.
 * By default there is one binaural pair of each model plus the talk button; a test can add single
 * buds with {@link #add}. Addresses: classic {@code 0E:A5:0m:00:00:nn}, BLE {@code 0E:A5:0m:00:B1:nn}
 * (m = model id, nn = number of the device of that model, from 01); the BLE-only talk button uses
 * its BLE address for both.
 */
public final class EarbudsStandIn {

    public static final String SWITCH = "earbuds.standin";

    /** The model ids the earbuds advertise (their product ids). */
    public static final int BREAKER = 1, MINUS = 2, PEASHOOTER = 3, BREAKER_PRO = 4, BTN = 5, ANTMAN = 6, RUNNER = 7;

    private static final String[] NAMES = {"", "OLA02", "OLA03", "OLA01", "OLA06", "OLA004", "OLA07", "OLA08"};
    private static final List<StandInEarbuds> DEVICES = new CopyOnWriteArrayList<>();

    private EarbudsStandIn() {
    }

    public static boolean isOn() {
        String value = System.getProperty(SWITCH);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public static synchronized List<StandInEarbuds> devices() {
        if (DEVICES.isEmpty()) {
            for (int model = BREAKER; model <= RUNNER; model++) {
                create(model, 3);
            }
        }
        return DEVICES;
    }

    /** A new device of the model; twsStatus 1 = a left bud alone, 2 = a right bud alone, 3 = a pair. */
    public static synchronized StandInEarbuds add(int model, int twsStatus) {
        devices();
        return create(model, twsStatus);
    }

    private static StandInEarbuds create(int model, int twsStatus) {
        int number = 1;
        for (StandInEarbuds d : DEVICES) {
            if (d.model == model) number++;
        }
        String ble = String.format("0E:A5:%02X:00:B1:%02X", model, number);
        String classic = model == BTN ? ble : String.format("0E:A5:%02X:00:00:%02X", model, number);
        StandInEarbuds device = new StandInEarbuds(model, NAMES[model], classic, ble, -42 - 3 * model - number);
        device.state.twsStatus = twsStatus;
        DEVICES.add(device);
        return device;
    }

    /** The first device of a model. */
    public static StandInEarbuds of(int model) {
        for (StandInEarbuds d : devices()) {
            if (d.model == model) return d;
        }
        return null;
    }

    /** The device with this classic or BLE address. */
    public static StandInEarbuds find(String address) {
        for (StandInEarbuds d : devices()) {
            if (d.address.equalsIgnoreCase(address) || d.bleAddress.equalsIgnoreCase(address)
                    || d.advertisedAddress().equalsIgnoreCase(address)) return d;
        }
        return null;
    }

    /** Switches every device off and forgets them; the defaults come back on next use. */
    public static synchronized void reset() {
        List<StandInEarbuds> old = new ArrayList<>(DEVICES);
        DEVICES.clear();
        for (StandInEarbuds d : old) {
            d.shutdown();
        }
    }

    /**
     * On reboot: two single buds that were given each other's address become one pair. The left bud
     * carries on for both; the right one stops advertising as a device of its own.
     */
    static void joinPair(StandInEarbuds device) {
        EarbudsState s = device.state;
        StandInEarbuds peer = s.twsPeer == null ? null : find(Wire.macText(s.twsPeer));
        if (peer == null || peer.state.twsPeer == null || s.twsStatus == 3
                || !Wire.macText(peer.state.twsPeer).equalsIgnoreCase(device.address)) {
            return;
        }
        StandInEarbuds left = s.twsStatus == 1 ? device : peer;
        StandInEarbuds right = left == device ? peer : device;
        left.state.batteryRight = right.state.batteryRight;
        left.state.twsStatus = 3;
        right.state.twsStatus = 3;
        right.state.poweredOn = false;
    }
}
