/*
 * Parses a two-byte status payload: the first byte is the BT status and the second the TWS status,
 * both kept as signed ints.
 */
package com.belvenor.oladanceearphone.bluetooth.notification;

public class BudsBtOrTwsStatusChangeNotification extends BudsNotification {

    private final int btStatus;
    private final int twsStatus;

    public BudsBtOrTwsStatusChangeNotification(byte[] data) throws InstantiationException {
        super(data);
        throwInstantiationExceptionIfNotTargetLength(data, 2);
        btStatus = data[0];
        twsStatus = data[1];
    }

    public int getBtStatus() {
        return btStatus;
    }

    public int getTwsStatus() {
        return twsStatus;
    }
}
