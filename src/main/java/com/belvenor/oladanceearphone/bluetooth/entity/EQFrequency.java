/*
 * The contract shared by the per-model EQ frequency enums: each point supplies an id, a label, a
 * gain range and a step value. This lets BluetoothBudsType.customEqFrequency return any model's
 * points as one array type.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public interface EQFrequency {

    int getId();

    String getDesc();

    /**
     * 当前频率的最小值
     *
     * @return
     */
    float getMinValue();

    /**
     * 当前频率的最大值
     *
     * @return
     */
    float getMaxValue();

    /**
     * 每个频率的步值
     *
     * @return
     */
    int getStepValue();

}
