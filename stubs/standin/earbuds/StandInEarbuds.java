/* The earbuds stand-in: a device that can't be had. One pair of earbuds (or the talk button) that advertises, accepts connections and answers. */
package standin.earbuds;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Speaks over named channels: {@link #CHANNEL_COMMAND} (the command frames), {@link #CHANNEL_OTA}
 * (firmware images) and {@link #CHANNEL_DFU} (the button's DFU). Each channel has a handler; a
 * protocol added later (OTA, DFU, MP3) registers its handler with {@link #setChannel} or its
 * commands with {@code basic().on(...)}. All device work runs on the device's own thread.
 */
public class StandInEarbuds {

    public static final String CHANNEL_COMMAND = "command";
    public static final String CHANNEL_OTA = "ota";
    public static final String CHANNEL_DFU = "dfu";

    public static final UUID SPP_COMMAND = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    public static final UUID SPP_OTA = UUID.fromString("66666666-6666-6666-6666-666666666666");

    static final UUID EARBUDS_SERVICE = UUID.fromString("0000fd7b-0000-1000-8000-00805f9b34fb");
    static final UUID EARBUDS_NOTIFY = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    static final UUID EARBUDS_WRITE = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    static final UUID EARBUDS_OTA = UUID.fromString("77777777-7777-7777-7777-777777777777");
    static final UUID BUTTON_SERVICE = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    static final UUID BUTTON_NOTIFY = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    static final UUID BUTTON_WRITE = UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb");
    static final UUID DFU_SERVICE = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb");
    static final UUID DFU_CONTROL = UUID.fromString("8ec90003-f315-4f60-9fb8-838830daea50");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Air time of one packet. */
    static final long LATENCY_MS = 15;
    static final long REBOOT_MS = 1500;
    private static final Pattern IMAGE_HEADER = Pattern.compile("STANDIN-FW model=\\d+ version=(\\S+)\n");

    /** Handles what the phone writes on one channel; runs on the device's thread. */
    public interface Channel {
        void onData(StandInLink link, byte[] data);
    }

    public final int model;
    /** The address the advertising data carries and SPP connects to (classic Bluetooth). */
    public final String address;
    /** The address the BLE scan reports and GATT connects to. */
    public final String bleAddress;
    public final EarbudsState state;
    public volatile int rssi;

    private final ScheduledExecutorService thread;
    private final List<StandInLink> links = new CopyOnWriteArrayList<>();
    private final Map<String, Channel> channels = new ConcurrentHashMap<>();
    private final BasicProtocol basic;
    private final ButtonProtocol button;
    private volatile boolean booting;

    StandInEarbuds(int model, String name, String address, String bleAddress, int rssi) {
        this.model = model;
        this.address = address;
        this.bleAddress = bleAddress;
        this.rssi = rssi;
        this.state = new EarbudsState(model, name, "SN" + address.replace(":", ""));
        this.thread = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "standin-" + name);
            t.setDaemon(true);
            return t;
        });
        if (model == EarbudsStandIn.BTN) {
            basic = null;
            button = new ButtonProtocol(this);
            channels.put(CHANNEL_COMMAND, button);
            channels.put(CHANNEL_DFU, new DfuProtocol(this));
        } else {
            basic = new BasicProtocol(this, model == EarbudsStandIn.RUNNER);
            button = null;
            channels.put(CHANNEL_COMMAND, basic);
            channels.put(CHANNEL_OTA, new OtaProtocol(this));
            if (model == EarbudsStandIn.RUNNER) {
                new GaiaUpgradeProtocol(this);
            }
        }
    }

    /** The command table of the earbuds (null for the talk button). */
    public BasicProtocol basic() {
        return basic;
    }

    /** Sets (or with null removes) the handler of a channel. */
    public void setChannel(String name, Channel handler) {
        if (handler == null) {
            channels.remove(name);
        } else {
            channels.put(name, handler);
        }
    }

    // ----------------------------------------------------------------------------- advertising

    public boolean isAdvertising() {
        return connectable() && state.advertising;
    }

    /** Flags, the 16-bit service UUID, manufacturer data (company 0x7008, 03, pid, address, color, TWS) and the name. */
    public byte[] advertisement() {
        if (state.dfuMode) {
            return Wire.join(ad(0x01, new byte[]{0x06}), ad(0x03, new byte[]{0x59, (byte) 0xFE}), ad(0x09, Wire.text(advertisedName())));
        }
        byte[] service = model == EarbudsStandIn.BTN ? new byte[]{0x01, (byte) 0xFF} : new byte[]{0x7B, (byte) 0xFD};
        return Wire.join(ad(0x01, new byte[]{0x06}), ad(0x03, service), ad(0xFF, manufacturerData()),
                ad(0x09, Wire.text(state.name)));
    }

    /** The address the scan reports and GATT connects to: the BLE address, + 1 for the talk button in DFU mode. */
    public String advertisedAddress() {
        if (!state.dfuMode) return bleAddress;
        return bleAddress.substring(0, 15) + String.format("%02X", Integer.parseInt(bleAddress.substring(15), 16) + 1);
    }

    public String advertisedName() {
        return state.dfuMode ? "DfuTarg" : state.name;
    }

    byte[] manufacturerData() {
        return Wire.join(new byte[]{0x08, 0x70, 0x03, (byte) model}, Wire.macBytes(address),
                new byte[]{(byte) state.color, (byte) state.twsStatus});
    }

    private static byte[] ad(int type, byte[] value) {
        return Wire.join(new byte[]{(byte) (value.length + 1), (byte) type}, value);
    }

    // ----------------------------------------------------------------------------- connections

    public boolean acceptsGatt() {
        return model == EarbudsStandIn.BREAKER || model == EarbudsStandIn.BTN;
    }

    public boolean acceptsSpp() {
        return model != EarbudsStandIn.BTN;
    }

    boolean connectable() {
        return state.poweredOn && !booting;
    }

    public List<BluetoothGattService> gattServices() {
        List<BluetoothGattService> services = new ArrayList<>();
        if (model == EarbudsStandIn.BTN) {
            services.add(service(BUTTON_SERVICE, characteristic(BUTTON_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY),
                    characteristic(BUTTON_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE)));
            services.add(service(DFU_SERVICE, characteristic(DFU_CONTROL,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_INDICATE)));
        } else if (model == EarbudsStandIn.BREAKER) {
            services.add(service(EARBUDS_SERVICE, characteristic(EARBUDS_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY),
                    characteristic(EARBUDS_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE),
                    characteristic(EARBUDS_OTA, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                            | BluetoothGattCharacteristic.PROPERTY_NOTIFY)));
        }
        return services;
    }

    private static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : characteristics) {
            service.addCharacteristic(c);
        }
        return service;
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return c;
    }

    /** The channel a GATT characteristic belongs to, or null when the device has no such characteristic. */
    public String gattChannel(UUID characteristic) {
        if (model == EarbudsStandIn.BTN) {
            if (BUTTON_NOTIFY.equals(characteristic) || BUTTON_WRITE.equals(characteristic)) return CHANNEL_COMMAND;
            if (DFU_CONTROL.equals(characteristic)) return CHANNEL_DFU;
        } else if (model == EarbudsStandIn.BREAKER) {
            if (EARBUDS_NOTIFY.equals(characteristic) || EARBUDS_WRITE.equals(characteristic)) return CHANNEL_COMMAND;
            if (EARBUDS_OTA.equals(characteristic)) return CHANNEL_OTA;
        }
        return null;
    }

    /** The characteristic the device notifies a channel's data on. */
    public UUID gattNotifyCharacteristic(String channel) {
        if (CHANNEL_DFU.equals(channel)) return DFU_CONTROL;
        if (CHANNEL_OTA.equals(channel)) return EARBUDS_OTA;
        return model == EarbudsStandIn.BTN ? BUTTON_NOTIFY : EARBUDS_NOTIFY;
    }

    /** The channel an SPP service UUID reaches, or null. */
    public String sppChannel(UUID uuid) {
        if (SPP_COMMAND.equals(uuid)) return CHANNEL_COMMAND;
        if (SPP_OTA.equals(uuid)) return CHANNEL_OTA;
        return null;
    }

    /** Opens a channel, or returns null when the device is off or rebooting. Data on a channel without a handler is dropped. */
    public StandInLink open(String channel, StandInLink.Receiver receiver) {
        if (channel == null || !connectable()) {
            return null;
        }
        StandInLink link = new StandInLink(this, channel, receiver);
        links.add(link);
        return link;
    }

    public boolean isConnected() {
        return !links.isEmpty();
    }

    List<StandInLink> links(String channel) {
        List<StandInLink> list = new ArrayList<>();
        for (StandInLink link : links) {
            if (link.channel.equals(channel)) list.add(link);
        }
        return list;
    }

    void receive(StandInLink link, byte[] data) {
        thread.execute(() -> {
            Channel handler = channels.get(link.channel);
            if (link.open && handler != null) {
                handler.onData(link, data);
            }
        });
    }

    void close(StandInLink link, boolean byDevice) {
        if (!link.open) return;
        link.open = false;
        links.remove(link);
        if (basic != null) basic.forget(link);
        if (byDevice) {
            thread.schedule(link.receiver::onClosed, LATENCY_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** Device to phone, cut into packets the link can carry. */
    public void send(StandInLink link, byte[] data) {
        int size = Math.max(1, link.maxPacket);
        for (int from = 0; from < data.length; from += size) {
            byte[] packet = Arrays.copyOfRange(data, from, Math.min(data.length, from + size));
            thread.schedule(() -> {
                if (link.open) link.receiver.onReceive(packet);
            }, LATENCY_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** The version in a firmware image's header line ("STANDIN-FW model=M version=V"), or null when it has none. */
    static String imageVersion(byte[] image) {
        Matcher m = IMAGE_HEADER.matcher(new String(image, 0, Math.min(image.length, 128), StandardCharsets.US_ASCII));
        return m.lookingAt() ? m.group(1) : null;
    }

    /** Runs on the device's thread after the given time. */
    public void after(long millis, Runnable task) {
        thread.schedule(task, millis, TimeUnit.MILLISECONDS);
    }

    // ----------------------------------------------------------------------------- what a user does to the earbuds

    /** Every connection drops, as when the earbuds go out of range. */
    public void dropConnections() {
        for (StandInLink link : links) {
            close(link, true);
        }
    }

    public void powerOff() {
        state.poweredOn = false;
        dropConnections();
    }

    public void powerOn() {
        state.poweredOn = true;
        state.advertising = true;
    }

    /** Drops the connections and comes back after {@link #REBOOT_MS}; a TWS peer set on both buds joins them. */
    void reboot() {
        booting = true;
        dropConnections();
        after(REBOOT_MS, () -> {
            EarbudsStandIn.joinPair(this);
            booting = false;
            state.advertising = true;
        });
    }

    /** ANC mode changed on the earbuds (ANC_MODE_STATUS_CHANGE_NOTIFICATION). */
    public void notifyAncMode(int mode) {
        state.ancMode = mode;
        notice(0x24, new byte[]{(byte) mode});
    }

    /** Talk key held (true) or released (false) on the earbuds (TALK_MODE_NOTIFICATION). */
    public void notifyTalkMode(boolean on) {
        notice(0x32, new byte[]{(byte) (on ? 1 : 0)});
    }

    public void notifyPhonePairing(int status) {
        state.phonePairingStatus = status;
        notice(0x17, new byte[]{(byte) status});
    }

    /** A bud taken out or put back (SINGLE_AND_DUAL_EAR_BT_STATUS_CHANGE_NOTIFICATION). */
    public void notifyBtOrTwsStatus(int btStatus, int twsStatus) {
        state.btStatus = btStatus;
        state.twsStatus = twsStatus;
        notice(0x18, new byte[]{(byte) btStatus, (byte) twsStatus});
    }

    /** An error on the earbuds (ERROR_ON_THE_DEVICE_SIDE_NOTIFICATION); it is logged too. */
    public void notifyDeviceError(int code) {
        thread.execute(() -> state.errorLogs.add("E" + code + " " + BasicProtocol.errorText(code)));
        notice(0x19, new byte[]{(byte) code});
    }

    /** Any notice frame on every command connection. */
    public void notice(int cmd, byte[] payload) {
        if (basic != null) {
            thread.execute(() -> basic.notice(cmd, payload));
        }
    }

    /** Talk button only: a key event frame (0 talk down, 1 talk up, 2..4 the other keys). */
    public void pressButton(int code) {
        if (button != null) {
            thread.execute(() -> button.press(code));
        }
    }

    void shutdown() {
        dropConnections();
        thread.shutdownNow();
    }

    @Override
    public String toString() {
        return "StandInEarbuds{" + state.name + " model=" + model + " " + address + " ble=" + bleAddress + "}";
    }
}
