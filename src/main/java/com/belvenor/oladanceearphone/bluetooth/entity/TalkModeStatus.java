/*
 * Int codes that switch talk mode off (0) or on (1) during music playback.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 音乐播放时说话模式的开关
 *
 */
@IntDef({
        // Lint accepts only these two values where the annotation is applied.
        TalkModeStatus.TURN_OFF,
        TalkModeStatus.TURN_ON})
@Retention(RetentionPolicy.SOURCE)
public @interface TalkModeStatus {
    /**
     * 关闭
     */
    int TURN_OFF = 0;
    
    /**
     * 打开
     */
    int TURN_ON = 1;
}
