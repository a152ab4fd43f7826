/*
 * Process-wide player for audio messages that plays a URL through the Zego media player taken from
 * ZegoAudioRoomManager and reports the outcome to one Callback. startPlay announces playback by
 * posting 0 on the RTC_PLAY_AUDIO_MESSAGE bus channel. Every path through onPlayCompleted
 * announces the end with a 1. The current path is kept only while playing, and the last path
 * outlives completion.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.blankj.utilcode.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.BaseApplication;
import com.sollaria.module_base.config.LiveBusConfig;
import com.tencent.qcloud.tuicore.manager.ZegoAudioRoomManager;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

/**
 * 基础音频播放器，不参与UI，通过回调通知播放状态
 */

public class CoreAudioPlayer {
    private static final String TAG = CoreAudioPlayer.class.getSimpleName();

    /**
     * Created eagerly when the class loads, so BaseApplication must already be initialized by
     * then.
     */
    private static CoreAudioPlayer sInstance = new CoreAudioPlayer();
    private MediaPlayer mPlayer;
    private Callback mPlayCallback;
    /**
     * URL being played now; onPlayCompleted resets it to an empty string.
     */
    private String mAudioRecordPath;
    /**
     * Last URL passed to startPlay, kept after completion.
     */
    private String mAudioLastRecordPath;
    private AudioManager mAudioManager = null;
    public IMCallback mIMCallback;

    private CoreAudioPlayer() {
        mAudioManager = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    public interface Callback {
        public void onCompletion(Boolean success);
        public void onFftDataCapture(byte[] bytes);
    }

    public static CoreAudioPlayer getInstance() {
        return sInstance;
    }

    public void startPlay(final String url, final Callback callback) {
        mAudioRecordPath = url;
        mAudioLastRecordPath = mAudioRecordPath;
        mPlayCallback = callback;
        // The player is fetched again on each start, and the previous Callback is replaced without
        // being told that its playback completed.
        mZegoAudioEffectPlayer = ZegoAudioRoomManager.get().getZegoPlayer();
        LiveEventBus.get(LiveBusConfig.RTC.RTC_PLAY_AUDIO_MESSAGE, Integer.class).post(0);

        // Only the PLAY_ENDED state is acted on, and it reports success; other states are just
        // logged.
        mZegoAudioEffectPlayer.setEventHandler(new IZegoMediaPlayerEventHandler() {
            @Override
            public void onMediaPlayerStateUpdate(ZegoMediaPlayer zegoMediaPlayer, ZegoMediaPlayerState zegoMediaPlayerState, int errorCode) {
                super.onMediaPlayerStateUpdate(zegoMediaPlayer, zegoMediaPlayerState, errorCode);
                LogUtils.iTag(TAG, "ZEGO 播放器:onMediaPlayerStateUpdate：" + errorCode);
                if (zegoMediaPlayerState == ZegoMediaPlayerState.PLAY_ENDED) {
                    onPlayCompleted(true);
                }
            }
        });
        mZegoAudioEffectPlayer.enableRepeat(false);
        mZegoAudioEffectPlayer.setPlayVolume(200);
        mZegoAudioEffectPlayer.setPlaySpeed(1f);
        // 资源加载的事件回调
        mZegoAudioEffectPlayer.loadResource(url, new IZegoMediaPlayerLoadResourceCallback() {
            @Override
            public void onLoadResourceCallback(int errorCode) {
                LogUtils.iTag(TAG, "ZEGO 播放器:errorCode：" + errorCode);
                if (errorCode == 0) {
                    mZegoAudioEffectPlayer.start();
                    if (mPlayCallback != null) {
                        // After a successful load the callback receives a 2-byte array of zeros
                        // right after playback starts.
                        mPlayCallback.onFftDataCapture(new byte[2]);
                    }
                } else {
                    // Any nonzero load error reports failure through the same completion path.
                    onPlayCompleted(false);
                }
            }
        });
    }

    public void stopPlay() {
        if (mZegoAudioEffectPlayer != null) {
            mZegoAudioEffectPlayer.stop();
        }
        // Reports failure to the callback before clearing it, so a stopped play reaches the caller
        // as onCompletion(false).
        onPlayCompleted(false);
        mPlayCallback = null;
    }

    public void stopImPlay() {
        if (mZegoAudioEffectPlayer != null) {
            mZegoAudioEffectPlayer.stop();
        }
        // Unlike stopPlay, only the IM callback hears about the stop; the current path is not
        // cleared and no bus event is posted.
        if (mIMCallback != null) {
            mIMCallback.onPlayCompletion(false);
        }
        mPlayCallback = null;
    }

    public void releasePlay() {
        mPlayCallback = null;
        if (mZegoAudioEffectPlayer != null) {
            // With the handler removed, a later PLAY_ENDED no longer reaches onPlayCompleted.
            mZegoAudioEffectPlayer.setEventHandler(null);
        }
    }

    public boolean isPlaying() {
        // False before the first startPlay, because the player is only fetched there.
        return mZegoAudioEffectPlayer != null && mZegoAudioEffectPlayer.getCurrentState() == ZegoMediaPlayerState.PLAYING;
    }

    private void onPlayCompleted(boolean success) {
        if (mPlayCallback != null) {
            mPlayCallback.onCompletion(success);
        }

        if (mPlayer != null) {
            mPlayer = null;
        }

        // From here getPath returns an empty string, while getAudioLastRecordPath still returns
        // the URL.
        mAudioRecordPath = "";
        // Posts 1 on the playback channel after a 5 ms delay.
        LiveEventBus.get(LiveBusConfig.RTC.RTC_PLAY_AUDIO_MESSAGE, Integer.class).postDelay(1, 5);
    }

    public String getPath() {
        return mAudioRecordPath;
    }

    public String getAudioLastRecordPath() {
        return mAudioLastRecordPath;
    }

    public void setIMCallback(IMCallback imCallback) {
        this.mIMCallback = imCallback;
    }

    public interface IMCallback {
        public void onPlayCompletion(Boolean success);
    }

    /**
     * Assigned in startPlay and null until then, which stopPlay, stopImPlay, releasePlay and
     * isPlaying all check.
     */
    private ZegoMediaPlayer mZegoAudioEffectPlayer;


}
