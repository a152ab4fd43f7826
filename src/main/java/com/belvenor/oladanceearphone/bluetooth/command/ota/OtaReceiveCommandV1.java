/*
 * Parses a V1 reply: one opcode byte, a 4-byte length read by ByteConvertUtil.getInt, then the
 * payload from index 5 on. The length is stored but not compared with the payload size.
 */
package com.belvenor.oladanceearphone.bluetooth.command.ota;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.util.ByteConvertUtil;
import com.belvenor.oladanceearphone.util.ByteTools;

import java.util.Objects;

public class OtaReceiveCommandV1 extends OtaReceiveCommand {

    private byte[] rfu;

    protected int length;

    private OtaReceiveCommandV1() {
    }

    public OtaReceiveCommandV1(byte[] cmd) {
        header = ByteTools.byteToInt(cmd[0]);
        // requireNonNull turns a null result from subArray into an immediate NullPointerException
        // instead of a failure inside getInt.
        length = ByteConvertUtil.getInt(Objects.requireNonNull(ArrayUtils.subArray(cmd, 1, 5)));
        extraData = ArrayUtils.subArray(cmd, 5, cmd.length);
        commandData = ArrayUtils.add(new byte[0], cmd);
    }

    @Override
    public String toString() {
        return "OtaReceiveCommandV1{" +
                "header=" + header + "【" + getCommandTypeDesc() + "】" +
                ", extraData=" + ConvertUtils.bytes2HexString(extraData) +
                ", commandData=" + ConvertUtils.bytes2HexString(commandData) +
                ", length=" + length +
                ", rfu=" + ConvertUtils.bytes2HexString(rfu) +
                '}';
    }
}
