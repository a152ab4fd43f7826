/*
 * Parses a one-byte device-side error payload and converts it to BleErrorType on each call to
 * getType.
 */
package com.belvenor.oladanceearphone.bluetooth.notification;

import com.belvenor.oladanceearphone.bluetooth.entity.BleErrorType;

public class BudsDeviceSideErrorNotification extends BudsNotification {

    private final int type;

    public BudsDeviceSideErrorNotification(byte[] data) throws InstantiationException {
        super(data);
        throwInstantiationExceptionIfNotTargetLength(data, 1);
        type = data[0];
    }

    public BleErrorType getType() {
        return BleErrorType.from(type);
    }
}
