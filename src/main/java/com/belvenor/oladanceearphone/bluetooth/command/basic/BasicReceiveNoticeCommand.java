/*
 * Parses a notice frame with no status byte, where everything between cmdType and the checksum is
 * payload. isSuccess is always true.
 */
package com.belvenor.oladanceearphone.bluetooth.command.basic;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.bluetooth.command.IBluetoothReceiveCommand;

public class BasicReceiveNoticeCommand extends BasicCommand implements IBluetoothReceiveCommand {

    /**
     * Expects at least seven bytes. An 8-byte frame gives the single byte at index 6 as payload; a
     * frame of 7 bytes or fewer leaves extraData null.
     */
    public BasicReceiveNoticeCommand(byte[] value) {
        this.header = value[0];
        this.len = value[1];
        this.statusId = value[2];
        this.sequenceId = value[3];
        this.productType = value[4];
        this.cmdType = value[5];
        this.checkSum = value[value.length - 1];
        if (value.length > 7) {
            this.extraData = ArrayUtils.subArray(value, 6, value.length - 1);
        }
    }

    @Override
    public boolean isSuccess() {
        return true;
    }

    @Override
    public byte[] getExtraData() {
        return extraData;
    }

    @Override
    public String toString() {
        return "BasicReceiveNoticeCommand{" +
                "header=" + header +
                ", len=" + len +
                ", statusId=" + statusId +
                ", sequenceId=" + sequenceId +
                ", productType=" + productType +
                ", cmdType=" + cmdType +
                ", extraData=" + ConvertUtils.bytes2HexString(extraData) +
                ", checkSum=" + checkSum +
                '}';
    }
}
