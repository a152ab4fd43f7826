/*
 * Parses a reply frame whose seventh byte is a status and reports success only when that byte is
 * zero. Fields are read as signed bytes, so a header of 0xA0 is stored as -96.
 */
package com.belvenor.oladanceearphone.bluetooth.command.basic;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.bluetooth.command.IBluetoothReceiveCommand;

public class BasicReceiveCommand extends BasicCommand implements IBluetoothReceiveCommand {
    private final int state;

    /**
     * Expects at least eight bytes. extraData holds the bytes between the status byte and the last
     * (checksum) byte, and stays null when there are none. For example, a 9-byte frame gives a
     * one-byte payload taken from index 7.
     */
    public BasicReceiveCommand(byte[] value) {
        this.header = value[0];
        this.len = value[1];
        this.statusId = value[2];
        this.sequenceId = value[3];
        this.productType = value[4];
        this.cmdType = value[5];
        this.state = value[6];
        this.checkSum = value[value.length - 1];
        if (value.length > 8) {
            this.extraData = ArrayUtils.subArray(value, 7, value.length - 1);
        }
    }

    public int getState() {
        return state;
    }

    @Override
    public boolean isSuccess() {
        return state == 0x00;
    }

    @Override
    public byte[] getExtraData() {
        return extraData;
    }

    @Override
    public String toString() {
        return "BasicReceiveCommand{" +
                "header=" + _toHexString(header) +
                ", len=" + _toHexString(len) +
                ", statusId=" + _toHexString(statusId) +
                ", sequenceId=" + _toHexString(sequenceId) +
                ", productType=" + _toHexString(productType) +
                ", cmdType=" + _toHexString(cmdType) +
                ", extraData=" + ConvertUtils.bytes2HexString(extraData) +
                ", checkSum=" + _toHexString(checkSum) +
                ", state=" + _toHexString(state) +
                '}';
    }

    private String _toHexString(int value) {
        return Integer.toHexString(value);
    }
}
