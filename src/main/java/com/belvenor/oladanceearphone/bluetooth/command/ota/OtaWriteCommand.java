/*
 * Models a V0 request to the earphone: a one-byte opcode, optionally followed by a magic prefix
 * and a payload that OtaCommandBuilder sets. getCommandData assembles the bytes on each call, so
 * later setter calls change what the next call returns.
 */
package com.belvenor.oladanceearphone.bluetooth.command.ota;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.bluetooth.command.BluetoothCommand;

public class OtaWriteCommand implements BluetoothCommand {

    /**
     * Opcode taken from BluetoothCommandOtaType; the cast in getCommandData keeps only its low 8
     * bits.
     */
    protected int header;

    protected byte[] magicValue;

    protected byte[] data;

    /**
     * Private, so every instance is created with a command type.
     */
    private OtaWriteCommand() {
    }

    public OtaWriteCommand(BluetoothCommandOtaType type) {
        this.header = type.getType();
    }

    /*-------------------------------------------------------------------------------------------
     * 获取数据
     *-----------------------------------------------------------------------------------------*/

    public BluetoothCommandOtaType getType() {
        return BluetoothCommandOtaType.from(header);
    }

    /*-------------------------------------------------------------------------------------------
     * 设置数据
     *-----------------------------------------------------------------------------------------*/

    public void setMagicValue(byte[] magicValue) {
        this.magicValue = magicValue;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /*-------------------------------------------------------------------------------------------
     * 实现接口
     *-----------------------------------------------------------------------------------------*/

    @Override
    public String getCommandTypeDesc() {
        return getType().getDesc();
    }

    @Override
    public byte[] getCommandData() {
        // 不同【协议】的子类需要重写 getCommandData 方法
        byte[] bytes = new byte[]{(byte) header};
        // ArrayUtils.getLength counts a null array as 0, so an unset magic value or payload is
        // left out rather than failing.
        int magicLength = ArrayUtils.getLength(magicValue);
        int dataLength = ArrayUtils.getLength(data);
        if (magicLength != 0) {
            // Order is opcode, magic, payload; e.g. the version request is 8E 42 45 53 54, five
            // bytes with no payload.
            bytes = ArrayUtils.add(bytes, magicValue);
        }
        if (dataLength != 0) {
            bytes = ArrayUtils.add(bytes, data);
        }
        return bytes;
    }

    /*-------------------------------------------------------------------------------------------
     * 工具
     *-----------------------------------------------------------------------------------------*/


    @Override
    public String toString() {
        return "OtaWriteCommand{" +
                "header=" + header + "【" + getCommandTypeDesc() + "】" +
                ", magicValue=" + ConvertUtils.bytes2HexString(magicValue) +
                ", data=" + ConvertUtils.bytes2HexString(data) +
                '}';
    }
}
