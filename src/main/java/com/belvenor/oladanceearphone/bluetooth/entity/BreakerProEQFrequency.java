/*
 * Lists the eight custom-EQ frequency points that BREAKER_PRO and ANTMAN share, each with a Hz id,
 * a label and a gain range of -3 to 3. BluetoothBudsType.customEqFrequency returns them as a fresh
 * array.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

/**
 * BreakerPro和AntMan的自定义EQ的频率点
 * <p>
 */
public enum BreakerProEQFrequency implements EQFrequency {
    F_125(125, "125Hz"),
    F_250(250, "250Hz"),
    F_500(500, "500Hz"),
    F_1000(1000, "1kHz"),
    F_2000(2000, "2kHz"),
    F_4000(4000, "4kHz"),
    F_8000(8000, "8kHz"),
    F_16000(16000, "16kHz");

    private final int id;
    private final String desc;

    BreakerProEQFrequency(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public float getMinValue() {
        return -3f;
    }

    @Override
    public float getMaxValue() {
        return 3f;
    }

    /**
     * The step of 6 is the width of the -3 to 3 range.
     */
    @Override
    public int getStepValue() {
        return 6;
    }

    /**
     * Returns null when the id is not one of the eight Hz values; for example, getById(150), a
     * BREAKER point, returns null here, while getById(125) returns F_125.
     */
    public static BreakerProEQFrequency getById(int id) {
        for (BreakerProEQFrequency breakerProEQFrequency : BreakerProEQFrequency.values()) {
            if (breakerProEQFrequency.id == id) {
                return breakerProEQFrequency;
            }
        }
        return null;
    }
}
