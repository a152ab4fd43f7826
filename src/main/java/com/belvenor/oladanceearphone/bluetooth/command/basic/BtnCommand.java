/*
 * Builds and parses button frames made of a command byte, a checksum byte, a length byte and then
 * the payload; getCommandData recomputes the checksum before it serializes the frame.
 */
package com.belvenor.oladanceearphone.bluetooth.command.basic;

import com.blankj.utilcode.util.ArrayUtils;

public class BtnCommand extends BasicCommand {

    /**
     * Reads the three header bytes and copies any later bytes as the payload; input shorter than
     * three bytes throws an index exception.
     */
    public static BtnCommand recvData(byte[] data) {
        BtnCommand command = new BtnCommand();
        command.cmdType = data[0];
        command.checkSum = data[1];
        command.len = data[2];
        if (data.length > 3) {
            command.extraData = ArrayUtils.subArray(data, 3, data.length);
        }
        return command;
    }

    public BtnCommand setCmd(int cmd) {
        this.cmdType = cmd;
        return this;
    }
    public BtnCommand setData(byte[] data) {
        this.extraData = data;
        return this;
    }

    //校验和为命令、长度及数据字节之和取负
    @Override
    protected void generateCheckSum() {
        // Sets len as a side effect. For example, cmd 0x5C with payload {1,2} sums 92+2+1+2=97, so
        // the checksum is -97.
        int sum = cmdType;
        if ((this.len = ArrayUtils.getLength(this.extraData)) != 0) {
            sum += this.len;
            for (byte b : this.extraData) {
                sum += b;
            }
        }
        this.checkSum = -sum;
    }

    @Override
    public byte[] getCommandData() {
        generateCheckSum();
        byte[] headdata = new byte[]{(byte) cmdType, (byte) checkSum, (byte) len};
        // Padding happens after the checksum, so an empty frame keeps len at 0, and the added zero
        // byte does not change the sum.
        if (extraData == null) {
            extraData = new byte[] {0};
        }
        return ArrayUtils.add(headdata, extraData);
    }

    @Override
    public String getKey() {
        return "btn:" + cmdType;
    }
    public byte[] getData() {
        return extraData;
    }
}
