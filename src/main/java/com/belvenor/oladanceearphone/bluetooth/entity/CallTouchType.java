/*
 * Int codes for the actions a touch gesture can trigger during a call. The source-retained IntDef
 * means these are checked by lint only.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通话触摸的功能
 *
 */

@IntDef({
        // The codes skip 5, and MUTE is 6, so a range test such as 0..5 does not cover every
        // action.
        CallTouchType.INVALID,
        CallTouchType.ANSWER_THE_PHONE,
        CallTouchType.HANG_UP_THE_PHONE,
        CallTouchType.LEFT_EAR_VOLUME_MINUS_RIGHT_EAR_VOLUME_PLUS,
        CallTouchType.SLIDE_BACK_VOLUME_MINUS_AND_SLIDE_FORWARD_VOLUME_PLUS,
        CallTouchType.MUTE
})
@Retention(RetentionPolicy.SOURCE)
public @interface CallTouchType {
    /**
     * 无效的
     */
    int INVALID = 0;

    /**
     * 接听电话
     */
    int ANSWER_THE_PHONE = 1;

    /**
     * 挂断电话
     */
    int HANG_UP_THE_PHONE = 2;

    /**
     * 左耳机减小音量，右耳机增加音量
     */
    int LEFT_EAR_VOLUME_MINUS_RIGHT_EAR_VOLUME_PLUS = 3;

    /**
     * 向后滑减小音量，向前滑增加音量
     */
    int SLIDE_BACK_VOLUME_MINUS_AND_SLIDE_FORWARD_VOLUME_PLUS = 4;

    /**
     * 静音
     */
    int MUTE = 6;
}
