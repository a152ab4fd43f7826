/*
 * Parses an ANC mode change payload that must be exactly one byte, and maps it to AncModeType when
 * read.
 */
package com.belvenor.oladanceearphone.bluetooth.notification;

import com.belvenor.oladanceearphone.bluetooth.entity.AncModeType;

public class BudsAncModeChangeNotification extends BudsNotification {

    private final int type;

    public BudsAncModeChangeNotification(byte[] data) throws InstantiationException {
        super(data);
        throwInstantiationExceptionIfNotTargetLength(data, 1);
        // A Java byte is sign-extended, so 0xFF is stored as -1.
        type = data[0];
    }

    public AncModeType getType() {
        return AncModeType.from(type);
    }
}
