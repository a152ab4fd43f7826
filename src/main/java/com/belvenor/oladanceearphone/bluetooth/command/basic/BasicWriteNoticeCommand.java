/*
 * Builds the frame sent back in answer to a received notice, reusing its status, sequence, product
 * and command fields under the ME_SEND header with no payload.
 */
package com.belvenor.oladanceearphone.bluetooth.command.basic;

import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.bluetooth.command.CommandHeaderType;

public class BasicWriteNoticeCommand extends BasicCommand {

    public BasicWriteNoticeCommand(BasicReceiveNoticeCommand basicReceiveNoticeCommand) {
        this.header = CommandHeaderType.ME_SEND;
        // generateCheckSum below overwrites the copied len and checkSum, setting len to 4 and
        // summing only the four copied fields. Fields read back as negative bytes still serialise
        // to their original byte values and still give the right checksum modulo 256.
        this.len = basicReceiveNoticeCommand.len;
        this.statusId = basicReceiveNoticeCommand.statusId;
        this.sequenceId = basicReceiveNoticeCommand.sequenceId;
        this.productType = basicReceiveNoticeCommand.productType;
        this.cmdType = basicReceiveNoticeCommand.cmdType;
        this.checkSum = basicReceiveNoticeCommand.checkSum;
        this.extraData = null;
        generateCheckSum();
    }

    @Override
    public String toString() {
        return "BasicWriteNoticeCommand{" +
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
