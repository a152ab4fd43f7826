/*
 * Reads a one-byte count; the byte is signed, so 0x80 would report -128.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public class BleErrorLogCount extends BleDataParsable {

    private final byte value;

    public BleErrorLogCount(byte[] bytes) throws InstantiationException {
        super(bytes);
        throwInstantiationExceptionIfNotTargetLength(bytes, 1);
        value = bytes[0];
    }

    public byte getCount() {
        return value;
    }
}
