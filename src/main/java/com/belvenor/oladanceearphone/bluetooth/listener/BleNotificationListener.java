/*
 * Callbacks for device notifications, each carrying raw integer codes: device-side errors, phone
 * pairing status, noise-cancelling and talk mode changes, and a single or dual earbud Bluetooth
 * change, which passes both a mode and a status value.
 */
package com.belvenor.oladanceearphone.bluetooth.listener;

public interface BleNotificationListener {

    /**
     * 设备侧异常
     */
    void deviceSideErrorNotification(int errorCode);

    /**
     * 手机侧配对状态
     */
    void mobilePhonePairingStatusNotification(int mobilePhonePairingStatus);

    /**
     * 降噪模式切换
     */
    void ancModeStatusChangeNotification(int ancModeStatus);


    /**
     * 通话模式
     */
    void talkModeStatusChangeNotification(int talkModeStatus);

    /**
     * 单耳模式，双耳模式,蓝牙断开
     */
    void singleAndDualEarBTStatusChangeNotification(int singleAndDualEarModeParam, int singleAndDualEarBTStatusChangeParam);

}
