/*
 * Carries a single raw auto-mute byte unchanged in both directions: parsed from a one-byte
 * payload, or built for sending.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public class BleAutoMute extends BleDataParsable implements BleDataSendable {

    private final byte value;

    public BleAutoMute(byte value) {
        super(null);
        this.value = value;
    }

    public BleAutoMute(byte[] data) throws InstantiationException {
        super(data);
        // Any length other than 1 is rejected before data[0] is read.
        throwInstantiationExceptionIfNotTargetLength(data, 1);
        this.value = data[0];
    }

    public byte getValue() {
        return value;
    }

    @Override
    public byte[] getBytesData() {
        return new byte[]{value};
    }
}
