/*
 * V1 form of an outgoing request, which inserts a length field between the opcode and the body.
 * The magic and payload handling is the same as in OtaWriteCommand.
 */
package com.belvenor.oladanceearphone.bluetooth.command.ota;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.util.ByteConvertUtil;

public class OtaWriteCommandV1 extends OtaWriteCommand {

    protected int length;

    private byte[] rfu;

    public OtaWriteCommandV1(BluetoothCommandOtaType type) {
        super(type);
    }

    @Override
    public byte[] getCommandData() {
        // 指令头之后带上 magicValue 与 data 的总长度
        byte[] bytes = new byte[]{(byte) header};

        int magicLength = ArrayUtils.getLength(magicValue);
        int dataLength = ArrayUtils.getLength(data);
        // The opcode and the length field itself are not counted; e.g. the version request gives 4
        // and the image CRC request gives 0. The byte layout of the field comes from
        // ByteConvertUtil.getBytes.
        byte[] lengthBytes = ByteConvertUtil.getBytes(magicLength + dataLength);
        bytes = ArrayUtils.add(bytes, lengthBytes);
        if (magicLength != 0) {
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
        return "OtaWriteCommandV1{" +
                "header=" + header + "【" + getCommandTypeDesc() + "】" +
                ", length=" + length +
                ", rfu=" + ConvertUtils.bytes2HexString(rfu) +
                '}';
    }
}
