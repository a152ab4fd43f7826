/*
 * Source-only device-type codes, read by BleOtaVersion from byte 5 of the version reply: 0 for
 * both earbuds, 1 for the left earbud and 2 for the right.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TwsDeviceType {
    /**
     * 0x00：双耳
     */
    int STEREO = 0x00;

    /**
     * 0x01：左耳
     */
    int LEFT_EARBUD = 0x01;

    /**
     * 0x02：右耳
     */
    int RIGHT_EARBUD = 0x02;
}
