/*
 * Bus event wrapping a BudsPhonePairingStatusChangeNotification; getStatus forwards to it on every
 * call and returns its raw int status without interpretation.
 */
package com.belvenor.oladanceearphone.bus.event;

import com.belvenor.oladanceearphone.bluetooth.notification.BudsPhonePairingStatusChangeNotification;

public class BlePhonePairingStatusChangeEvent {

    private final BudsPhonePairingStatusChangeNotification _notification;

    public BlePhonePairingStatusChangeEvent(BudsPhonePairingStatusChangeNotification notification) {
        _notification = notification;
    }

    public int getStatus() {
        return _notification.getStatus();
    }

}
