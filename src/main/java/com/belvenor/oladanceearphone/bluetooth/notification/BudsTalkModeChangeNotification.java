/*
 * Holds the single status byte of a talk mode change, which must be exactly one byte long.
 */
package com.belvenor.oladanceearphone.bluetooth.notification;

public class BudsTalkModeChangeNotification extends BudsNotification {
    private final int status;

    public BudsTalkModeChangeNotification(byte[] data) throws InstantiationException {
        super(data);
        throwInstantiationExceptionIfNotTargetLength(data, 1);
        status = data[0];
    }

    public int getStatus() {
        return status;
    }
}
