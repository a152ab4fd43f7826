/*
 * Parses exactly four bytes into a float with ByteConvertUtil.getFloat and turns NaN into 0.0f;
 * infinities pass through unchanged.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.belvenor.oladanceearphone.util.ByteConvertUtil;

public class BleHearingFactorData extends BleDataParsable {

    private final float value;

    private BleHearingFactorData() {
        super(null);
        value = 0.0f;
    }

    public BleHearingFactorData(byte[] bytes) throws InstantiationException {
        super(bytes);
        // Null or any length other than 4 throws before decoding.
        if (bytes == null || bytes.length != 4) {
            throw new InstantiationException();
        }
        float vv = ByteConvertUtil.getFloat(bytes);
        if (Float.isNaN(vv)) {
            value = 0.0f;
        } else {
            value = vv;
        }
    }

    public float getValue() {
        return value;
    }
}
