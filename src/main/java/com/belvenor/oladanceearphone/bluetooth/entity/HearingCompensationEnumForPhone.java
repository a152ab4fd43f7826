package com.belvenor.oladanceearphone.bluetooth.entity;

/**
 * 听力补偿枚举 手机端用
 * <br/>
 * Audio Frequency: 1 byte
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
 * compensation data: 1 byte
 */

public enum HearingCompensationEnumForPhone {

    V80((byte) 0, "80Hz"),
    V300((byte) 1, "300Hz"),
    V1000((byte) 2, "1000Hz"),
    V3000((byte) 3, "3000Hz"),
    V5000((byte) 4, "5000Hz"),
    V11000((byte) 5, "11000Hz");

    /**
     * 当前频率点的补偿数据
     */
    private byte compensationData = 0;

    private final byte audioFrequency;
    private final String audioFrequencyDesc;

    HearingCompensationEnumForPhone(byte audioFrequency, String audioFrequencyDesc) {
        this.audioFrequency = audioFrequency;
        this.audioFrequencyDesc = audioFrequencyDesc;
    }

    /**
     * 设置频率点的补偿值
     */
    public void setCompensationData(byte compensationData) {
        // Each constant is one instance for the whole app, so this value is shared state.
        this.compensationData = compensationData;
    }

    /**
     * 获取当前频率点的蓝牙发送数据
     */
    public byte[] getBleBytes() {
        // Two bytes, index then compensation; e.g. V1000 with compensation 5 gives {2, 5}.
        final int byteArrayLength = 2;
        final byte[] bytes = new byte[byteArrayLength];
        bytes[0] = audioFrequency;
        bytes[1] = compensationData;
        return bytes;
    }
}
