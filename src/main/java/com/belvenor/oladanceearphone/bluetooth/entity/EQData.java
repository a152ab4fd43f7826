package com.belvenor.oladanceearphone.bluetooth.entity;

import com.blankj.utilcode.util.ArrayUtils;
import com.belvenor.oladanceearphone.util.ByteConvertUtil;

/**
 * EQ control data。
 * Frequency: 2 bytes
 * Gain value: 4 bytes，single-precision floating point number
 * Writing and reading are fixed 6 bytes. The start of the array is the frequency value and then the EQ value.
 */
public class EQData {
    /**
     * Wire form is six bytes: a two-byte frequency followed by a four-byte float gain.
     */
    private int frequency;
    private float data;

    public EQData(byte[] bytesData) {
        // Any other length leaves frequency at 0 and gain at 0f instead of failing.
        if (bytesData.length != 6) {
            return;
        }
        byte[] bytes = ArrayUtils.subArray(bytesData, 0, 2);
        if (bytes != null) {
            frequency = ByteConvertUtil.getShort(bytes);
        }
        bytes = ArrayUtils.subArray(bytesData, 2, bytesData.length);
        if (bytes != null) {
            data = ByteConvertUtil.getFloat(bytes);

        }
    }

    public EQData(int frequency, float data) {
        this.frequency = frequency;
        this.data = data;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }

    public byte[] getBytesData() {
        // The cast keeps only 16 bits, so frequencies above 32767 wrap; the shown points all fit.
        byte[] bytes = ArrayUtils.add(ByteConvertUtil.getBytes((short) frequency), ByteConvertUtil.getBytes(data));
        return bytes;
    }
}
