/*
 * Lists the device's numeric result codes; from maps a received code to its constant, and getDesc
 * gives a Chinese message for each.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public enum BleErrorType {
    CMD_SUCCESS(0),
    SET_NAME_ERROR(1),
    NO_IBRT_MASTER(2),
    CRC_LEN_ERROR(3),
    MALLOC_ERROR(4),
    NORFLASH_READ_ERROR(5),
    SET_PARAMETER_ERROR(6),
    NO_WORN_ERROR(7),
    SINGLE_BUD_ERROR(8),
    MAGIC_NUM_ERROR(9);

    /**
     * Linear scan over the constants; a code outside 0-9 returns null, so callers must check
     * before calling getDesc.
     */
    public static BleErrorType from(int v) {
        for (BleErrorType x : values()) {
            if (x.value == v) {
                return x;
            }
        }
        return null;
    }

    private final int value;

    BleErrorType(int value) {
        this.value = value;
    }
    public String getDesc(){

        // Each constant has its own case; Java still needs a return after a switch over an enum,
        // which the default branch supplies.
        switch (this){
            case CMD_SUCCESS:
                return "命令执行成功";
            case SET_NAME_ERROR:
                return "设置的设备名称错误";
            case NO_IBRT_MASTER:
                return "不是主耳，不能执行此操作";
            case CRC_LEN_ERROR:
                return "校验的crc长度错误";
            case MALLOC_ERROR:
                return "malloc空间失败";
            case NORFLASH_READ_ERROR:
                return "读flash失败";
            case SET_PARAMETER_ERROR:
                return "参数错误";
            case NO_WORN_ERROR:
                return "没有入耳，不能设置anc模式";
            case SINGLE_BUD_ERROR:
                return "单耳模式不能自定义touch";
            case MAGIC_NUM_ERROR:
                return "魔数值为空";
            default:
                return "";
        }
    }
}
