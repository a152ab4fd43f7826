/*
 * Charging-state codes for each ear and for the case, decoded from the battery report.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public enum BleBatteryChargingStatus {
    UNCHARGED((byte) 0),
    CHARGING((byte) 1),
    UNKNOWN((byte) -1);

    private final byte value;

    BleBatteryChargingStatus(byte value) {
        this.value = value;
    }

    /**
     * The int is compared with the byte value after widening, so -1 selects UNKNOWN; any unmatched
     * code also gives UNKNOWN.
     */
    public static BleBatteryChargingStatus from(int value) {
        for (BleBatteryChargingStatus bleBatteryChargingStatus : BleBatteryChargingStatus.values()) {
            if (bleBatteryChargingStatus.value == value) {
                return bleBatteryChargingStatus;
            }
        }
        return UNKNOWN;
    }
}
