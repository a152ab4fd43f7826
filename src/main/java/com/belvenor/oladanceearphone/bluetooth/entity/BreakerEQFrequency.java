/*
 * Lists the six custom-EQ frequency points for BREAKER earbuds, each with a Hz id, a label and a
 * gain range of -3 to 3. BluetoothBudsType.customEqFrequency hands out these points for that
 * model.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

/**
 * 二代耳机自定义EQ的频率点
 */
public enum BreakerEQFrequency implements EQFrequency {
    F_150(150, "150Hz"),
    F_500(500, "500Hz"),
    F_1300(1300, "1.3kHz"),
    F_3500(3500, "3.5kHz"),
    F_5000(5000, "5kHz"),
    F_12000(12000, "12kHz");

    private final int id;
    private final String desc;

    BreakerEQFrequency(int id, String desc) {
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
     * The step of 6 equals the width of the range, 3 - (-3).
     */
    @Override
    public int getStepValue() {
        return 6;
    }

    /**
     * Returns null rather than a default when no point has this Hz id; for example, getById(1000)
     * returns null because 1000 is not in this set.
     */
    public static BreakerEQFrequency getById(int id) {
        for (BreakerEQFrequency breakerEQFrequency : BreakerEQFrequency.values()) {
            if (breakerEQFrequency.id == id) {
                return breakerEQFrequency;
            }
        }
        return null;
    }
}
