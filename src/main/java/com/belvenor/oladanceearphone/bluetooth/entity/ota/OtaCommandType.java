/*
 * Source-retained annotation listing the command bytes of the OTA exchange, mostly as pairs where
 * a SEND value goes to the device and a RECEIVE value names its reply. In most pairs the reply
 * code is one above the request. The whole-image CRC pair breaks that pattern, with 0x88 sent and
 * 0x84 received. The data packet uses the single code 0x85 in both directions.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means these serve only as compile-time int constants, and nothing of the
 * annotation is kept at run time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OtaCommandType {

    /**
     * 开始OTA（OTA升级开始，主动信令）
     */
    int START_OTA_SEND = 0x80;

    /**
     * 开始OTA（OTA升级开始，主动信令）
     */
    int START_OTA_RECEIVE = 0x81;

    /**
     * 分段crc校验结果（校验结果，主动信令）
     */
    int SEGMENT_CRC_SEND = 0x82;

    /**
     * 分段crc校验结果（校验结果，主动信令）
     */
    int SEGMENT_CRC_RECEIVE = 0x83;

    /**
     * 全包crc校验结果（校验结果，主动信令）
     */
    int IMAGE_CRC_SEND = 0x88;

    /**
     * 全包crc校验结果（校验结果，主动信令）
     */
    int IMAGE_CRC_RECEIVE = 0x84;

    /**
     * OTA升级配置（断点 / 全包升级，主动信令）
     */
    int CONFIG_OTA_SEND = 0x86;

    /**
     * OTA升级配置（断点 / 半包升级，主动信令）
     */
    int CONFIG_OTA_RECEIVE = 0x87;

    /**
     * 数据结构（发送固件数据，主动信令）
     */
    int DATA_PACKET_SEND_RECEIVE = 0x85;

    /**
     * 左右耳版本信息查询（查询左右耳OTA版本，主动信令）
     */
    int VERSION_SEND = 0x8E;

    /**
     * 左右耳版本信息查询（查询左右耳OTA版本，主动信令）
     */
    int VERSION_RECEIVE = 0x8F;

    /**
     * 断点续传
     */
    int BREAK_POINT_SEND = 0x8C;

    /**
     * 断点续传
     */
    int BREAK_POINT_RECEIVE = 0x8D;

    /**
     * 二次确认覆盖固件
     */
    int OVERWRITE_CONFIRM_SEND = 0x92;

    /**
     * 二次确认覆盖固件
     */
    int OVERWRITE_CONFIRM_RECEIVE = 0x93;

    /**
     * 单侧OTA选侧
     */
    int SELECT_SIDE_SEND = 0x90;

    /**
     * 单侧OTA选侧
     */
    int SELECT_SIDE_RECEIVE = 0x91;

}
