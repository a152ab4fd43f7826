/*
 * Int codes for whether the left earbud, the right earbud or both are connected.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 耳机左右耳或双耳接入状态
 *
 */
@IntDef({
        // No code is 0; only BINAURAL (3) means both earbuds are connected.
        TWSStatus.LEFT_EAR,
        TWSStatus.RIGHT_EAR,
        TWSStatus.BINAURAL})
@Retention(RetentionPolicy.SOURCE)
public @interface TWSStatus {
    /**
     * 左耳
     */
    int LEFT_EAR = 1;

    /**
     * 右耳
     */
    int RIGHT_EAR = 2;

    /**
     * 双耳
     */
    int BINAURAL = 3;
}
