/*
 * Signals that a command got no answer in time, and carries that command for its type description.
 */
package com.belvenor.oladanceearphone.bluetooth.exception;

import com.belvenor.oladanceearphone.bluetooth.command.BluetoothCommand;

/**
 * 蓝牙指令 - 超时异常
 */
public class BluetoothCmdTimeoutException extends BluetoothCmdException {
    public BluetoothCmdTimeoutException(BluetoothCommand command) {
        super(command);
    }
}
