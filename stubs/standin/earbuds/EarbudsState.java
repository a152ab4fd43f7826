/* The earbuds stand-in (a device that can't be had): everything a pair of earbuds remembers, in one place. */
package standin.earbuds;

import java.util.ArrayList;
import java.util.List;

/**
 * Public fields, so a test or the start command can read or set what the earbuds hold. The
 * protocols read and write only these fields.
 */
public class EarbudsState {

    /** One phone in the earbuds' pairing list. */
    public static class PairedPhone {
        public final String address;
        public final String name;
        public boolean connected;

        public PairedPhone(String address, String name, boolean connected) {
            this.address = address;
            this.name = name;
            this.connected = connected;
        }
    }

    public final int model;

    public boolean poweredOn = true;
    /** Advertising (and so connectable); off after TURN_OFF_BLE_BROADCAST, while rebooting and for the second bud of a merged pair. */
    public boolean advertising = true;
    public String name;
    public String softwareVersion = "1.0.5.0";
    public String hardwareVersion = "1.0.0.0";
    public String serialNumber;
    /** Faulty flash: a written firmware segment does not read back as received, so the image check fails. */
    public boolean flashFault;

    public int batteryLeft = 80, batteryRight = 75, batteryBox = 60;
    public boolean chargingLeft, chargingRight, chargingBox;
    /** 1 left bud only, 2 right bud only, 3 both. */
    public int twsStatus = 3;
    /** 1 = connected to a phone. */
    public int btStatus = 1;
    public int phonePairingStatus = 2;
    public boolean worn = true;
    /** The other bud's address (6 bytes) once set by SET_TWS_MAC_ADDRESS. */
    public byte[] twsPeer;

    public int ancMode;
    public boolean inEarAutoPlay = true;
    public boolean alexa;
    public boolean dynamicEq;
    public byte[] touch;
    public boolean touchEnabled = true;
    /** 0 = touch may switch ANC mode. */
    public int touchToggleAnc;
    public int eqPreset;
    public byte[] customEq;
    public int virtualBass = 3;
    public float leftEarVolume;
    public int autoMute;
    public boolean hearingProtection;
    /** Sound exposure of the last eight minutes, newest first, raw device units (205800 = 100 %). */
    public int[] hearingExposure = {164640, 123480, 174930, 246960, 195510, 144060, 226380, 102900};
    public int protectCount = 3;
    public float musicHours = 1.5f;
    /** Six groups of 2-byte band index and 2-byte compensation. */
    public short[] hearingCompensation = new short[6];
    public byte[] phoneCompensation;
    public boolean dualConnection;
    public int color;
    /** Gyroscope block of get_dev_act: byte 2 spatial audio, byte 4 head tracking, 7.. gestures. */
    public byte[] motion = new byte[19];
    public final List<PairedPhone> pairedPhones = new ArrayList<>();
    public final List<String> errorLogs = new ArrayList<>();
    /** Last remote-button action forwarded by the app (send_btn_cmd), -1 for none. */
    public int lastButtonAction = -1;
    public boolean meetingMp3On;
    public boolean musicMp3On;

    /** Talk button only. */
    public String buttonVersion = "2.0.1";
    public int buttonMillivolts = 2950;
    /** Talk button only: in its bootloader from a DFU object created until one is executed ("DfuTarg", FE59, BLE address + 1). */
    public boolean dfuMode;

    EarbudsState(int model, String name, String serialNumber) {
        this.model = model;
        this.name = name;
        this.serialNumber = serialNumber;
        factoryReset();
    }

    /** What set_dev_rest restores: settings and pairing list, not batteries or identity. */
    public void factoryReset() {
        ancMode = 0;
        inEarAutoPlay = true;
        alexa = false;
        dynamicEq = false;
        touch = model == EarbudsStandIn.PEASHOOTER
                ? new byte[]{1, 2, 4, 3, 1, 2, 0, 0}
                : new byte[]{1, 2, 4, 0, 6, 1, 2, 0, 0, 4};
        touchEnabled = true;
        touchToggleAnc = 0;
        eqPreset = 0;
        customEq = flatEq(model);
        virtualBass = 3;
        leftEarVolume = 0f;
        autoMute = 0;
        hearingProtection = false;
        dualConnection = false;
        motion = new byte[19];
        pairedPhones.clear();
        pairedPhones.add(new PairedPhone("11:22:33:44:55:66", "Phone", true));
        pairedPhones.add(new PairedPhone("66:55:44:33:22:11", "Tablet", false));
    }

    /** Count byte, then per band a 2-byte frequency and a 4-byte float gain of 0. */
    static byte[] flatEq(int model) {
        int[] bands;
        switch (model) {
            case EarbudsStandIn.BREAKER:
                bands = new int[]{150, 500, 1300, 3500, 5000, 12000};
                break;
            case EarbudsStandIn.MINUS:
                bands = new int[]{80, 300, 1000, 3000, 5000, 7500};
                break;
            case EarbudsStandIn.BREAKER_PRO:
            case EarbudsStandIn.ANTMAN:
                bands = new int[]{125, 250, 500, 1000, 2000, 4000, 8000, 16000};
                break;
            case EarbudsStandIn.RUNNER:
                bands = new int[]{160, 440, 800, 2700, 8000};
                break;
            default:
                bands = new int[0];
                break;
        }
        byte[] eq = new byte[1 + bands.length * 6];
        eq[0] = (byte) bands.length;
        for (int i = 0; i < bands.length; i++) {
            System.arraycopy(Wire.shortBytes(bands[i]), 0, eq, 1 + i * 6, 2);
            System.arraycopy(Wire.floatBytes(0f), 0, eq, 3 + i * 6, 4);
        }
        return eq;
    }

    boolean hasLeft() {
        return twsStatus != 2;
    }

    boolean hasRight() {
        return twsStatus != 1;
    }
}
