/*
 * Base class for messages decoded from device bytes, with length checks that subclasses call after
 * super.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.blankj.utilcode.util.ArrayUtils;

public abstract class BleDataParsable {
    public String id;
    /**
     * Neither keeps nor inspects data; validation is left to each subclass.
     */
    public BleDataParsable(byte[] data) {

    }

    protected void throwInstantiationExceptionIfNull(byte[] data) throws InstantiationException {
        // ArrayUtils.getLength reports 0 for null as well as for an empty array, so both are
        // rejected.
        if (ArrayUtils.getLength(data) == 0) {
            throw new InstantiationException();
        }
    }

    protected void throwInstantiationExceptionIfNotTargetLength(byte[] data, int length) throws InstantiationException {
        if (ArrayUtils.getLength(data) != length) {
            throw new InstantiationException();
        }
    }
}
