/*
 * Maps a one-byte switch: only 0x01 reads as enabled, any other byte such as 0x02 as disabled, and
 * getBytesData writes back 1 or 0.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public class BleDynamicEQ extends BleDataParsable implements BleDataSendable {

    private final boolean enabled;

    public BleDynamicEQ(boolean enabled) {
        super(null);
        this.enabled = enabled;
    }

    public BleDynamicEQ(byte[] bytes) throws InstantiationException {
        super(bytes);
        throwInstantiationExceptionIfNotTargetLength(bytes, 1);
        enabled = bytes[0] == 0x01;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public byte[] getBytesData() {
        return new byte[]{(byte) (enabled ? 1 : 0)};
    }
}
