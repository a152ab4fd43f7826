/*
 * Base checked throwable for command failures; it keeps the command involved so callers can read
 * its type description.
 */
package com.belvenor.oladanceearphone.bluetooth.exception;

import com.belvenor.oladanceearphone.bluetooth.command.BluetoothCommand;

/**
 * 蓝牙指令异常
 */
public class BluetoothCmdException extends Throwable {

    protected final BluetoothCommand command;

    public BluetoothCmdException(BluetoothCommand command) {
        this.command = command;
    }

    public String getCommandTypeDesc() {
        return command.getCommandTypeDesc();
    }
}
