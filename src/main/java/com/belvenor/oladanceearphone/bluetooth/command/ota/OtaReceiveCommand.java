/*
 * Wraps a raw V0 reply from the earphone: the first byte is the opcode and everything after it is
 * the payload. The constructor splits the bytes once, and the getters return the stored parts.
 * getType and getOppositeType resolve the opcode through BluetoothCommandOtaType on each call.
 */
package com.belvenor.oladanceearphone.bluetooth.command.ota;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.bluetooth.command.BluetoothCommand;
import com.belvenor.oladanceearphone.bluetooth.command.IBluetoothReceiveCommand;
import com.belvenor.oladanceearphone.util.ByteTools;

public class OtaReceiveCommand implements BluetoothCommand, IBluetoothReceiveCommand {

    /**
     * Opcode read from the first received byte; unrecognised values are kept and resolve to
     * UNKNOWN.
     */
    protected int header;

    // 指令头之后的数据
    protected byte[] extraData;

    // 完整的原始数据
    protected byte[] commandData;

    /**
     * Lets subclasses with a different layout fill header, extraData and commandData themselves.
     */
    protected OtaReceiveCommand() {
    }

    public OtaReceiveCommand(byte[] cmd) {
        // An empty array fails here with ArrayIndexOutOfBoundsException, since there is no opcode
        // byte.
        this.header = ByteTools.byteToInt(cmd[0]);
        this.extraData = ArrayUtils.subArray(cmd, 1, cmd.length);
        this.commandData = ArrayUtils.add(new byte[0], cmd);
    }

    /*-------------------------------------------------------------------------------------------
     * 获取数据
     *-----------------------------------------------------------------------------------------*/

    public BluetoothCommandOtaType getType() {
        return BluetoothCommandOtaType.from(header);
    }

    public BluetoothCommandOtaType getOppositeType() {
        return BluetoothCommandOtaType.getOppositeType(header);
    }

    /*-------------------------------------------------------------------------------------------
     * 设置数据
     *-----------------------------------------------------------------------------------------*/

    public void setExtraData(byte[] data) {
        // Replaces only the payload; commandData still holds the bytes originally received.
        extraData = data;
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
        return commandData;
    }

    @Override
    public byte[] getExtraData() {

        return extraData;
    }

    /*-------------------------------------------------------------------------------------------
     * 工具
     *-----------------------------------------------------------------------------------------*/

    @Override
    public String toString() {
        return "OtaReceiveCommand{" +
                "header=" + header + "【" + getCommandTypeDesc() + "】" +
                ", extraData=" + ConvertUtils.bytes2HexString(extraData) +
                ", commandData=" + ConvertUtils.bytes2HexString(commandData) +
                '}';
    }

    @Override
    public boolean isSuccess() {
        // Every reply counts as successful; the payload is not inspected.
        return true;
    }
}
