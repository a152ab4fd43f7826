/*
 * Lists the six hearing-compensation frequency points sent to the headset. Each holds a short
 * index from 0 to 5 and a changeable compensation value, and getBleBytes packs the value after the
 * index for Bluetooth transfer. Enum constants are single shared instances, so a value set through
 * setCompensationData stays visible to every user of that constant until it is set again.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.blankj.utilcode.util.ArrayUtils;
import com.belvenor.oladanceearphone.util.ByteConvertUtil;

/**
 * 听力补偿枚举 耳机端用
 * <br/>
 * Audio Frequency: short
 * <br/>
 * 0: 80Hz
 * <br/>
 * 1: 300Hz
 * <br/>
 * 2: 1000Hz
 * <br/>
 * 3: 3000Hz
 * <br/>
 * 4: 5000Hz
 * <br/>
 * 5: 11000Hz
 * <br/>
 * compensation data: short
 */

public enum HearingCompensationEnumForHeadset {

    V80((short) 0, "80Hz"),
    V300((short) 1, "300Hz"),
    V1000((short) 2, "1000Hz"),
    V3000((short) 3, "3000Hz"),
    V5000((short) 4, "5000Hz"),
    V11000((short) 5, "11000Hz");

    /**
     * 当前频率点的补偿数据
     */
    private short compensationData = 0;

    private final short audioFrequency;
    private final String audioFrequencyDesc;

    HearingCompensationEnumForHeadset(short audioFrequency, String audioFrequencyDesc) {
        this.audioFrequency = audioFrequency;
        this.audioFrequencyDesc = audioFrequencyDesc;
    }

    /**
     * 设置频率点的补偿值
     */
    public void setCompensationData(short compensationData) {
        this.compensationData = compensationData;
    }

    /**
     * 获取当前频率点的蓝牙发送数据
     */
    public byte[] getBleBytes() {
        // The index bytes come first, followed by the compensation bytes; both come from
        // ByteConvertUtil.getBytes(short).
        return ArrayUtils.add(ByteConvertUtil.getBytes(audioFrequency), ByteConvertUtil.getBytes(compensationData));
    }

    /**
     * Matches the index, not the Hz value: getById(2) returns V1000, while getById(1000) returns
     * null.
     */
    public static HearingCompensationEnumForHeadset getById(int id) {
        for (HearingCompensationEnumForHeadset hearingCompensationEnumForHeadset : values()) {
            if (hearingCompensationEnumForHeadset.audioFrequency == id) {
                return hearingCompensationEnumForHeadset;
            }
        }
        return null;
    }
}
