/*
 * Runs as a background Android service that sets up audio recording and fetches conversations once
 * the user is logged in. On creation it registers a login listener and configures the shared
 * RecordManager to record 16 kHz mono 16-bit PCM WAV files into a record directory. Each start
 * command either triggers a login, or, when already logged in and no request is in flight, resets
 * startSeq and starts the conversation fetch and record handler. The flag isReqConversation and
 * startSeq are state inherited from BaseZegoService.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.service.zego;

import android.content.Intent;
import android.media.AudioFormat;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.sollaria.module_base.BaseApplication;
import com.sollaria.module_base.base_util.FileUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

public class RtcZegoService extends BaseZegoService {


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("对讲后台:onCreate");
        addLoginListener();
        // init must come before the format, sample rate, encoding, channel and directory calls,
        // which all act on the instance's record config.
        RecordManager.getInstance().init(BaseApplication.getInstance(), true);
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.WAV);
        RecordManager.getInstance().getRecordConfig().setSampleRate(16000);
        RecordManager.getInstance().getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT);
        RecordManager.getInstance().getRecordConfig().setChannelConfig(AudioFormat.CHANNEL_IN_MONO);
        RecordManager.getInstance().changeRecordDir(FileUtils.createRecordeDir());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("对讲后台:onStartCommand");
        if (TUILogin.isUserLogined()) {
            // The flag keeps repeated start commands from issuing the conversation request again
            // while one is already marked as started.
            if (!isReqConversation) {
                startSeq = 0L;
                isReqConversation = true;
                getConversation();
                setDataRecordEventHandler();
            }
        } else {
            login();
        }

        // 0 equals Service.START_STICKY_COMPATIBILITY.
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("对讲后台:onDestroy");
        removeLoginListener();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
