/*
 * Int codes naming the gesture a touch setting applies to. They fall into two families, MEDIA and
 * CALL, and are checked by lint through the source-retained IntDef.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 触摸类型
 *
 */

@IntDef({
        TouchType.MEDIA_SINGLE_TAP,
        TouchType.MEDIA_DOUBLE_TAP,
        TouchType.MEDIA_TRIPLE_TAP,
        TouchType.MEDIA_LONG_PRESS,
        TouchType.MEDIA_SLIDE,
        TouchType.CALL_SINGLE_TAP,
        TouchType.CALL_DOUBLE_TAP,
        TouchType.CALL_TRIPLE_TAP,
        TouchType.CALL_LONG_PRESS,
        TouchType.CALL_SLIDE
})
@Retention(RetentionPolicy.SOURCE)
public @interface TouchType {
    /**
     * media 指 音乐是在播放状态
     * call 指 来电或去电
     */


    int MEDIA_SINGLE_TAP = 1;
    int MEDIA_DOUBLE_TAP = 2;
    int MEDIA_TRIPLE_TAP = 3;
    int MEDIA_LONG_PRESS = 4;
    int MEDIA_SLIDE = 5;

    // Each CALL code is the MEDIA code for the same gesture plus 100; for example, double tap is 2
    // and 102, and slide is 5 and 105.
    int CALL_SINGLE_TAP = 101;
    int CALL_DOUBLE_TAP = 102;
    int CALL_TRIPLE_TAP = 103;
    int CALL_LONG_PRESS = 104;
    int CALL_SLIDE = 105;


}
