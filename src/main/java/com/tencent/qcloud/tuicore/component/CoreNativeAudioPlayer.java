/*
 * Plays one audio file at a time through a single MediaPlayer owned by an eagerly created
 * singleton. startPlay stores the path and callback, releases any earlier player, then prepares
 * synchronously and starts. Normal completion, player errors and thrown exceptions all end in
 * onPlayCompleted, which notifies the Callback, releases the player and clears the current path.
 * stopPlay and stopImPlay end playback on demand and differ in which listener they notify.
 * getAudioLastRecordPath keeps the last requested path after getPath has been cleared.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;

import com.blankj.utilcode.util.LogUtils;
import com.sollaria.module_base.BaseApplication;

public class CoreNativeAudioPlayer {

    private static final String TAG = "CoreAudioPlayer";

    private        MediaPlayer    mPlayer;
    private        Callback       mPlayCallback;
    private        String         mAudioRecordPath;
    private        String         mAudioLastRecordPath;
    private        Visualizer     mVisualizer;
    private AudioManager      mAudioManager = null;
    /**
     * Created when the class loads, so BaseApplication.getInstance() must already return the
     * application the first time this class is touched. The constructor is private, so getInstance
     * is the only way to reach the player.
     */
    private static CoreNativeAudioPlayer sInstance     = new CoreNativeAudioPlayer();

    public        com.tencent.qcloud.tuicore.component.CoreNativeAudioPlayer.IMCallback       mIMCallback;

    private CoreNativeAudioPlayer() {
        mAudioManager = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 音频可视化
     */
    private void setupVisualizer() {
        // 创建一个Visualizer来关联MediaPlayer
        mVisualizer = new Visualizer(mPlayer.getAudioSessionId());
        // 设置捕获数据大小
        mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1] / 2);
        // 注册监听
        mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                if (mPlayCallback != null) {
                    mPlayCallback.onFftDataCapture(bytes);
                }
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                if (mPlayCallback != null) {
                    mPlayCallback.onFftDataCapture(bytes);
                }
            }
        }, (int) (0.5f * Visualizer.getMaxCaptureRate()), true, false);
        // 启用可视化
        mVisualizer.setEnabled(true);
    }

    /**
     * 获取分贝值
     *
     * @param buffer 波形数据源
     * @return 分贝值
     */
    public int getDb(byte[] buffer) {
        // Uses at most the first 128 samples and returns 20·log10 of their mean square. Example:
        // 128 samples all equal to 10 give a sum of 12800, a mean of 100, and 20·log10(100) = 40.
        // The byte products are ints, so negative samples count like positive ones. An all-zero
        // window gives -Infinity, which the int cast turns into Integer.MIN_VALUE. An empty buffer
        // gives 0/0 = NaN, which casts to 0.
        int bufferSize = 128;
        int len        = Math.min(buffer.length, bufferSize);
        // 计算前 len 个采样的平方和
        double sum = 0;
        for (int i = 0; i < len; i++) {
            sum += buffer[i] * buffer[i];
        }
        // (normalize) This is a rough approximation from amplitude to dB
        double amplitude = sum / (len - 0);
        int db = (int) (20 * Math.log10(amplitude));
        return db;
    }

    public static com.tencent.qcloud.tuicore.component.CoreNativeAudioPlayer getInstance() {
        return sInstance;
    }

    /**
     * 开始播放
     *
     * @param path     语音路径
     * @param callback 播放回调
     */
    public void startPlay(String path, final Callback callback) {
        mAudioRecordPath = path;
        mAudioLastRecordPath = path;
        mPlayCallback = callback;
        try {
            // The new callback was stored above, so an earlier playback interrupted here gets no
            // completion call.
            stopInternalPlay();
            mPlayer = new MediaPlayer();

            int      currentMode = mAudioManager.getMode();
            LogUtils.i("蓝牙耳机开启:mode:" + currentMode);

            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 媒体音量调到最大
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Changes the device-wide music stream volume, not only this player's volume, and
            // nothing shown restores it.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
            mPlayer.setVolume(1f, 1f);

            mPlayer.setDataSource(path);
            // 设置播放完成监听
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases first, so the release inside onPlayCompleted finds mPlayer null and
                    // returns.
                    stopInternalPlay();
                    onPlayCompleted(true);
                }
            });
            //播放异常信息监听
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                /**
                 * @param mp
                 * @param what 错误类型
                 * @param extra 错误代码
                 * @return 返回 true，表示错误已处理
                 */
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    LogUtils.i("播放语音消息:播放异常");
                    onPlayCompleted(false);
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener, and the callback fires once with false.
                    return true;
                }
            });

            // prepare() blocks the calling thread until the source is ready. A bad path or
            // unreadable file throws here and goes to the catch block.
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("播放语音消息:播放异常:Exception:" + e.getMessage());
            stopInternalPlay();
            onPlayCompleted(false);
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        stopInternalPlay();
        // The current callback is told false before it is dropped.
        onPlayCompleted(false);
        mPlayCallback = null;
    }

    /**
     * 停止播放
     */
    public void stopImPlay() {
        // Unlike stopPlay, this notifies only mIMCallback. It neither disables the visualizer nor
        // clears the current path.
        stopInternalPlay();
        if(mIMCallback != null){
            mIMCallback.onPlayCompletion(false);
        }
        mPlayCallback = null;
    }

    /**
     * 停止播放
     */
    private void stopInternalPlay() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.release();
        mPlayer = null;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /**
     * 播放语音结束
     *
     * @param isCompleted 是否正常播放完成
     */
    private void onPlayCompleted(boolean isCompleted) {
        // The callback runs before the path is cleared, so it can still read getPath.
        if (mPlayCallback != null) {
            mPlayCallback.onCompletion(isCompleted);
        }

        if (mVisualizer != null) {
            mVisualizer.setEnabled(false);
        }

        stopInternalPlay();
        mAudioRecordPath = "";

    }

    public String getPath() {
        return mAudioRecordPath;
    }

    public String getAudioLastRecordPath() {
        return mAudioLastRecordPath;
    }

    public interface Callback {
        /**
         * 播放结束的回调
         *
         * @param isSuccess 播放是否是正常结束
         */
        void onCompletion(Boolean isSuccess);

        /**
         * 音频可视化数据
         *
         * @param bytes
         */
        void onFftDataCapture(byte[] bytes);
    }

    public interface IMCallback {

        /**
         * 播放结束的回调
         *
         * @param isSuccess 播放是否是正常结束
         */
        void onPlayCompletion(Boolean isSuccess);
    }

    public void setIMCallback(IMCallback IMCallback) {
        mIMCallback = IMCallback;
    }

}
