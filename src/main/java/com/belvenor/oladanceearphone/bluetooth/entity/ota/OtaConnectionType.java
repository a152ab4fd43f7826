/*
 * Names the two transports an OTA can run over, each carrying its name as a string label.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

public enum OtaConnectionType {

    BLE("BLE"),
    SPP("SPP");

    private final String type;

    OtaConnectionType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
