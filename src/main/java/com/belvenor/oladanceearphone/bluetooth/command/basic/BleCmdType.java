/*
 * Maps each numeric command code of the earphone Bluetooth protocol to an enum constant with a
 * Chinese description, and implements BluetoothCommandType so the constants can be used through
 * that interface. Codes are turned back into constants by from, which scans the constants one by
 * one and falls back to UNKNOWN rather than returning null. The descriptions are stored as plain
 * text and only wrapped in a label when getDesc is called. The declaration order does not follow
 * code order, so ordinal() never equals the protocol code.
 */
package com.belvenor.oladanceearphone.bluetooth.command.basic;

import com.belvenor.oladanceearphone.bluetooth.command.BluetoothCommandType;

public enum BleCmdType implements BluetoothCommandType {
    /**
     * Sentinel with code -1, which no other constant uses; from returns it for any code it cannot
     * match.
     */
    UNKNOWN(-1, "未知类型"),
    //修改蓝牙名称
    CHANGE_BLE_NAME(0x11, "修改蓝牙名称"),
    //查询魔数值
    QUERY_MAGIC_VALUE(0x12, "查询魔数值"),
    //查询设备信息
    QUERY_DEVICE_INFORMATION(0x13, "查询设备信息"),
    //查询电池电量
    QUERY_BATTERY_LEVEL(0x14, "查询电池电量"),
    //查询设备名称
    QUERY_DEVICE_NAME(0x15, "查询设备名称"),
    //查询手机配对状态
    QUERY_MOBILE_PHONE_PAIRING_STATUS(0x16, "查询手机配对状态"),
    //手机配对状态通知
    MOBILE_PHONE_PAIRING_STATUS_NOTIFICATION(0x17, "手机配对状态通知"),
    //单双耳BT状态改变通知
    SINGLE_AND_DUAL_EAR_BT_STATUS_CHANGE_NOTIFICATION(0x18, "单双耳BT状态改变通知"),
    //设备端出现错误时的通知
    ERROR_ON_THE_DEVICE_SIDE_NOTIFICATION(0x19, "设备端报错通知"),
    //查询能否升级
    QUERY_IF_IT_CAN_BE_UPGRADED(0x1A, "查询能否升级"),
    //ANC模式设置
    ANC_MODE_SETTING(0x1F, "ANC模式设置"),
    //设置入耳自动播放开关
    IN_EAR_AUTOMATIC_PLAYBACK_SWITCH(0x20, "入耳自动播放开关"),
    //获取入耳自动播放状态
    GET_IN_EAR_AUTOMATIC_PLAYBACK_STATUS(0x21, "获取入耳自动播放状态"),
    //设置 alexa 功能控制
    ALEXA_FUNCTION_SWITCH(0x22, "Alexa 功能开/关"),
    //获取 alexa 开/关 状态
    GET_ALEXA_SWITCH_STATUS(0x23, "获取alexa 开/关状态"),
    //ANC模式状态改变通知
    ANC_MODE_STATUS_CHANGE_NOTIFICATION(0x24, "ANC模式状态改变通知"),
    //动态EQ设置
    DYNAMIC_EQ_SETTINGS(0x29, "动态EQ设置"),
    //获取动态EQ设置状态
    GET_DYNAMIC_EQ_SETTING_STATUS(0x2A, "获取动态EQ设置状态"),
    //获取工厂数据
    GET_FACTORY_DATA(0x2C, "获取工厂数据"),
    //touch自定义设置
    TOUCH_CUSTOM_SETTINGS(0x2D, "touch自定义设置"),
    //获取touch自定义数据
    GET_TOUCH_CUSTOM_DATA(0x2E, "获取touch自定义数据"),
    //耳机关机命令
    HEADPHONE_SHUTDOWN(0x2F, "耳机关机命令"),
    //关闭ble 广播
    TURN_OFF_BLE_BROADCAST(0x30, "关闭ble 广播"),
    //获取manufacture data
    GET_MANUFACTURING_DATA(0x31, "获取manufacture data"),
    //对讲模式
    TALK_MODE_NOTIFICATION(0x32, "对讲模式"),
    //听力补偿（手机播放音频）
    SET_HEARING_COMPENSATION_PHONE(0x33, "听力补偿（手机播放音频）"),
    //获取听力保护数据
    GET_HEARING_PROTECTION_DATA(0x34, "获取听力保护数据"),
    //设置听力保护开关
    SET_HEARING_PROTECTION_SWITCH(0x35, "设置听力保护开关"),
    //获取听力保护开关状态
    GET_HEARING_PROTECTION_SWITCH(0x36, "获取听力保护开关状态"),
    //设置自定义EQ数据
    SET_CUSTOM_EQ_DATA(0x37, "设置自定义EQ数据"),
    //获取自定义EQ数据
    GET_CUSTOM_EQ_DATA(0x38, "获取自定义EQ数据"),
    //设置功效关闭时间
    SET_AUTO_AUDIO_OFF(0x39, "设置功效关闭时间"),
    //获取功效关闭时间
    GET_AUTO_AUDIO_OFF(0x3A, "获取功效关闭时间"),
    //调节左耳音量值 左右耳平衡
    SET_LEFT_EAR_VOLUME(0x3B, "调节左耳音量值 左右耳平衡"),
    //获取左耳音量值 左右耳平衡
    GET_LEFT_EAR_VOLUME(0x3C, " 获取左耳音量值 左右耳平衡"),
    //听力补偿（耳机播放音频）
    SET_HEARING_COMPENSATION_HEADSET(0x3D, "听力补偿（耳机播放音频）"),
    //听力补偿（App获取补偿数据）
    GET_HEARING_COMPENSATION_HEADSET(0x3E, "听力补偿（App获取补偿数据）"),
    //设置Touch切换ANC模式使能开关
    SET_TOUCH_TOGGLE_ANC_MODE_ENABLE_SWITCH(0x3F, "设置Touch切换ANC模式使能开关"),
    //获取Touch切换ANC模式使能开关
    GET_TOUCH_TOGGLE_ANC_MODE_ENABLE_SWITCH(0x40, "获取Touch切换ANC模式使能开关"),
    //设置耳机复位
    SET_HEADSET_RESET(0x43, "设置耳机复位"),
    //获取耳机物理地址，双耳在线时为主耳地址，单耳在线时为对应的单耳地址
    GET_HEADSET_MAC_ADDRESS(0x44, "获取耳机物理地址(双耳在线时，为主耳的物理地址；单耳在线时，为对应的单耳地址)"),
    //设置TWS对耳蓝牙地址
    SET_TWS_MAC_ADDRESS(0x45, "设置TWS对耳蓝牙地址"),
    //获取TWS对耳蓝牙地址
    GET_TWS_MAC_ADDRESS(0x46, "获取TWS对耳蓝牙地址"),
    //设置虚拟低音的强度
    SET_VIRTUAL_BASS(0x47, "设置虚拟低音的强度"),
    //获取虚拟低音的强度
    GET_VIRTUAL_BASS(0x48, "获取虚拟低音的强度"),
    //设置EQ音效类型
    SET_EQ_TYPE(0x49, "设置EQ音效类型"),
    //获取EQ音效类型
    GET_EQ_TYPE(0x4A, "获取EQ音效类型"),
    //获取错误日志包的个数
    GET_ERROR_LOG_COUNT(0x4B, "获取错误日志包的个数"),
    //获取错误日志包的数据
    GET_ERROR_LOG_DATA(0x4C, "获取错误日志包的数据"),
    //清空错误日志包
    CLEAR_ERROR_LOG(0x4D, "清空错误日志包"),
    //获取设备信息2
    GET_DEVICE_INFO_EXTRA_2(0x4E, "获取设备信息2"),
    //获取耳机配对列表
    GET_HEADSET_PAIR_LIST(0x4F, "获取耳机配对列表"),
    //设置耳机配对列表
    SET_HEADSET_PAIR_LIST(0x50, "设置耳机配对列表"),
    //发送听力保护介入次数
    GET_HEADSET_PAIR_COUNT(0x58, "发送听力保护介入次数"),
    //获取本次听音乐时间
    GET_HEADSET_MUSIC_TIME(0x59, "获取本次听音乐时间"),

    /**
     * Constants from here on are declared out of numeric order, for example 0x26 before 0x25 and
     * 0x05 after 0x5C. Because from compares code values and not positions, this order does not
     * affect lookup.
     */
    GET_TOUCH_SW(0x26, "获取touch开/关状态"),
    SET_TOUCH_SW(0x25, "设置touch 功能开/关"),
    get_dev_color(0x53, "获取产品颜色"),

    set_dev_rest(0x5D, "恢复出厂设置"),
    get_dev_act(0x60, "获取耳机陀螺仪信息"),
    set_dev_act(0x61, "设置耳机陀螺仪信息"),
    get_dev_act_open(0x5F, "获取耳机是否支持陀螺仪"),

    open_Mp3_data(0x65, "开启会议耳机Mp3编码"),
    handle_Mp3_data(0x66, "mp3数据帧"),
    close_Mp3_data(0x67, "关闭会议耳机Mp3编码"),

    open_Music_Mp3_data(0x68, "播放音乐录音Mp3数据编码启动"),
    handle_Music_Mp3_data(0x69, "音乐播放录音Mp3编码数据上传"),
    close_Music_Mp3_data(0x6A, "音乐播放录音Mp3数据编码停止"),
    send_btn_cmd(0x5C, "App按键通信协议"),
    get_btn_version(0x05, "获取按键版本号"),
    get_btn_bat(0x06, "获取按键电压"),
    set_runner_dual(0x6B, "设置双设备功能"),
    get_runner_dual(0x6C, "获取双设备功能"),
    ;
    /**
     * Command code that from compares against; all codes in this enum are distinct, so each one
     * resolves to exactly one constant.
     */
    private final int type;
    private final String desc;

    BleCmdType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getDesc() {
        // Wraps the stored text in a label, so QUERY_BATTERY_LEVEL yields "【指令：查询电池电量】"; the raw
        // desc text is not returned anywhere.
        return String.format("【指令：%s】", desc);
    }

    /**
     * Walks values() in declaration order and returns the first constant whose code equals the
     * argument. For example, from(0x14) gives QUERY_BATTERY_LEVEL, while from(0x1B), which no
     * constant uses, gives UNKNOWN. Each call allocates a new values() array.
     */
    public static BleCmdType from(int code) {
        for (BleCmdType type : values()) {
            if (type.type == code) {
                return type;
            }
        }
        // Unmatched codes end here, so the result is never null; from(-1) also yields UNKNOWN,
        // through a match inside the loop.
        return UNKNOWN;
    }
}
