/*
 * Signals that the earphone reported a failed operation for a command. For a received reply,
 * getErrorType turns that reply's state into an error type.
 */
package com.belvenor.oladanceearphone.bluetooth.exception;

import com.belvenor.oladanceearphone.bluetooth.command.BluetoothCommand;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicReceiveCommand;
import com.belvenor.oladanceearphone.bluetooth.entity.BleErrorType;

/**
 * 耳机操作失败
 */
public class BluetoothCmdOperationFailedException extends BluetoothCmdException {
    public BluetoothCmdOperationFailedException(BluetoothCommand command) {
        super(command);
    }

    public BleErrorType getErrorType() {
        // Only a received reply carries a state to map; any other command kind gives null, so
        // callers must check for null.
        if (command instanceof BasicReceiveCommand) {
            return BleErrorType.from(((BasicReceiveCommand) command).getState());
        }
        return null;
    }
}
