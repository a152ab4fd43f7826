/*
 * Holds the fields of one frame and serialises them in the order header, len, statusId,
 * sequenceId, productType, cmdType, extraData, checksum, one byte each except extraData.
 * Subclasses fill these fields either from received bytes or through a builder. generateCheckSum
 * derives len and checkSum from the other fields.
 */
package com.belvenor.oladanceearphone.bluetooth.command.basic;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.bluetooth.command.BluetoothCommand;

public abstract class BasicCommand implements BluetoothCommand {
    protected int header; //1byte
    protected int len;//1byte
    protected int statusId;//1byte
    protected int sequenceId;//1byte
    protected int productType;//1byte
    public int cmdType;//1byte
    protected byte[] extraData;
    protected int checkSum;//1byte

    public BleCmdType getCmdType() {
        return BleCmdType.from(cmdType);
    }

    /**
     * Matches a request with its reply. Both values are cut to one byte before hex encoding, so a
     * sent sequenceId of 200 and a received one read back as -56 both give C8.
     */
    public String getKey() {
        return getSequenceIdHex() + ":" + getCmdTypeHex();
    }

    private String getSequenceIdHex() {
        return ConvertUtils.bytes2HexString(new byte[]{(byte) sequenceId}, true);
    }

    private String getCmdTypeHex() {
        return ConvertUtils.bytes2HexString(new byte[]{(byte) cmdType}, true);
    }

    /**
     * len counts the bytes from statusId through the last extra byte, so it equals 4 plus the
     * payload length. The checksum sums those same bytes, adding payload bytes as signed values,
     * then reduces the total to 0–255. For example, statusId 0, sequenceId 1, productType 2,
     * cmdType 16 and payload {5} give len 5 and checkSum 24. A negative total such as -3 ends as
     * 253.
     */
    protected void generateCheckSum() {
        len = 0x04;
        int _checkedSum = statusId + sequenceId + productType + cmdType;
        int extraDataLength = ArrayUtils.getLength(extraData);
        if (extraDataLength != 0) {
            len = (len + extraDataLength) & 0xff;
            for (byte extraByte : extraData) {
                _checkedSum += extraByte;
            }
        }
        checkSum = _checkedSum % 256 & 0xff;
    }

    @Override
    public String getCommandTypeDesc() {
        return getCmdType().getDesc();
    }

    @Override
    public byte[] getCommandData() {
        byte[] data = new byte[]{(byte) header, (byte) len, (byte) statusId, (byte) sequenceId, (byte) productType, (byte) cmdType};
        data = ArrayUtils.add(data, extraData);
        data = ArrayUtils.add(data, new byte[]{(byte) checkSum});
        return data;
    }

    @Override
    public String toString() {
        return "Command{" +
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
