/*
 * Lists the six custom-EQ points for MINUS earbuds, with a wider gain range of -6 to 6 than the
 * other models' point sets.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public enum MinusEQFrequency implements EQFrequency {

    F_80(80, "80Hz"),
    F_300(300, "300Hz"),
    F_1000(1000, "1kHz"),
    F_3000(3000, "3kHz"),
    F_5000(5000, "5kHz"),
    F_7500(7500, "7.5kHz");

    private final int id;
    private final String desc;

    MinusEQFrequency(int id, String desc) {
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
        return -6f;
    }

    @Override
    public float getMaxValue() {
        return 6f;
    }

    /**
     * The step of 12 equals the width of the range, 6 - (-6), which is twice the step of the other
     * models.
     */
    @Override
    public int getStepValue() {
        return 12;
    }

    /**
     * Returns null for any id outside the six Hz values.
     */
    public static MinusEQFrequency getById(int id) {
        for (MinusEQFrequency minusEQFrequency : MinusEQFrequency.values()) {
            if (minusEQFrequency.id == id) {
                return minusEQFrequency;
            }
        }
        return null;
    }

    /**
     * Returns the same Hz id as getId.
     */
    public int getFrequency() {
        return id;
    }
}
