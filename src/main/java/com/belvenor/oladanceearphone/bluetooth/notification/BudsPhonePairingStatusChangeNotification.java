/*
 * Holds the single status byte of a phone pairing status change, which must be exactly one byte
 * long.
 */
package com.belvenor.oladanceearphone.bluetooth.notification;

public class BudsPhonePairingStatusChangeNotification extends BudsNotification{
    private final int status;

    public BudsPhonePairingStatusChangeNotification(byte[] data) throws InstantiationException {
        super(data);
        throwInstantiationExceptionIfNotTargetLength(data, 1);
        status = data[0];
    }

    public int getStatus() {
        return status;
    }
}
