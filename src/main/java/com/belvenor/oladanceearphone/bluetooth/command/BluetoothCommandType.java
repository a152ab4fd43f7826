/*
 * Contract for a command type: a numeric type code and its text description.
 */
package com.belvenor.oladanceearphone.bluetooth.command;

public interface BluetoothCommandType {
    /**
     * 指令类型
     */
    int getType();

    /**
     * 指令描述
     */
    String getDesc();
}
