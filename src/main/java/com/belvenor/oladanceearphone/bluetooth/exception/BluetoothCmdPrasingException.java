/*
 * Signals that a reply command could not be parsed, and carries that command for its type
 * description.
 */
package com.belvenor.oladanceearphone.bluetooth.exception;

import com.belvenor.oladanceearphone.bluetooth.command.BluetoothCommand;

/**
 * 回复指令解析失败
 */
public class BluetoothCmdPrasingException extends BluetoothCmdException {
    public BluetoothCmdPrasingException(BluetoothCommand command) {
        super(command);
    }
}
