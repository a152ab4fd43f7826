/*
 * Int codes for the actions a touch gesture can trigger while music plays. The IntDef lets lint
 * flag other ints wherever the annotation is applied. With source retention, the annotation is
 * gone at runtime, so values arriving from the device are not checked by it.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 音乐触摸功能
 *
 */

@IntDef({
        // The codes are not contiguous: 9 and 10 are absent and the last action is 11. Code that
        // indexes arrays or tests ranges by these values must allow for the gap.
        MediaTouchType.INVALID,
        MediaTouchType.PLAY_OR_PAUSE,
        MediaTouchType.SIRI_OR_ALEXA,
        MediaTouchType.ANC_MODE_SWITCH,
        MediaTouchType.PREVIOUS_SONG_ON_LEFT_EAR_And_NEXT_SONG_ON_RIGHT_EAR,
        MediaTouchType.LEFT_EAR_VOLUME_MINUS_RIGHT_EAR_VOLUME_PLUS,
        MediaTouchType.SLIDE_BACK_PREVIOUS_SONG_AND_SLIDE_FORWARD_NEXT_SONG,
        MediaTouchType.SLIDE_BACK_VOLUME_MINUS_AND_SLIDE_FORWARD_VOLUME_PLUS,
        MediaTouchType.LEFT_EAR_TALK_SWITCH_RIGHT_EAR,
        MediaTouchType.NEXT_SONG_ON_LEFT_EAR_And_PREVIOUS_SONG_ON_RIGHT_EAR})
@Retention(RetentionPolicy.SOURCE)
public @interface MediaTouchType {
    /**
     * 无效的
     */
    int INVALID = 0;

    /**
     * 播放/暂停
     */
    int PLAY_OR_PAUSE = 1;

    /**
     * 呼叫Siri/Alexa语音助手
     */
    int SIRI_OR_ALEXA = 2;

    /**
     * 切换ANC模式
     */
    int ANC_MODE_SWITCH = 3;

    /**
     * 左耳机为上一首，右耳机为下一首
     */
    int PREVIOUS_SONG_ON_LEFT_EAR_And_NEXT_SONG_ON_RIGHT_EAR = 4;

    /**
     * 左耳机减小音量，右耳机增加音量
     */
    int LEFT_EAR_VOLUME_MINUS_RIGHT_EAR_VOLUME_PLUS = 5;

    /**
     * 向后滑是上一首，向前滑是下一首
     */
    int SLIDE_BACK_PREVIOUS_SONG_AND_SLIDE_FORWARD_NEXT_SONG = 6;

    /**
     * 向后滑减小音量，向前滑增加音量
     */
    int SLIDE_BACK_VOLUME_MINUS_AND_SLIDE_FORWARD_VOLUME_PLUS = 7;

    /**
     * 左耳切换到右耳
     */
    int LEFT_EAR_TALK_SWITCH_RIGHT_EAR = 8;

    /**
     * 左耳机下一首，右耳机上一首
     */
    int NEXT_SONG_ON_LEFT_EAR_And_PREVIOUS_SONG_ON_RIGHT_EAR = 11;

}
