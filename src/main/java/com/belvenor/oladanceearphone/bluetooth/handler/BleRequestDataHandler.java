/*
 * Reads status values from the extra data of received notification commands. Each resolver goes
 * through getBytes, which throws BluetoothCmdPrasingException when the data is empty. Otherwise
 * the resolver returns the leading byte or bytes as ints.
 */
package com.belvenor.oladanceearphone.bluetooth.handler;

import com.blankj.utilcode.util.ArrayUtils;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicReceiveNoticeCommand;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdPrasingException;

public class BleRequestDataHandler {

    // 请求数据
    //=============================================================================================

    private static byte[] getBytes(BasicReceiveNoticeCommand notice) throws BluetoothCmdPrasingException {
        byte[] data = notice.getExtraData();
        if (ArrayUtils.getLength(data) == 0) {
            throw new BluetoothCmdPrasingException(notice);
        }
        return data;
    }


    /**
     * @return 手机配对连接状态
     */
    public static int resolveMobilePhonePairingStatusNotification(BasicReceiveNoticeCommand notice) throws BluetoothCmdPrasingException {
        // Java bytes are signed, so any value of 0x80 or above comes back negative; this holds for
        // every resolver here.
        return getBytes(notice)[0];
    }

    /**
     * 单双耳蓝牙状态改变通知
     */
    public static int[] resolveSingleAndDualEarBTStatusChangeNotification(BasicReceiveNoticeCommand notice) throws BluetoothCmdPrasingException {
        byte[] data = getBytes(notice);
        // Only emptiness is checked, so a one-byte payload makes data[1] throw
        // ArrayIndexOutOfBoundsException instead of the parsing exception.
        return new int[]{data[0], data[1]};
    }

    /**
     * 错误通知
     */
    public static int resolveDeviceSideErrorNotification(BasicReceiveNoticeCommand notice) throws BluetoothCmdPrasingException {
        return getBytes(notice)[0];
    }

    /**
     * ANC模式状态改变通知
     */
    public static int resolveAncModeStatusChangeNotification(BasicReceiveNoticeCommand notice) throws BluetoothCmdPrasingException {
        return getBytes(notice)[0];
    }

    //=============================================================================================

    /**
     * 0对讲关闭   1对讲开启
     */
    public static int resolveGetTalkModeStatusCmd(BasicReceiveNoticeCommand notice) throws BluetoothCmdPrasingException {
        return getBytes(notice)[0];
    }
}
