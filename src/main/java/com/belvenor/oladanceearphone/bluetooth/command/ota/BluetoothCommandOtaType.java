/*
 * Lists the OTA opcodes the app exchanges with the earphone. Each constant pairs a numeric code
 * with a Chinese description, and the enum implements BluetoothCommandType so commands can report
 * both. from turns a received or stored header value back into a constant. getOppositeType builds
 * on from to return the paired request or reply of a code. Codes not in the table resolve to
 * UNKNOWN rather than null.
 */
package com.belvenor.oladanceearphone.bluetooth.command.ota;

import com.belvenor.oladanceearphone.bluetooth.command.BluetoothCommandType;

public enum BluetoothCommandOtaType implements BluetoothCommandType {

    /**
     * UNKNOWN carries -1, which a lookup of -1 also maps back to, and it is the fallback for every
     * unmatched code.
     */
    UNKNOWN(-1, "未知类型"),

    VERSION_SEND(0x8e, "获取当前版本号指令"),
    VERSION_RECEIVE(0x8f, "接收当前版本号的响应指令"),

    SELECT_SIDE_SEND(0x90, "发送单边选择"),
    SELECT_SIDE_RECEIVE(0x91, "接收单边选择"),

    BREAK_POINT_SEND(0x8c, "发送断点数据"),
    BREAK_POINT_RECEIVE(0x8d, "接收断点数据"),

    START_OTA_SEND(0x80, "发送开始OTA"),
    START_OTA_RECEIVE(0x81, "接收开始OTA"),

    CONFIG_OTA_SEND(0x86, "发送配置OTA"),
    CONFIG_OTA_RECEIVE(0x87, "接收配置OTA"),

    /**
     * One constant serves both directions of a data packet; the 0x8b acknowledgement has no send
     * counterpart of its own.
     */
    DATA_PACKET_SEND_RECEIVE(0x85, "接收单个数据包"),
    SPP_DATA_PACKET_ACK_RECEIVE(0x8b, "接收8B数据包"),

    SEGMENT_CRC_SEND(0x82, "发送数据段CRC校验"),
    SEGMENT_CRC_RECEIVE(0x83, "接收数据段CRC校验"),

    /**
     * In most pairs the reply code is the request code plus one, but the image CRC request 0x88 is
     * answered by 0x84.
     */
    IMAGE_CRC_SEND(0x88, "发送镜像CRC校验"),
    IMAGE_CRC_RECEIVE(0x84, "接收镜像CRC校验"),

    OVERWRITE_CONFIRM_SEND(0x92, "发送镜像覆盖确认"),
    OVERWRITE_CONFIRM_RECEIVE(0x93, "接收镜像覆盖确认"),

    SEND_OTA_PROTOCOL_VERSION(0x99, "发送【OTA协议版本】"),
    RESP_OTA_PROTOCOL_VERSION(0x9A, "接收【OTA协议版本】"),

    SEND_SET_OTA_USER(0x97, "发送【设置OTA用户】"),
    RESP_SET_OTA_USER(0x98, "接收【设置OTA用户】"),

    SEND_ROLE_SWITCH_RANDOM_ID(0x9B, "发送【角色切换随机ID】"),
    RESP_ROLE_SWITCH_RANDOM_ID(0x9C, "接收【角色切换随机ID】"),

    SEND_SET_UPGRADE_TYPE(0x9D, "发送【设置升级类型】"),
    RESP_SET_UPGRADE_TYPE(0x9E, "接收【设置升级类型】");

    private final int type;

    private final String desc;

    BluetoothCommandOtaType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getDesc() {
        // Wraps the description in a 【指令：…】 label, e.g. VERSION_SEND yields 【指令：获取当前版本号指令】. The
        // commands' getCommandTypeDesc and toString use this label.
        return String.format("【指令：%s】", this.desc);
    }

    /**
     * Linear scan over values() in declaration order; since the codes are unique, the first hit is
     * the only one, e.g. from(0x8f) gives VERSION_RECEIVE and from(0x00) gives UNKNOWN.
     */
    public static BluetoothCommandOtaType from(int type) {
        for (BluetoothCommandOtaType commandType : values()) {
            if (type == commandType.getType()) {
                return commandType;
            }
        }

        return UNKNOWN;
    }

    /**
     * Both data packet codes, 0x85 and 0x8b, map to DATA_PACKET_SEND_RECEIVE, so an
     * acknowledgement pairs with a data packet; any code without a constant returns UNKNOWN.
     */
    public static BluetoothCommandOtaType getOppositeType(int type) {
        BluetoothCommandOtaType targetType = from(type);
        switch (targetType) {
            case VERSION_SEND:
                return VERSION_RECEIVE;
            case VERSION_RECEIVE:
                return VERSION_SEND;
            case BREAK_POINT_SEND:
                return BREAK_POINT_RECEIVE;
            case BREAK_POINT_RECEIVE:
                return BREAK_POINT_SEND;
            case START_OTA_SEND:
                return START_OTA_RECEIVE;
            case START_OTA_RECEIVE:
                return START_OTA_SEND;
            case CONFIG_OTA_SEND:
                return CONFIG_OTA_RECEIVE;
            case CONFIG_OTA_RECEIVE:
                return CONFIG_OTA_SEND;
            case DATA_PACKET_SEND_RECEIVE:
                return DATA_PACKET_SEND_RECEIVE;
            case SPP_DATA_PACKET_ACK_RECEIVE:
                return DATA_PACKET_SEND_RECEIVE;
            case SEGMENT_CRC_SEND:
                return SEGMENT_CRC_RECEIVE;
            case SEGMENT_CRC_RECEIVE:
                return SEGMENT_CRC_SEND;
            case IMAGE_CRC_SEND:
                return IMAGE_CRC_RECEIVE;
            case IMAGE_CRC_RECEIVE:
                return IMAGE_CRC_SEND;
            case SELECT_SIDE_SEND:
                return SELECT_SIDE_RECEIVE;
            case SELECT_SIDE_RECEIVE:
                return SELECT_SIDE_SEND;
            case OVERWRITE_CONFIRM_SEND:
                return OVERWRITE_CONFIRM_RECEIVE;
            case OVERWRITE_CONFIRM_RECEIVE:
                return OVERWRITE_CONFIRM_SEND;
            case SEND_OTA_PROTOCOL_VERSION://发送【OTA协议版本】
                return RESP_OTA_PROTOCOL_VERSION;
            case RESP_OTA_PROTOCOL_VERSION://接收【OTA协议版本】
                return SEND_OTA_PROTOCOL_VERSION;
            case SEND_SET_OTA_USER://发送【设置OTA用户】
                return RESP_SET_OTA_USER;
            case RESP_SET_OTA_USER://接收【设置OTA用户】
                return SEND_SET_OTA_USER;
            case SEND_ROLE_SWITCH_RANDOM_ID://发送【角色切换随机ID】
                return RESP_ROLE_SWITCH_RANDOM_ID;
            case RESP_ROLE_SWITCH_RANDOM_ID://接收【角色切换随机ID】
                return SEND_ROLE_SWITCH_RANDOM_ID;
            case SEND_SET_UPGRADE_TYPE://发送【设置升级类型】
                return RESP_SET_UPGRADE_TYPE;
            case RESP_SET_UPGRADE_TYPE://接收【设置升级类型】
                return SEND_SET_UPGRADE_TYPE;
            case UNKNOWN:
            default:
                return UNKNOWN;
        }
    }
}
