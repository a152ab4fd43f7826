/*
 * Bus event wrapping a BudsDeviceSideErrorNotification; getType forwards to it on each call to
 * report the BleErrorType, so the notification must be non-null.
 */
package com.belvenor.oladanceearphone.bus.event;

import com.belvenor.oladanceearphone.bluetooth.entity.BleErrorType;
import com.belvenor.oladanceearphone.bluetooth.notification.BudsDeviceSideErrorNotification;

public class BleDeviceSideErrorEvent {

    private final BudsDeviceSideErrorNotification _notification;

    public BleDeviceSideErrorEvent(BudsDeviceSideErrorNotification notification) {
        _notification = notification;
    }

    public BleErrorType getType() {
        return _notification.getType();
    }

}
