/* The earbuds stand-in (a device that can't be had): the command frames it understands and how it answers them. */
package standin.earbuds;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frames from the phone: B0, len, status, sequence (even), product, command, payload, checksum
 * (low byte of the sum from status on). Replies echo status, sequence, product and command, add a
 * state byte (0 = done, else an error code) and the payload, under header A0. Notices from the
 * earbuds use odd sequence numbers; the phone acknowledges each one with an odd-sequence frame.
 * The Runner carries the same frames inside GAIA packets (vendor 0x000A, command 0x0230).
 */
public class BasicProtocol implements StandInEarbuds.Channel {

    /** What a command answers to leave the phone without a reply (a command the earbuds ignore). */
    public static final byte[] SILENT = new byte[0];

    /** Answers one command: the reply payload (null for none), {@link #SILENT}, or a {@link Failure}. */
    public interface Command {
        byte[] answer(byte[] payload) throws Failure;
    }

    /** Handles one GAIA packet other than the command carrier (Runner only). */
    public interface GaiaCommand {
        void onPacket(StandInLink link, byte[] payload);
    }

    /** A non-zero state byte in the reply. */
    public static class Failure extends Exception {
        final int code;

        public Failure(int code) {
            super(errorText(code));
            this.code = code;
        }
    }

    public static final int SET_NAME_ERROR = 1;
    public static final int CRC_LEN_ERROR = 3;
    public static final int SET_PARAMETER_ERROR = 6;
    public static final int NO_WORN_ERROR = 7;
    public static final int SINGLE_BUD_ERROR = 8;

    private static final String[] ERRORS = {"CMD_SUCCESS", "SET_NAME_ERROR", "NO_IBRT_MASTER", "CRC_LEN_ERROR",
            "MALLOC_ERROR", "NORFLASH_READ_ERROR", "SET_PARAMETER_ERROR", "NO_WORN_ERROR", "SINGLE_BUD_ERROR",
            "MAGIC_NUM_ERROR"};
    /** How long connecting a paired phone takes. */
    static final long PAGING_MS = 2500;
    private static final int GAIA_VENDOR = 0x000A;
    private static final int GAIA_COMMAND_CARRIER = 0x0230;

    private final StandInEarbuds device;
    private final EarbudsState s;
    private final boolean gaia;
    private final Map<Integer, Command> table = new HashMap<>();
    private final Map<Integer, GaiaCommand> gaiaTable = new HashMap<>();
    private final Map<StandInLink, byte[]> partial = new HashMap<>();
    /** Phones the earbuds are connecting (device thread only). */
    private final Set<EarbudsState.PairedPhone> paging = new HashSet<>();
    private final Mp3Stream mp3;
    private int noticeSequence = 1;
    /** Command codes of the notices the phone has acknowledged, in order. */
    public final List<Integer> acknowledged = new CopyOnWriteArrayList<>();
    /** Command codes the earbuds have answered, in order. */
    public final List<Integer> answered = new CopyOnWriteArrayList<>();

    BasicProtocol(StandInEarbuds device, boolean gaia) {
        this.device = device;
        this.s = device.state;
        this.gaia = gaia;
        this.mp3 = new Mp3Stream(device, this);
        s.errorLogs.add("B0 boot fw " + s.softwareVersion);
        install();
    }

    static String errorText(int code) {
        return code >= 0 && code < ERRORS.length ? ERRORS[code] : "ERROR_" + code;
    }

    /** Adds or replaces the answer to a command code. */
    public void on(int cmd, Command command) {
        table.put(cmd, command);
    }

    /** Adds a GAIA command handler (Runner). */
    public void onGaia(int command, GaiaCommand handler) {
        gaiaTable.put(command, handler);
    }

    // ----------------------------------------------------------------------------- the command table

    private void install() {
        on(0x11, p -> {
            if (p.length == 0 || p.length > 30) throw new Failure(SET_NAME_ERROR);
            s.name = Wire.text(p);
            return null;
        });
        on(0x12, p -> new byte[]{0x42, 0x45, 0x53, 0x54});
        on(0x13, p -> Wire.join(Wire.macBytes(device.address), Wire.versionBytes(s.softwareVersion),
                Wire.versionBytes(s.hardwareVersion),
                new byte[]{level(s.hasLeft(), s.batteryLeft), level(s.hasRight(), s.batteryRight), (byte) s.batteryBox,
                        (byte) s.ancMode, (byte) s.btStatus, (byte) s.twsStatus},
                Wire.text(s.name), new byte[]{0}));
        on(0x14, p -> new byte[]{level(s.hasLeft(), s.batteryLeft), level(s.hasRight(), s.batteryRight), (byte) s.batteryBox,
                level(s.hasLeft(), s.chargingLeft ? 1 : 0), level(s.hasRight(), s.chargingRight ? 1 : 0),
                (byte) (s.chargingBox ? 1 : 0)});
        on(0x15, p -> Wire.text(s.name));
        on(0x16, p -> new byte[]{(byte) s.phonePairingStatus});
        on(0x1A, p -> new byte[]{(byte) (s.batteryLeft > 30 && s.batteryRight > 30 ? 0 : 1)});
        on(0x1F, p -> {
            int mode = one(p, 3);
            if (!s.worn) throw new Failure(NO_WORN_ERROR);
            s.ancMode = mode;
            return null;
        });
        on(0x20, p -> {
            s.inEarAutoPlay = one(p, 1) == 0;
            return null;
        });
        on(0x21, p -> new byte[]{(byte) (s.inEarAutoPlay ? 0 : 1)});
        on(0x22, p -> {
            s.alexa = one(p, 1) == 1;
            return null;
        });
        on(0x23, p -> new byte[]{(byte) (s.alexa ? 1 : 0)});
        on(0x29, p -> {
            s.dynamicEq = one(p, 1) == 1;
            return null;
        });
        on(0x2A, p -> new byte[]{(byte) (s.dynamicEq ? 1 : 0)});
        on(0x2C, p -> Wire.text(s.serialNumber));
        on(0x2D, p -> {
            if (p.length != s.touch.length) throw new Failure(SET_PARAMETER_ERROR);
            if (s.twsStatus != 3) throw new Failure(SINGLE_BUD_ERROR);
            s.touch = p;
            return null;
        });
        on(0x2E, p -> s.touch);
        on(0x2F, p -> {
            device.after(100, device::powerOff);
            return null;
        });
        on(0x30, p -> {
            s.advertising = false;
            return null;
        });
        on(0x31, p -> device.manufacturerData());
        on(0x33, p -> {
            if (p.length != 2 || p[0] < 0 || p[0] > 5) throw new Failure(SET_PARAMETER_ERROR);
            s.phoneCompensation = p;
            return null;
        });
        on(0x34, p -> {
            byte[] data = {(byte) s.hearingExposure.length};
            for (int v : s.hearingExposure) data = Wire.join(data, Wire.intBytes(v));
            return data;
        });
        on(0x35, p -> {
            s.hearingProtection = one(p, 1) == 1;
            return null;
        });
        on(0x36, p -> new byte[]{(byte) (s.hearingProtection ? 1 : 0)});
        on(0x37, p -> {
            if (p.length == 0 || p[0] != s.customEq[0] || p.length != 1 + p[0] * 6) throw new Failure(SET_PARAMETER_ERROR);
            s.customEq = p;
            return null;
        });
        on(0x38, p -> s.customEq);
        on(0x39, p -> {
            s.autoMute = one(p, 1);
            return null;
        });
        on(0x3A, p -> new byte[]{(byte) s.autoMute});
        on(0x3B, p -> {
            if (p.length != 4) throw new Failure(SET_PARAMETER_ERROR);
            s.leftEarVolume = Wire.readFloat(p);
            return null;
        });
        on(0x3C, p -> Wire.floatBytes(s.leftEarVolume));
        on(0x3D, p -> {
            if (p.length == 0 || p.length != 1 + p[0] * 4) throw new Failure(SET_PARAMETER_ERROR);
            for (int i = 0; i < p[0]; i++) {
                int band = Wire.readShort(p, 1 + i * 4);
                if (band < 0 || band >= s.hearingCompensation.length) throw new Failure(SET_PARAMETER_ERROR);
                s.hearingCompensation[band] = Wire.readShort(p, 3 + i * 4);
            }
            return null;
        });
        on(0x3E, p -> {
            byte[] data = {(byte) s.hearingCompensation.length};
            for (int i = 0; i < s.hearingCompensation.length; i++) {
                data = Wire.join(data, Wire.shortBytes(i), Wire.shortBytes(s.hearingCompensation[i]));
            }
            return data;
        });
        on(0x3F, p -> {
            s.touchToggleAnc = one(p, 1);
            return null;
        });
        on(0x40, p -> new byte[]{(byte) s.touchToggleAnc});
        on(0x43, p -> {
            device.after(100, device::reboot);
            return null;
        });
        on(0x44, p -> Wire.macBytes(device.address));
        on(0x45, p -> {
            if (p.length != 6) throw new Failure(SET_PARAMETER_ERROR);
            s.twsPeer = p;
            return null;
        });
        on(0x46, p -> s.twsPeer != null ? s.twsPeer : new byte[6]);
        on(0x47, p -> {
            s.virtualBass = one(p, 3);
            return null;
        });
        on(0x48, p -> new byte[]{(byte) s.virtualBass});
        on(0x49, p -> {
            s.eqPreset = one(p, 3);
            return null;
        });
        on(0x4A, p -> new byte[]{(byte) s.eqPreset});
        on(0x4B, p -> new byte[]{(byte) Math.min(127, s.errorLogs.size())});
        on(0x4C, p -> {
            int index = p.length == 1 ? p[0] & 0xFF : -1;
            if (index < 0 || index >= s.errorLogs.size()) throw new Failure(SET_PARAMETER_ERROR);
            return Wire.text(s.errorLogs.get(index) + "\n");
        });
        on(0x4D, p -> {
            s.errorLogs.clear();
            return null;
        });
        on(0x4E, p -> Wire.text(s.serialNumber + " HW" + s.hardwareVersion));
        on(0x4F, p -> {
            byte[] data = {(byte) s.pairedPhones.size()};
            for (EarbudsState.PairedPhone phone : s.pairedPhones) {
                byte[] name = Wire.text(phone.name);
                byte flag = (byte) (phone.connected ? 1 : 0);
                data = Wire.join(data, new byte[]{(byte) (6 + name.length + 3)}, Wire.macBytes(phone.address), name,
                        new byte[]{flag, flag, flag});
            }
            return data;
        });
        on(0x50, p -> {
            if (p.length != 7) throw new Failure(SET_PARAMETER_ERROR);
            EarbudsState.PairedPhone phone = null;
            for (EarbudsState.PairedPhone each : s.pairedPhones) {
                if (each.address.equals(Wire.macText(Arrays.copyOf(p, 6)))) phone = each;
            }
            if (phone == null || p[6] < 0 || p[6] > 2) throw new Failure(SET_PARAMETER_ERROR);
            if (p[6] == 0) {
                page(phone);
            } else if (p[6] == 1) {
                paging.remove(phone);
                phone.connected = false;
            } else {
                paging.remove(phone);
                s.pairedPhones.remove(phone);
            }
            return null;
        });
        on(0x58, p -> Wire.intBytesBigEndian(s.protectCount));
        on(0x59, p -> Wire.floatBytes(s.musicHours));
        on(0x25, p -> {
            s.touchEnabled = one(p, 1) == 1;
            return null;
        });
        on(0x26, p -> new byte[]{(byte) (s.touchEnabled ? 1 : 0)});
        on(0x53, p -> new byte[]{(byte) s.color});
        on(0x5C, p -> {
            s.lastButtonAction = one(p, 2);
            return null;
        });
        on(0x5D, p -> {
            s.factoryReset();
            device.after(100, device::reboot);
            return null;
        });
        on(0x5F, p -> new byte[]{(byte) (s.model == EarbudsStandIn.ANTMAN ? 1 : 0)});
        on(0x60, p -> s.motion.clone());
        on(0x61, p -> {
            if (p.length != s.motion.length) throw new Failure(SET_PARAMETER_ERROR);
            s.motion = p;
            return null;
        });
        on(0x65, p -> {
            s.meetingMp3On = true;
            mp3.start();
            return null;
        });
        on(0x67, p -> {
            s.meetingMp3On = false;
            return null;
        });
        on(0x68, p -> {
            s.musicMp3On = true;
            mp3.start();
            return null;
        });
        on(0x6A, p -> {
            s.musicMp3On = false;
            return null;
        });
        on(0x6B, p -> {
            s.dualConnection = one(p, 1) == 1;
            return null;
        });
        on(0x6C, p -> new byte[]{(byte) (s.dualConnection ? 1 : 0)});
    }

    /** The level of a bud that is there, or FF for one that is not. */
    private static byte level(boolean present, int value) {
        return (byte) (present ? value : 0xFF);
    }

    /** A one-byte payload no higher than max. */
    private static int one(byte[] p, int max) throws Failure {
        if (p.length != 1 || p[0] < 0 || p[0] > max) throw new Failure(SET_PARAMETER_ERROR);
        return p[0];
    }

    /**
     * Connecting a phone takes {@link #PAGING_MS}: the earbuds page it and it answers. A request
     * for a phone already being paged goes on with that paging; any other request for it stops it.
     */
    private void page(EarbudsState.PairedPhone phone) {
        if (phone.connected || !paging.add(phone)) return;
        device.after(PAGING_MS, () -> {
            if (paging.remove(phone)) connectPhone(phone);
        });
    }

    /** At most two phones at a time: a third one pushes out the first other connected one. */
    private void connectPhone(EarbudsState.PairedPhone phone) {
        int connected = 0;
        EarbudsState.PairedPhone first = null;
        for (EarbudsState.PairedPhone each : s.pairedPhones) {
            if (each != phone && each.connected) {
                connected++;
                if (first == null) first = each;
            }
        }
        if (connected >= 2) first.connected = false;
        phone.connected = true;
    }

    // ----------------------------------------------------------------------------- framing

    @Override
    public void onData(StandInLink link, byte[] data) {
        byte[] buffer = Wire.join(partial.remove(link), data);
        int at = 0;
        while (at < buffer.length) {
            int start = gaia ? 0xFF : 0xB0;
            if ((buffer[at] & 0xFF) != start) {
                at++;
                continue;
            }
            int length = gaia
                    ? (buffer.length - at < 4 ? -1 : 8 + (buffer[at + 3] & 0xFF) + (buffer[at + 2] & 1))
                    : (buffer.length - at < 2 ? -1 : (buffer[at + 1] & 0xFF) + 3);
            if (length < 0 || buffer.length - at < length) break;
            byte[] packet = Arrays.copyOfRange(buffer, at, at + length);
            at += length;
            if (gaia) {
                onGaiaPacket(link, packet);
            } else {
                onFrame(link, packet);
            }
        }
        if (at < buffer.length) partial.put(link, Arrays.copyOfRange(buffer, at, buffer.length));
    }

    private void onGaiaPacket(StandInLink link, byte[] packet) {
        int command = ((packet[6] & 0xFF) << 8) | (packet[7] & 0xFF);
        byte[] payload = Arrays.copyOfRange(packet, 8, 8 + (packet[3] & 0xFF));
        if (command == GAIA_COMMAND_CARRIER) {
            onFrame(link, payload);
        } else if (gaiaTable.containsKey(command)) {
            gaiaTable.get(command).onPacket(link, payload);
        }
    }

    private void onFrame(StandInLink link, byte[] frame) {
        if (frame.length < 7 || (frame[0] & 0xFF) != 0xB0) return;
        int cmd = frame[5] & 0xFF;
        if ((frame[3] & 1) == 1) {
            acknowledged.add(cmd);
            return;
        }
        int state = 0;
        byte[] answer = null;
        if ((frame[1] & 0xFF) != frame.length - 3 || Wire.sum(frame, 2, frame.length - 1) != (frame[frame.length - 1] & 0xFF)) {
            state = CRC_LEN_ERROR;
        } else if (!table.containsKey(cmd)) {
            state = SET_PARAMETER_ERROR;
        } else {
            try {
                answer = table.get(cmd).answer(Arrays.copyOfRange(frame, 6, frame.length - 1));
            } catch (Failure f) {
                state = f.code;
            }
        }
        if (answer == SILENT) return;
        answered.add(cmd);
        if (state != 0) s.errorLogs.add("E" + state + " " + errorText(state) + " cmd " + Integer.toHexString(cmd));
        byte[] body = Wire.join(new byte[]{frame[2], frame[3], frame[4], frame[5], (byte) state}, answer);
        send(link, body);
    }

    /** A notice to every command connection (device thread). */
    void notice(int cmd, byte[] payload) {
        byte[] body = Wire.join(new byte[]{0, (byte) noticeSequence, (byte) 0xE2, (byte) cmd}, payload);
        noticeSequence = (noticeSequence + 2) & 0xFF;
        for (StandInLink link : device.links(StandInEarbuds.CHANNEL_COMMAND)) {
            send(link, body);
        }
    }

    /** Frames a body (status .. payload) under header A0 and sends it. */
    private void send(StandInLink link, byte[] body) {
        byte[] frame = Wire.join(new byte[]{(byte) 0xA0, (byte) body.length}, body, new byte[]{(byte) Wire.sum(body, 0, body.length)});
        device.send(link, gaia ? gaiaPacket(GAIA_COMMAND_CARRIER, Wire.join(new byte[]{0}, frame)) : frame);
    }

    /** Sends a GAIA packet of vendor 0x000A (Runner). */
    public void sendGaia(StandInLink link, int command, byte[] payload) {
        device.send(link, gaiaPacket(command, payload));
    }

    private static byte[] gaiaPacket(int command, byte[] payload) {
        return Wire.join(new byte[]{(byte) 0xFF, 0x01, 0x00, (byte) payload.length, 0x00, (byte) GAIA_VENDOR,
                (byte) (command >> 8), (byte) command}, payload);
    }

    void forget(StandInLink link) {
        device.after(0, () -> partial.remove(link));
    }
}
