/*
 * Parses a frame with no status byte whose payload starts at index 13. isSuccess is always true,
 * so a wrapper always tries to parse the payload.
 */
package com.belvenor.oladanceearphone.bluetooth.command.basic;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.bluetooth.command.IBluetoothReceiveCommand;

public class BasicReceiveMp3Command extends BasicCommand implements IBluetoothReceiveCommand {

    /**
     * Bytes 6 to 12 are not stored. A frame of 13 bytes or fewer leaves extraData null, a 14-byte
     * frame gives an empty array, and a 15-byte frame gives the single byte at index 13.
     */
    public BasicReceiveMp3Command(byte[] value) {
        this.header = value[0];
        this.len = value[1];
        this.statusId = value[2];
        this.sequenceId = value[3];
        this.productType = value[4];
        this.cmdType = value[5];
        this.checkSum = value[value.length - 1];
        if (value.length > 13) {
            this.extraData = ArrayUtils.subArray(value, 13, value.length - 1);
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
        return "BasicReceiveMp3Command{" +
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
