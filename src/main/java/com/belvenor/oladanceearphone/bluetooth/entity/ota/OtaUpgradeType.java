/*
 * Source-only int constants for the two upgrade speeds, normal (0x01) and fast (0x02).
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OtaUpgradeType {
    /**
     * 普通模式
     */
    int NORMAL_MODE = 0x01;

    /**
     * 速度模式
     */
    int FAST_MODE = 0x02;
}
