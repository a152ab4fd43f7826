/*
 * Bus event wrapping a BudsTalkModeChangeNotification; getStatus forwards to the wrapped
 * notification and returns its int status unchanged.
 */
package com.belvenor.oladanceearphone.bus.event;

import com.belvenor.oladanceearphone.bluetooth.notification.BudsTalkModeChangeNotification;

public class BleTalkModeStatusChangeEvent {

    private final BudsTalkModeChangeNotification _notification;

    public BleTalkModeStatusChangeEvent(BudsTalkModeChangeNotification notification) {
        _notification = notification;
    }

    public int getStatus() {
        return _notification.getStatus();
    }

}
