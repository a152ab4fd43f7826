/*
 * A bus message identified by an integer code, with optional error text, device name, MAC address
 * and payload set through chained setters. It is sent with post to EventBus's default instance.
 * The defined codes run from 101 to 123 and cover BLE connection, OTA, login, ANC, DFU and SPP
 * results; 110 is not defined.
 */
package com.belvenor.oladanceearphone.bus;

import org.greenrobot.eventbus.EventBus;

public class MsgEvent {
    public  static final int MSG_BLE_STATUS = 101;

    public static final int MSG_BLE_CONNETED = 102;
    public static final int MSG_BLE_DISCONNECTED = 103;
    public static final int MSG_BLE_CONNECTING = 104;
    public static final int MSG_CONNET_ALL = 105;
    public static final int MSG_BLE_RELEASED = 106;

    /**
     * 账号
     * */
    public static final int MSG_MAIN_ACCOUNT = 107;
    public static final int MSG_OTA_PRESS = 108;

    /**
     * 提示连接蓝牙
     * */
    public static final int MSG_TIP_CONNET_BLE = 109;

    /**
     * OTA升级成功
     */
    public static final int MSG_OTA_OK = 111;
    /**
     * OTA升级失败
     */
    public static final int MSG_OTA_FAIL = 112;

    /**
     * 登录成功
     */
    public static final int MSG_LOGIN_OK = 113;
    /**
     * IM登录成功
     */
    public static final int MSG_LOGIN_IM_OK = 114;

    /**
     * BTN Notifiaction提示
     * */
    public static final int MSG_BTN_NOTYFY = 115;
    /**
     * 开口说话
     * */
    public static final int MSG_SPEAK_OPEN = 116;

    /**
     * 跑步数据
     * */
    public static final int MSG_RUNNER_MSG = 117;

    /**
     * ANC模式回传
     * */
    public static final int MSG_ANC_MODE = 118;

    /**
     * BTN dfu方式
     * */
    public static final int MSG_BTN_DFU = 119;

    /**
     * 搜索界面选中设备连接
     * */
    public static final int MSG_SEARCH_SELECT = 120;

    /**
     * 定制机型升级
     * */
    public static final int MSG_CUSTOM_UPDATE = 121;

    /**
     * SPP 连接成功
     * */
    public static final int MSG_SPP_CONNECT_SUCCESS = 122;
    /**
     * SPP 连接失败
     * */
    public static final int MSG_SPP_CONNECT_FAIL = 123;

    public String errorMsg;
    public String deviceName;
    public String macAddress;
    /**
     * Payload of any type; receivers must know which type goes with each code.
     */
    public Object data;
    public int code;

    /**
     * Only code is set; the other fields stay null until a setter is called.
     */
    public MsgEvent(int code) {
        this.code = code;
    }


    /**
     * Each setter returns this, so a message can be built and posted in one chain, e.g. new
     * MsgEvent(MSG_BLE_CONNETED).setMacAddress(mac).post().
     */
    public MsgEvent setData(Object data) {
        this.data = data;
        return this;
    }

    public MsgEvent setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public MsgEvent setMacAddress(String macAddress) {
        this.macAddress = macAddress;
        return this;
    }

    public MsgEvent setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    /**
     * Delivers to subscribers of the default EventBus, each on the thread its own subscription
     * mode chooses.
     */
    public void post() {
        EventBus.getDefault().post(this);
    }
}
