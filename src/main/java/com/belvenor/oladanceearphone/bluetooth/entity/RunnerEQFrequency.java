/*
 * Lists the five custom-EQ points for RUNNER earbuds, each with a Hz id, a label and a gain range
 * of -3 to 3.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public enum RunnerEQFrequency implements EQFrequency {

    /**
     * Lookups use the id field, not the number in the constant name. F_150 has id 160, so
     * getById(150) returns null and getById(160) returns F_150.
     */
    F_150(160, "160Hz"),
    F_500(440, "440Hz"),
    F_1300(800, "800Hz"),
    F_3500(2700, "2.7kHz"),
    F_5000(8000, "8kHz");

    private final int id;
    private final String desc;

    RunnerEQFrequency(int id, String desc) {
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

    @Override
    public int getStepValue() {
        return 6;
    }

    /**
     * Returns null when no point has this Hz id.
     */
    public static RunnerEQFrequency getById(int id) {
        for (RunnerEQFrequency runnerEQFrequency : RunnerEQFrequency.values()) {
            if (runnerEQFrequency.id == id) {
                return runnerEQFrequency;
            }
        }
        return null;
    }
}
