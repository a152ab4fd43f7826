/*
 * Base for earbud notification parsers. The constructor rejects a zero-length payload, and
 * subclasses then enforce their exact length.
 */
package com.belvenor.oladanceearphone.bluetooth.notification;

import com.blankj.utilcode.util.ArrayUtils;

public abstract class BudsNotification {

    public BudsNotification(byte[] data) throws InstantiationException {
        if (ArrayUtils.getLength(data) == 0){
            throw new InstantiationException();
        }
    }

    /**
     * Checks for an exact length, so a two-byte payload given to a one-byte subclass throws
     * InstantiationException.
     */
    protected void throwInstantiationExceptionIfNotTargetLength(byte[] data, int target) throws InstantiationException {
        if (ArrayUtils.getLength(data) != target){
            throw new InstantiationException();
        }
    }
}
