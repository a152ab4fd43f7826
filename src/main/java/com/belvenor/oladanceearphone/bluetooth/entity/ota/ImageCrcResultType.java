/*
 * Source-only annotation holding the int codes of the whole-image CRC reply that
 * BleOtaImageCrcResult parses. Codes 0x00 to 0x06 form a continuous run, and 99 lies outside it to
 * mark any other error.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImageCrcResultType {

    /**
     * 0x00：失败
     */
    int FAIL = 0x00;

    /**
     * 0x01：成功
     */
    int SUCCESS = 0x01;
    /**
     * 0x02：收到的数据包个数不一致
     */
    int RECEIVED_SIZE_ERROR = 0x02;

    /**
     * 0x03：写入flash地址错误
     */
    int WRITE_FLASH_OFFSET_ERROR = 0x03;

    /**
     * 0x04：分段CRC校验错误
     */
    int SEGMENT_VERIFY_ERROR = 0x04;

    /**
     * 0x05：断点起始位置错误
     */
    int BREAK_POINT_ERROR = 0x05;

    /**
     * 0x06：文件大小不匹配
     */
    int IMAGE_SIZE_ERROR = 0x06;

    /**
     * 99：其他错误
     */
    int OTHER_ERROR = 99;
}
