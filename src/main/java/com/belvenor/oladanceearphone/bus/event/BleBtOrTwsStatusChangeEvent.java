/*
 * Bus event wrapping a BudsBtOrTwsStatusChangeNotification. getBtStatus and getTwsStatus each
 * forward to the wrapped notification, which the constructor stores without checks.
 */
package com.belvenor.oladanceearphone.bus.event;

import com.belvenor.oladanceearphone.bluetooth.notification.BudsBtOrTwsStatusChangeNotification;

public class BleBtOrTwsStatusChangeEvent {

    private final BudsBtOrTwsStatusChangeNotification _notification;

    public BleBtOrTwsStatusChangeEvent(BudsBtOrTwsStatusChangeNotification notification) {
        _notification = notification;
    }

    public int getBtStatus() {
        return _notification.getBtStatus();
    }

    public int getTwsStatus() {
        return _notification.getTwsStatus();
    }

}
