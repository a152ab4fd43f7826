/*
 * Holds the virtual bass setting as a VirtualBassType, parsed from exactly one received byte via
 * VirtualBassType.from; the class does not implement BleDataSendable.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public class BleVirtualBassType extends BleDataParsable {

    private final VirtualBassType value;

    public BleVirtualBassType(VirtualBassType value) {
        super(null);
        this.value = value;
    }

    public BleVirtualBassType(byte[] bytes) throws InstantiationException {
        super(bytes);
        throwInstantiationExceptionIfNotTargetLength(bytes, 1);
        this.value = VirtualBassType.from(bytes[0]);
    }

    public VirtualBassType getValue() {
        return value;
    }

}
