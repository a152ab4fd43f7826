/*
 * Wraps a raw reply frame, taking its first byte as the header and keeping the whole frame, header
 * byte included, as command data.
 */
package com.belvenor.oladanceearphone.ui.ota;

import com.blankj.utilcode.util.ArrayUtils;
import com.belvenor.oladanceearphone.util.ByteTools;

public class BleOtaCommandResp {

    /**
     * 包头
     */
    protected int header;

    /**
     * 指令数据
     */
    private byte[] commandData;

    /**
     * 数据
     */
    private byte[] data;

    private BleOtaCommandResp() {
    }

    public BleOtaCommandResp(byte[] resp) {
        // resp must hold at least one byte, or indexing it throws ArrayIndexOutOfBoundsException.
        header = ByteTools.byteToInt(resp[0]);
        commandData = ArrayUtils.add(new byte[0], resp);
    }

    public int getHeader() {
        return header;
    }

    public byte[] getCommandData() {
        return commandData;
    }
}
