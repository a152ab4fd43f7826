/*
 * Lists OTA failure kinds, each with a numeric code and an English description. from maps a code
 * back to a constant, and getDesc wraps the description in a bracketed prefix.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

public enum OtaExceptionType {

    UNKNOWN(-1, "unknown failure"),

    WRITE_DATA_FAILED(10001, "Failed to write data"),
    SET_OTA_USER_FAILED(10060, "Failed to set OTA USER result"),

    SELECT_SIDE_FAILED(10010, "unilateral selection failed"),

    START_OTA_PROCESS_DATA_FAILED(10020, "After the OTA command is sent, the data of the firmware is preprocessed, and the data of each data packet is divided, and the processing fails."),

    CONFIG_OTA_FAILED(10030, "OTA user setting error"),

    SEGMENT_CRC_FAILED(10040, "Segment CRC verification error"),

    IMAGE_CRC_FAILED(10050, "Whole package CRC verification erro"),

    OVERWRITE_CONFIRM_FAILED(10060, "Whole package confirmation verification error");

    private final int type;
    private final String desc;

    OtaExceptionType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        // Returns the description inside "【指令：…】", for example "【指令：Segment CRC verification
        // error】" for SEGMENT_CRC_FAILED.
        return String.format("【指令：%s】", desc);
    }

    /**
     * Scans the constants in declaration order and returns the first one whose code matches, so
     * from(10060) gives SET_OTA_USER_FAILED; any unmatched code, such as 0, gives UNKNOWN.
     */
    public static OtaExceptionType from(int type) {
        for (OtaExceptionType otaExceptionType : OtaExceptionType.values()) {
            if (otaExceptionType.type == type)
                return otaExceptionType;
        }
        return UNKNOWN;
    }
}
