/*
 * Contract for an outgoing Bluetooth command: a type description plus the raw bytes to send.
 */
package com.belvenor.oladanceearphone.bluetooth.command;

/**
 * 蓝牙指令
 */
public interface BluetoothCommand {
    String getCommandTypeDesc();
    /**获取指令数据*/
    byte[] getCommandData();
}
