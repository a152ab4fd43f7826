/*
 * One-byte on/off setting, built from a flag for sending or parsed from a received payload.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public class BleAlexa extends BleDataParsable implements BleDataSendable {

    private final boolean enabled;

    public BleAlexa(boolean enabled) {
        super(null);
        this.enabled = enabled;
    }

    public BleAlexa(byte[] data) throws InstantiationException {
        super(data);
        throwInstantiationExceptionIfNotTargetLength(data, 1);
        // The payload must be exactly one byte. Only a value of 1 counts as enabled; any other
        // value reads as disabled.
        this.enabled = data[0] == 1;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public byte[] getBytesData() {
        return new byte[]{(byte) (enabled ? 1 : 0)};
    }
}
