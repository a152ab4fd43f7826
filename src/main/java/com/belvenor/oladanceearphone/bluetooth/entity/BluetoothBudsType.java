/*
 * Maps the numeric model id reported by an earbud to a model constant and attaches per-model facts
 * to it: a display product label, the set of custom-EQ frequency points, and a minimum
 * battery-level limit for upgrades. from() turns a raw id into a constant, and the instance
 * methods then switch on that constant. Any new model needs a branch in each switch, or it
 * silently gets that switch's default result.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import java.util.Arrays;

/**
 * 蓝牙耳机型号
 *
 */

public enum BluetoothBudsType {
    UNKNOWN(-1, "UNKNOWN"),
    BREAKER(1, "BREAKER"),
    MINUS(2, "MINUS"),
    PEASHOOTER(3, "PEASHOOTER"),//豌豆射手
    BREAKER_PRO(4, "BREAKER_PRO"),
    BTN(5, "BTN"),
    /**
     * Lookups match ids by value, not by declaration order, so RUNNER (7) coming before ANTMAN (6)
     * has no effect. Ids must stay unique, because from() returns the first match.
     */
    RUNNER(7, "RUNNER"),
    ANTMAN(6, "ANTMAN");

    private final int id;
    private final String desc;

    BluetoothBudsType(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Labels are not derived from id or desc; each model has its own fixed string. For example,
     * ANTMAN gives "OLA07" and BTN gives "OLA004", while UNKNOWN falls through to the "UNKNOWN"
     * default.
     */
    public String getDisplayProductName() {
        String name = "UNKNOWN";
        switch (this) {
            case BREAKER: {//OLA02
                name = "OLA02";
                break;
            }
            case MINUS: {//OLA03
                name = "OLA03";
                break;
            }
            case PEASHOOTER: {//OLA01
                name = "OLA01";
                break;
            }
            case BREAKER_PRO: {//OLA06
                name = "OLA06";
                break;
            }
            case BTN: {//OLA004

                name = "OLA004";
                break;
            }
            case ANTMAN: {//ANTMAN

                name = "OLA07";
                break;
            }
            case RUNNER: {//RUNNER

                name = "OLA08";
                break;
            }
            default: {
                break;
            }
        }
        return name;
    }

    /**
     * True only for the ids of real models, because UNKNOWN is skipped explicitly. So
     * isSupport(-1) is false even though from(-1) returns UNKNOWN, and isSupport(5) is true
     * through BTN.
     */
    public static boolean isSupport(int id) {
        BluetoothBudsType[] values = BluetoothBudsType.values();
        for (BluetoothBudsType budsType : values) {
            if (budsType.id == UNKNOWN.id) {
                continue;
            }
            if (budsType.id == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Never returns null: an unmatched id such as 0 or 9 yields UNKNOWN, so callers must test for
     * UNKNOWN rather than null.
     */
    public static BluetoothBudsType from(int id) {
        BluetoothBudsType[] values = BluetoothBudsType.values();
        for (BluetoothBudsType budsType : values) {
            if (budsType.id == id) {
                return budsType;
            }
        }
        return UNKNOWN;
    }

    /**
     * 获取对应款式耳机 可自定义的频率
     *
     * @return
     */
    public EQFrequency[] customEqFrequency() {
        EQFrequency[] eqFrequencies;
        switch (this) {
            // BTN has no case and shares this default with UNKNOWN, so it gets an empty array.
            // Every branch builds a new array, so callers can change the result without touching
            // the enum values.
            default:
            case UNKNOWN: {
                eqFrequencies = Arrays.copyOfRange(new EQFrequency[0], 0, 0);
                break;
            }
            case BREAKER: {
                eqFrequencies = Arrays.copyOfRange(BreakerEQFrequency.values(), 0, BreakerEQFrequency.values().length);
                break;
            }
            case RUNNER: {
                eqFrequencies = Arrays.copyOfRange(RunnerEQFrequency.values(), 0, RunnerEQFrequency.values().length);
                break;
            }
            // ANTMAN and BREAKER_PRO share the same eight BreakerProEQFrequency points.
            case ANTMAN:
            case BREAKER_PRO: {
                eqFrequencies = Arrays.copyOfRange(BreakerProEQFrequency.values(), 0, BreakerProEQFrequency.values().length);
                break;
            }
            case PEASHOOTER: {
                //目前豌豆射手没有支持自自定义EQ模式
                eqFrequencies = Arrays.copyOfRange(new EQFrequency[0], 0, 0);
                break;
            }
            case MINUS: {
                eqFrequencies = Arrays.copyOfRange(MinusEQFrequency.values(), 0, MinusEQFrequency.values().length);
                break;
            }

        }
        return eqFrequencies;
    }

    /**
     * Returns 10 for UNKNOWN, BREAKER, MINUS and PEASHOOTER, and 30 for every other model,
     * including any model later added without a case here.
     */
    public int canUpgradeMinBatteryLevelLimit() {
        switch (this) {
            case UNKNOWN:
            case BREAKER:
            case MINUS:
            case PEASHOOTER: {
                return 10;
            }
            default: {
                return 30;
            }
        }
    }
}
