/*
 * Holds a success flag, either read from a one-byte status reply or set directly through
 * defaultModel without any payload.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

import com.belvenor.oladanceearphone.bluetooth.entity.BleDataParsable;

public class BleOtaStatusResponse extends BleDataParsable {

    private boolean success = false;

    /**
     * Passes null as the payload to the base class; only defaultModel reaches this constructor.
     */
    private BleOtaStatusResponse(boolean success) {
        super(null);
        this.success = success;
    }

    public BleOtaStatusResponse(byte[] value) throws InstantiationException {
        super(value);
        throwInstantiationExceptionIfNotTargetLength(value, 1);

        // Only a byte of exactly 0x01 counts as success; 0x00 and every other value read as
        // failure.
        success = (value[0] == 0x01);
    }

    public static BleOtaStatusResponse defaultModel(boolean success) {
        return new BleOtaStatusResponse(success);
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "BleOtaStatusResponse{" +
                "success=" + success +
                '}';
    }
}
