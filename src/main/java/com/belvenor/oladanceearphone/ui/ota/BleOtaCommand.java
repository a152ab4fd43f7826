/*
 * Builds an outgoing OTA command frame from a one-byte header, an optional magic value and
 * optional data. Callers set the two byte arrays first, and getCommandData then joins header,
 * magic value and data in that fixed order.
 */
package com.belvenor.oladanceearphone.ui.ota;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;

/**
 * 蓝牙ota固件升级指令
 */
public class BleOtaCommand {

    /**
     * 幻数
     */
    private byte[] magicValue;

    /**
     * 数据
     */
    private byte[] data;

    /**
     * 包头
     */
    protected int header;

    public BleOtaCommand(int header) {
        this.header = header;
    }

    public byte[] getMagicValue() {
        return magicValue;
    }

    public void setMagicValue(byte[] magicValue) {
        this.magicValue = magicValue;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getHeader() {
        return header;
    }

    /**
     * Gives the hex of the whole int header, while the frame itself carries only its low byte.
     */
    public String getHexHeader() {
        return ConvertUtils.int2HexString(header);
    }

    /**
     * 获取指令字节
     */
    public byte[] getCommandData() {
        byte[] commandData = new byte[0];
        int magicValueLength = ArrayUtils.getLength(magicValue);
        int dataLength = ArrayUtils.getLength(data);

        // The cast keeps only the low 8 bits of header, so 0x1A5 would be sent as 0xA5.
        commandData = ArrayUtils.add(commandData, (byte) header);

        // A null or empty magic value adds nothing, so a command with neither array set is a
        // single header byte.
        if (magicValueLength != 0) {
            commandData = ArrayUtils.add(commandData, magicValue);
        }

        if (dataLength != 0) {
            commandData = ArrayUtils.add(commandData, data);
        }

        return commandData;
    }
}
