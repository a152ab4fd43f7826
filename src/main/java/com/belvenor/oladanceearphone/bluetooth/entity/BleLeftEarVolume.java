/*
 * Holds a left-ear volume as a float that travels as exactly four bytes, converted both ways by
 * ByteConvertUtil.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.util.ByteConvertUtil;

public class BleLeftEarVolume extends BleDataParsable implements BleDataSendable {

    private final float volume;

    @SuppressWarnings("unused")
    public BleLeftEarVolume(float volume) {
        super(null);
        this.volume = volume;
    }

    public BleLeftEarVolume(byte[] bytes) throws InstantiationException {
        super(bytes);

        // Rejects null or any length other than 4 before decoding, so getFloat always receives a
        // full four-byte value.
        if (bytes == null || bytes.length != 4) {
            throw new InstantiationException();
        }

        float value = ByteConvertUtil.getFloat(bytes);

        // A NaN decode is logged and replaced by 0, so getValue never returns NaN for parsed data.
        if (Float.isNaN(value)) {
            XLog.d("volume isNaN");
            this.volume = 0;
        } else {
            this.volume = value;
        }
    }

    public float getValue() {
        return volume;
    }

    @Override
    public byte[] getBytesData() {
        return ByteConvertUtil.getBytes(this.volume);
    }

}
