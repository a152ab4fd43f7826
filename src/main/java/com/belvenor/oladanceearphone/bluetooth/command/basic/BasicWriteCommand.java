/*
 * Builds an outgoing frame. The constructor fixes header, statusId, sequenceId and productType,
 * and the chained setters add the command type and payload before getCommandData serialises
 * everything.
 */
package com.belvenor.oladanceearphone.bluetooth.command.basic;

import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.bluetooth.command.CommandHeaderType;

public class BasicWriteCommand extends BasicCommand {

    public BasicWriteCommand(@CommandHeaderType int header, int statusId, int sequenceId, int productType) {
        this.header = header;
        this.statusId = statusId;
        this.sequenceId = sequenceId;
        this.productType = productType;
    }

    /**
     * cmdType stays 0 until this setter is called.
     */
    public BasicWriteCommand setCmdType(BleCmdType cmdType) {
        this.cmdType = cmdType.getType();
        return this;
    }

    public BasicWriteCommand setExtraData(byte[] extraData) {
        this.extraData = extraData;
        return this;
    }



    @Override
    public byte[] getCommandData() {
        // len and checkSum are recomputed on every call, so a payload changed after an earlier
        // serialisation still produces a consistent frame.
        generateCheckSum();
        return super.getCommandData();
    }

    @Override
    public String toString() {
        return "BasicWriteCommand{" +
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
