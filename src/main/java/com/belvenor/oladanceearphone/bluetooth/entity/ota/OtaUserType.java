/*
 * Source-only constants for what an OTA delivers: 0x01 for firmware and 0x02 for a language
 * package.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OtaUserType {
    /**
     * 0x01：固件升级
     */
    int FIRMWARE = 0X01;

    /**
     * 0x02：语言包升级
     */
    int LANGUAGE_PACKAGE = 0x02;
}
