/*
 * Bus event wrapping a BudsAncModeChangeNotification and exposing only its ANC mode type; getType
 * reads the notification on each call, so a null notification fails there.
 */
package com.belvenor.oladanceearphone.bus.event;

import com.belvenor.oladanceearphone.bluetooth.entity.AncModeType;
import com.belvenor.oladanceearphone.bluetooth.notification.BudsAncModeChangeNotification;

public class BleAncModeChangeEvent {

    private final BudsAncModeChangeNotification _notification;

    public BleAncModeChangeEvent(BudsAncModeChangeNotification notification) {
        _notification = notification;
    }

    public AncModeType getType() {
        return _notification.getType();
    }

}
