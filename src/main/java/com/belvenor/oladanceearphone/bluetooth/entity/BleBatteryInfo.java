/*
 * Decodes a six-byte battery report. Bytes 0 to 2 are the levels of the left ear, right ear and
 * charging case, and bytes 3 to 5 are their charging states in the same order. Any other length
 * makes construction fail with InstantiationException.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public class BleBatteryInfo extends BleDataParsable {

    /**
     * -1 marks an unknown level; the constructor overwrites these initial values.
     */
    private int leftEarBattery = -1;
    private int rightEarBattery = -1;
    private int boxBattery = -1;
    private final BleBatteryChargingStatus leftEarBatteryChargeStatus;
    private final BleBatteryChargingStatus rightEarBatteryChargeStatus;
    private final BleBatteryChargingStatus boxBatteryChargeStatus;

    public BleBatteryInfo(byte[] data) throws InstantiationException {
        super(data);
        throwInstantiationExceptionIfNotTargetLength(data, 6);

        this.leftEarBattery = getBatteryStatus(data[0]);
        this.rightEarBattery = getBatteryStatus(data[1]);
        this.boxBattery = getBatteryStatus(data[2]);

        // A status byte of 0xFF becomes -1 and so maps to UNKNOWN.
        this.leftEarBatteryChargeStatus = BleBatteryChargingStatus.from(getBatteryStatus(data[3]));
        this.rightEarBatteryChargeStatus = BleBatteryChargingStatus.from(getBatteryStatus(data[4]));
        this.boxBatteryChargeStatus = BleBatteryChargingStatus.from(getBatteryStatus(data[5]));
    }

    private static int getBatteryStatus(byte data) {
        // The round trip through decimal text yields the signed byte value, from -128 to 127. 0x64
        // gives 100, and 0xFF reads as -1, the unknown marker.
        int status = Integer.valueOf(String.valueOf(data), 10);

        if (status == 255) return -1;

        return status;
    }

    public int getLeftEarBattery() {
        return leftEarBattery;
    }

    public int getRightEarBattery() {
        return rightEarBattery;
    }

    public int getBoxBattery() {
        return boxBattery;
    }

    public BleBatteryChargingStatus getLeftEarBatteryChargeStatus() {
        return leftEarBatteryChargeStatus;
    }

    public BleBatteryChargingStatus getRightEarBatteryChargeStatus() {
        return rightEarBatteryChargeStatus;
    }

    public BleBatteryChargingStatus getBoxBatteryChargeStatus() {
        return boxBatteryChargeStatus;
    }
}
