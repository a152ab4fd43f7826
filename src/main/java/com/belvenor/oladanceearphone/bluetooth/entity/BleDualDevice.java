/*
 * Holds one raw byte, parsed from a reply of exactly one byte and sent back unchanged as a
 * one-byte array.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public class BleDualDevice extends BleDataParsable implements BleDataSendable {

    private final byte value;

    public BleDualDevice(byte value) {
        super(null);
        this.value = value;
    }

    public BleDualDevice(byte[] bytes) throws InstantiationException {
        super(bytes);
        throwInstantiationExceptionIfNotTargetLength(bytes, 1);
        value = bytes[0];
    }

    public byte getValue() {
        return value;
    }

    @Override
    public byte[] getBytesData() {
        return new byte[]{value};
    }
}
