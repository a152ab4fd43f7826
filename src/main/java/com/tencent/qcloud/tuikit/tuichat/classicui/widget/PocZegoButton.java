/*
 * Drives a hold-to-talk button for a voice room. A press starts a short debounce timer, then
 * requests the speaking slot from the server in grab mode, and on success starts publishing the
 * audio stream; letting go stops the stream and returns the slot. Progress is tracked per user in
 * the shared currentRecord map: "3" means a slot request is in flight, "1" means the slot is held
 * and publishing, "2" means a release is running, and "0" means idle; most entry points refuse to
 * act while the value is "2". TencentKit flags record whether the finger is still down, so
 * asynchronous results that arrive after release either skip publishing or post a stop event. Two
 * subscription containers keep the press path (compositeDisposable, mRxInterval) apart from the
 * release path (releaseCompositeDisposable, mReleaseRxInterval).
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.rxjava.RxCommon;
import com.sollaria.module_base.rxjava.RxInterval;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.CoreAudioPlayer;
import com.tencent.qcloud.tuicore.interfaces.IZegoDataRecordEvent;
import com.tencent.qcloud.tuicore.manager.TuiBTChatManager;
import com.tencent.qcloud.tuicore.manager.ZegoAudioRoomManager;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.util.RtcLogHelper;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.util.PermissionUtils;
import com.zlw.main.recorderlib.RecordManager;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * All state read here (roomId, currentRecord, telephonyManager, pttEvent, the talk layout views,
 * the disposables and intervals) comes from PocZegoBaseButton fields.
 */
public class PocZegoButton extends PocZegoBaseButton {

    /**
     * While true, onTouchEvent swallows every event and startHandlerDown returns early, so the
     * button stays inert until the flag is cleared.
     */
    public void setIsdDisable(boolean isdDisable) {
        this.isdDisable = isdDisable;
    }

    public PocZegoButton(Context context) {
        super(context);
        initAnim();
    }

    public  PocZegoButton(Context context, AttributeSet attr) {
        super(context, attr);
        initAnim();
    }

    public  PocZegoButton(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
        // Only this constructor assigns mContext; the other two do not set it here.
        mContext = context;
        initAnim();
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true on every path so the button consumes the whole gesture; with the button
        // disabled or no room set, nothing else happens.
        if (isdDisable || TextUtils.isEmpty(roomId)) return true;
        // An action type of "1" or "2" blocks both press and release, so a gesture started under
        // another action cannot start or stop a talk here.
        String typeAction = TencentKit.get().getActionType();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                //如果为1或2不给按下手势
                if(TextUtils.equals(typeAction, "1") || TextUtils.equals(typeAction, "2")) {
                    return true;
                }

                boolean default_rel = TextUtils.equals(currentRecord.get(TUILogin.getUserId()), "2");
                //正在释放上次推流
                if (default_rel) {
                    logMessage("正在释放上次资源，等待下次倒计时");
                    return true;
                }
                // 检测拨号中
                if (PermissionUtils.getPermission(getContext(), Manifest.permission.READ_PHONE_STATE)) {
                    if (telephonyManager != null &&
                            (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING
                                    || telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK)) {
                        logMessage("startHandlerDown:当前在通话中");
                        return true;
                    }
                }

                // The touch-down hook fires before any slot is requested, so it signals the
                // gesture, not a granted talk.
                if (pttEvent != null) {
                    pttEvent.OnTouchDown();
                }


                // Marks the finger as down and resets the action type to "0" before the debounce
                // starts; the async steps later read isActionDownOrUp to see whether the user is
                // still holding.
                isTouching = true;
                TencentKit.get().setActionDownOrUp( true);
                TencentKit.get().setActionType("0");
                TencentKit.get().setCurrentActionType("0");
                TencentKit.get().setActionTime(System.currentTimeMillis());
                // Delay 1 gives the debounce timer a 100 ms initial delay; the phone-call check in
                // startHandlerDown runs only for delay 0, and it was already done above.
                startHandlerDown(1);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(TextUtils.equals(typeAction, "1") || TextUtils.equals(typeAction, "2")) {
                    return true;
                }
                boolean up_rel = TextUtils.equals(currentRecord.get(TUILogin.getUserId()), "2");
                //正在释放上次推流
                if (up_rel) {
                    logMessage("正在释放上次资源，等待下次倒计时");
                    return true;
                }

                // On release or cancel, stopTalk decides whether to return a held slot or just
                // abort a pending request.
                stopTalk();

                break;
        }
        return true;
    }

    /**
     * Ends a press. Status "1" means the slot is held, so it goes through the timed release in
     * releaseRtcGrasp. Any other status (idle, or a request still in flight) cancels the debounce
     * timer and the pending grab, asks the server to release, and sets the status to "0" straight
     * away.
     */
    public void stopTalk () {
        logMessage("释放对讲事件开始");
        TencentKit.get().setActionDownOrUp( false);
        String record_status = this.currentRecord.get(TUILogin.getUserId());

        if (TextUtils.equals(record_status, "1")) {
            // 调用 释放讲话资源
            logMessage("释放对讲事件:抢到麦了，开始释放资源:status:" + record_status);

            releaseRtcGrasp();
        } else {
            logMessage("释放对讲事件:没有抢到麦，释放资源和调用释放接口");
            isTouching = false;
            // compositeDisposable is the container handed to the debounce interval and to the grab
            // request, so disposing it stops both.
            compositeDisposable.dispose();
            if (mRxInterval != null) {
                mRxInterval.disposable();
            }

            // Sent even though no slot was held, so a slot the server granted while the finger was
            // lifting is still returned; it runs on its own fresh container.
            rtcReleaseSyncStart();

            this.currentRecord.put(TUILogin.getUserId(), "0");
            TencentKit.get().releaseTalkAction();
            mTalkLayout.setVisibility(View.GONE);
            mTalkTips.setVisibility(View.INVISIBLE);
            mRecordWaveView.setVisibility(View.INVISIBLE);
        }

        // The idle colours and background are restored in both branches.
        setTextColor(Color.parseColor("#292929"));
        setBackgroundResource(R.drawable.chat_talk_btn_bg);
    }

    /**
     * Shows the talking tips and waveform and installs a recording-progress listener that enforces
     * a 60 second limit per talk. isCountDown is cleared here so the automatic release below can
     * fire once for this talk.
     */
    public  void afterPushStream () {
        mTalkTips.setVisibility(View.VISIBLE);
        mRecordWaveView.setVisibility(View.VISIBLE);
        isCountDown = false;

        TencentKit.get().setZegoDataRecordEvent(new IZegoDataRecordEvent() {
            @Override
            public void onCapturedDataRecordProgressUpdate(ZegoDataRecordProgress progress, ZegoDataRecordConfig config, ZegoPublishChannel channel) {

                LogUtils.i("触摸事件:onDurationChange:mDuration：" + progress.duration);
                // Remaining whole seconds. Duration is in milliseconds and integer division
                // truncates: 56500 ms gives 56, and 60 - 56 = 4 shows the release warning with 4.
                // 54999 ms gives 54, leaving 6, so the plain talking text stays.
                long DurationTime = 60 - (progress.duration / 1000);

                if (DurationTime < 6) {
                    String text = TUIUtils.getString(R.string.tim_talk_btn_realse_tips);
                    mTalkTips.setText((String.format(text, DurationTime)));
                } else {
                    mTalkTips.setText(TUIUtils.getString(R.string.tim_release_talking));
                }

                // At 60000 ms the talk ends as if the finger were lifted; isCountDown stops later
                // progress updates from starting a second release.
                if (progress.duration >= 60000 && !isCountDown) {
                    isCountDown = true;
                    TencentKit.get().setActionDownOrUp( false);
                    RecordManager.getInstance().setRecordDataListener(null);
                    setTextColor(Color.parseColor("#292929"));
                    setBackgroundResource(R.drawable.chat_talk_btn_bg);
                    releaseRtcGrasp();
                }

                // 上报麦克风状态
                long currentTimeMillis2 = System.currentTimeMillis();
                // Reports the mic status at most once every 2000 ms, and only in grab mode;
                // mReportTime holds the time of the last report.
                if (currentTimeMillis2 - mReportTime >= 2000 && !TextUtils.isEmpty(roomId)) {
                    mReportTime = currentTimeMillis2;

                    if (ZegoAudioRoomManager.get().isGrabMode()) {
                        rtcReportStatus(roomId);
                    }
                }
            }
        });
    }

    /**
     * Restarts publishing only while the finger is down and the slot is held (status "1"); the
     * publisher state is reset to -1 first, as in rtcReadyToPush.
     */
    public void pushOnAgain () {
        if (TencentKit.get().isActionDownOrUp()) {
            // 调用 重新推流
            String record_status = this.currentRecord.get(TUILogin.getUserId());
            logMessage("pushOnAgain:当前状态：status:" + record_status);
            if (TextUtils.equals(record_status, "1")) {
                TencentKit.get().setZegoPublisherState(-1);
                ZegoAudioRoomManager.get().startPublishingStream();
            }
        }
    }

    /**
     * Starts the press debounce. It checks call state, the disabled flag, the room and the record
     * permission, then runs a 100 ms interval whose callback requests the slot. delay 1 adds a 100
     * ms initial delay; delay 0 fires without one and also runs the phone-call check.
     */
    public void startHandlerDown (int delay) {
        // 检测拨号中
        if (delay == 0 && PermissionUtils.getPermission(getContext(), Manifest.permission.READ_PHONE_STATE)) {
            if (telephonyManager != null &&
                    (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING
                            || telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK)) {
                logMessage("startHandlerDown:当前在通话中");
                return;
            }
        }


        // This check sits after the call check, so callers that bypass onTouchEvent still stop
        // here on a disabled button or empty room.
        if (isdDisable || TextUtils.isEmpty(roomId)) return;

        // Without microphone permission the press is dropped: the request's result callback is
        // empty and the talk action is released at once, so the user must press again after
        // granting.
        if (!PermissionUtils.getPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
            PermissionX.init(mFragment)
                    .permissions(Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onExplainRequestReason(
                            (ExplainReasonCallback) (scope, deniedList) -> ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_permission_empty)))
                    .request(
                            (RequestCallback) (allGranted, grantedList, deniedList) -> {

                            });
            TencentKit.get().releaseTalkAction();
            return;
        }

        // 上次资源仍在释放中，不再申请
        boolean default_down = TextUtils.equals(this.currentRecord.get(TUILogin.getUserId()), "2");
        if (default_down) {
            logMessage("正在释放上次资源，等待下次倒计时");
            return;
        }

        // mCurrentTime and the RtcLogHelper start time mark the start of this press for the timing
        // logs.
        mCurrentTime = System.currentTimeMillis();
        RtcLogHelper.get().setStartTime(mCurrentTime);

        isTouching = true;
        // Any audio that is playing is stopped before the mic is taken.
        CoreAudioPlayer.getInstance().stopPlay();
        TencentKit.get().setActionTime(System.currentTimeMillis());
        setTextColor(Color.parseColor("#FFFFFF"));

        setBackgroundResource(R.drawable.chat_talk_btn_press_bg);
        mTalkTips.setVisibility(View.INVISIBLE);
        mRecordWaveView.setVisibility(View.INVISIBLE);
        // Earlier press subscriptions are cleared and a new container is made, so a stale debounce
        // timer from an earlier press cannot fire into this one.
        if (compositeDisposable != null) compositeDisposable.clear();
        compositeDisposable = new CompositeDisposable();
        mRxInterval = new RxInterval(compositeDisposable, 0, 1);
        // Ticks every 100 ms, with the unit set below.
        mRxInterval.setDuration(100L);

        mRxInterval.setInitialDelay(delay == 1 ? 100L : 0L);

        mRxInterval.setUnit(TimeUnit.MILLISECONDS);

        logMessage("防抖倒计时开始");

        RxJavaTools.createInterval(mRxInterval);

        // The play-start flag is cleared on every press; the release paths read it to decide
        // whether to play the end tone.
        TencentKit.get().setPlayStart( false);

        mRxInterval.setOnRxInterval(new RxInterval.onRxInterval() {
            @Override
            public void onExcept(Throwable e) {
                logMessage("执行倒计时异常");

                mRxInterval.disposable();
                compositeDisposable.dispose();
            }

            @Override
            public void onDone(int step) {

                // Step 1 only tears the timer down; any other step goes on to the grab, unless a
                // release is pending.
                if (step == 1) {
                    mRxInterval.disposable();
                    compositeDisposable.dispose();
                    return;
                }

                // The release status is checked again at tick time; on "2" it returns without
                // disposing the timer, so a later tick can try again.
                boolean flag = TextUtils.equals(currentRecord.get(TUILogin.getUserId()), "2");
                //正在释放上次推流
                if (flag) {
                    logMessage("正在释放上次资源，等待下次倒计时");
                    return;
                }

                mRxInterval.disposable();
                // SCO is flagged open before the grab; the grab's success path only starts
                // publishing while isScoOpen is still true.
                TuiBTChatManager.shared().setScoOpen(true);

                ZegoAudioRoomManager.get().releasePlayer();

                // 执行抢麦接口
                getRtcGrasp();
            }
        });
    }

    // 获取讲话资源
    public void getRtcGrasp() {
        // The handler runs the grab request and returns its code. Outside grab mode no request is
        // made and 1 is returned, so the talk goes straight to publishing. Status "3" marks a
        // request in flight.
        RxJavaTools.createObservable(new RxCommon<Integer>(compositeDisposable) {
            @Override
            public Integer handler() {

                if (ZegoAudioRoomManager.get().isGrabMode()) {
                    currentRecord.put(TUILogin.getUserId(), "3");
                    logMessage("开始申请麦的权限:" + recordTime());
                    // The in-ear mic is switched off while waiting and switched back on only when
                    // the grab returns 1.
                    TuiBTChatManager.shared().setInEarMic(false);
                    return OkGoTools.getRtcGraspSync(roomId);
                }

                return 1;
            }

            @Override
            public void success(Integer data) {
                // 成功意味讲话状态获取成功
                logMessage("申请权限完成:是否有权限:" + data + " :抢麦的时间:" + recordTime());
                // 1 means granted. 0 shows the slot-taken message, and any other code shows a
                // generic error after the idle look is restored.
                if (data == 1) {// 成功

                    // Disposing the press container here ends this press's debounce and grab
                    // subscriptions.
                    compositeDisposable.dispose();

                    TuiBTChatManager.shared().setInEarMic(true);

                    // Publishing starts only if SCO is open and the finger is still down; if the
                    // finger was lifted during the request, stopTalk has already asked the server
                    // to release.
                    if (TuiBTChatManager.shared().isScoOpen() && TencentKit.get().isActionDownOrUp()) {
                        logMessage("申请权限完成:已就绪开始推流:");
                        rtcReadyToPush();
                    }
                } else {
                    setTextColor(Color.parseColor("#292929"));
                    setBackgroundResource(R.drawable.chat_talk_btn_bg);

                    if (data == 0) {
                        ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_rtc_crap));
                    } else {
                        ToastUtil.toastShortMessage(TUIUtils.getString(R.string.api_tip_title));
                    }
                }
            }

            @Override
            public void failure(Throwable e) {
                logMessage("申请权限失败:" + e.getMessage() + " :抢麦的时间:" + recordTime());
                // On failure the status goes back to idle so the next press is not blocked.
                currentRecord.put(TUILogin.getUserId(), "0");
                setTextColor(Color.parseColor("#292929"));
                setBackgroundResource(R.drawable.chat_talk_btn_bg);
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.api_tip_title));
            }
        });
    }

    /**
     * If the finger is already up, this posts a stop-stream event instead of publishing. Otherwise
     * it shows the talking layout with tips and waveform hidden until afterPushStream reveals
     * them. It sets status "1" so a later release goes through releaseRtcGrasp, and it starts
     * publishing.
     */
    private void rtcReadyToPush () {
        if (!TencentKit.get().isActionDownOrUp()) {
            LiveEventBus.get(LiveBusConfig.RTC.RTC_STOP_CONVERSATION_STREAM).post(1);
            return;
        }

        mTalkLayout.setVisibility(View.VISIBLE);
        mTalkTips.setVisibility(View.GONE);
        mRecordWaveView.setVisibility(View.GONE);
        mTalkTips.setText(TUIUtils.getString(R.string.tim_release_talking));
        this.currentRecord.put(TUILogin.getUserId(), "1");
        TencentKit.get().setZegoPublisherState(-1);
        if (pttEvent != null) {
            pttEvent.OnPushDown();
        }

        // The finger state is read again right before publishing starts.
        if (TencentKit.get().isActionDownOrUp()) {
            logMessage("开始推流和录制");
            mCurrentPushTime = System.currentTimeMillis();
            RtcLogHelper.get().setStartPushTime(mCurrentPushTime);
            ZegoAudioRoomManager.get().startPublishingStream();
        }
    }

    /**
     * Returns a held slot in two stages. Status becomes "2" at once, so new presses are refused.
     * Then a one-shot timer with a 100 ms initial delay may play the end tone, and when that
     * finishes it calls rtcReleaseSync, which sets the status back to "0".
     */
    public  void releaseRtcGrasp () {

        this.currentRecord.put(TUILogin.getUserId(), "2");
        mTalkLayout.setVisibility(View.GONE);
        mTalkTips.setVisibility(View.INVISIBLE);
        mRecordWaveView.setVisibility(View.INVISIBLE);

        if (pttEvent != null) {
            pttEvent.OnPushUp();
        }

        //重新初始化释放用的订阅容器
        if (releaseCompositeDisposable != null) releaseCompositeDisposable.dispose();
        releaseCompositeDisposable = new CompositeDisposable();

        // 倒计时 0.1 秒
        mReleaseRxInterval = new RxInterval(releaseCompositeDisposable, 0, 1);
        mReleaseRxInterval.setDuration(100);
        mReleaseRxInterval.setInitialDelay(100);
        mReleaseRxInterval.setUnit(TimeUnit.MILLISECONDS);
        LogUtils.i("按钮事件:执行倒计时开始");
        RxJavaTools.createInterval(mReleaseRxInterval);

        TencentKit.get().setMainTalk( false);


        mReleaseRxInterval.setOnRxInterval(new RxInterval.onRxInterval() {

            @Override
            public void onExcept(Throwable e) {
                // On a timer error the release still completes: recording stops and the same
                // tone-then-release path runs, so the status does not stay at "2".
                LogUtils.i("按钮事件:释放房间资源异常");

                mReleaseRxInterval.disposable();
                // isPlayStart decides whether the end tone plays first; without it the server
                // release runs at once.
                if (TencentKit.get().isPlayStart()) {

                    ZegoAudioRoomManager.get().stopRecording();

                    ZegoAudioRoomManager.get().playStart(2);

                    // The listener clears itself on completion, so a later playback does not
                    // trigger another release.
                    ZegoAudioRoomManager.get().setEventMediaPlayer(new ZegoAudioRoomManager.EventMediaPlayer() {
                        @Override
                        public void onCompletion() {
                            // 播放完毕，执行
                            ZegoAudioRoomManager.get().setEventMediaPlayer(null);
                            TencentKit.get().setMainTalk( false);
                            ZegoAudioRoomManager.get().mutePublishStreamAudio(false);
                            rtcReleaseSync();
                        }
                    });
                } else {// 不处理监听，仅释放接口

                    ZegoAudioRoomManager.get().setEventMediaPlayer(null);
                    TencentKit.get().setMainTalk(false);
                    rtcReleaseSync();
                }
            }

            @Override
            public void onDone(int step) {
                // Only step 1 acts here; other step values are ignored.
                if (step == 1) {
                    mReleaseRxInterval.disposable();

                    if (TencentKit.get().isPlayStart()) {
                        LogUtils.i("按钮事件:播放音效 onDone");
                        // 播放结束音
                        ZegoAudioRoomManager.get().playStart(2);

                        ZegoAudioRoomManager.get().setEventMediaPlayer(new ZegoAudioRoomManager.EventMediaPlayer() {
                            @Override
                            public void onCompletion() {
                                // 播放完毕，执行
                                LogUtils.i("按钮事件:播放音效 onCompletion");
                                ZegoAudioRoomManager.get().setEventMediaPlayer(null);
                                TencentKit.get().setMainTalk( false);
                                ZegoAudioRoomManager.get().mutePublishStreamAudio(false);
                                rtcReleaseSync();
                            }
                        });
                    } else {// 不处理监听，仅释放接口

                        ZegoAudioRoomManager.get().setEventMediaPlayer(null);
                        TencentKit.get().setMainTalk(false);

                        rtcReleaseSync();
                    }
                }
            }
        });
    }

    // 挂断时释放讲话资源
    public  void releaseRtcHangUp () {

        // This is the hang-up version of releaseRtcGrasp. It uses a 50 ms timer instead of 100 ms
        // and resets the button colours at once. Recording stops before the end tone in both
        // callbacks, and the last step is rtcReleaseSyncHandUp, which also notifies the room.
        this.currentRecord.put(TUILogin.getUserId(), "2");
        mTalkLayout.setVisibility(View.GONE);
        mTalkTips.setVisibility(View.INVISIBLE);
        mRecordWaveView.setVisibility(View.INVISIBLE);

        if (pttEvent != null) {
            pttEvent.OnPushUp();
        }

        //重新初始化释放用的订阅容器
        if (releaseCompositeDisposable != null) releaseCompositeDisposable.dispose();
        releaseCompositeDisposable = new CompositeDisposable();

        // 倒计时 0.05 秒
        mReleaseRxInterval = new RxInterval(releaseCompositeDisposable, 0, 1);
        mReleaseRxInterval.setDuration(50);
        mReleaseRxInterval.setInitialDelay(50);
        mReleaseRxInterval.setUnit(TimeUnit.MILLISECONDS);
        LogUtils.i("按钮事件:执行倒计时开始");
        RxJavaTools.createInterval(mReleaseRxInterval);

        TencentKit.get().setMainTalk( false);
        setTextColor(Color.parseColor("#292929"));

        setBackgroundResource(R.drawable.chat_talk_btn_bg);

        mReleaseRxInterval.setOnRxInterval(new RxInterval.onRxInterval() {

            @Override
            public void onExcept(Throwable e) {
                LogUtils.i("按钮事件:释放房间资源异常");

                mReleaseRxInterval.disposable();
                if (TencentKit.get().isPlayStart()) {

                    ZegoAudioRoomManager.get().stopRecording();

                    ZegoAudioRoomManager.get().playStart(2);

                    ZegoAudioRoomManager.get().setEventMediaPlayer(new ZegoAudioRoomManager.EventMediaPlayer() {
                        @Override
                        public void onCompletion() {
                            // 播放完毕，执行
                            ZegoAudioRoomManager.get().setEventMediaPlayer(null);
                            TencentKit.get().setMainTalk( false);
                            ZegoAudioRoomManager.get().mutePublishStreamAudio(false);
                            rtcReleaseSyncHandUp();
                        }
                    });
                } else {// 不处理监听，仅释放接口

                    ZegoAudioRoomManager.get().setEventMediaPlayer(null);
                    TencentKit.get().setMainTalk(false);
                    rtcReleaseSyncHandUp();
                }
            }

            @Override
            public void onDone(int step) {

                // As in releaseRtcGrasp, only step 1 acts; other step values are ignored.
                if (step == 1) {
                    mReleaseRxInterval.disposable();
                    if (TencentKit.get().isPlayStart()) {
                        // 停止录制
                        ZegoAudioRoomManager.get().stopRecording();

                        ZegoAudioRoomManager.get().playStart(2);
                        ZegoAudioRoomManager.get().setEventMediaPlayer(new ZegoAudioRoomManager.EventMediaPlayer() {
                            @Override
                            public void onCompletion() {
                                // 播放完毕，执行
                                ZegoAudioRoomManager.get().setEventMediaPlayer(null);
                                TencentKit.get().setMainTalk( false);
                                ZegoAudioRoomManager.get().mutePublishStreamAudio(false);
                                rtcReleaseSyncHandUp();
                            }
                        });
                    } else {// 不处理监听，仅释放接口
                        ZegoAudioRoomManager.get().setEventMediaPlayer(null);
                        TencentKit.get().setMainTalk(false);

                        rtcReleaseSyncHandUp();
                    }
                }
            }
        });
    }

    /**
     * Sends the same release request and runs the same cleanup as rtcReleaseSync, then calls
     * sendCmdRoom to notify the room. Success and failure do the same work, so a failed server
     * release still resets local state to idle.
     */
    public void rtcReleaseSyncHandUp() {
        RxJavaTools.createObservable(new RxCommon<Boolean>(releaseCompositeDisposable) {
            @Override
            public Boolean handler() {
                if (ZegoAudioRoomManager.get().isGrabMode()) {
                    return OkGoTools.rtcReleaseSync(roomId);
                }
                return true;
            }

            @Override
            public void success(Boolean flag) {
                logMessage("按钮事件:申请权限:释放房间资源:" + flag + "  time:" + recordStopTime());

                //取消订阅倒计时
                releaseCompositeDisposable.dispose();

                isTouching = false;

                currentRecord.put(TUILogin.getUserId(), "0");

                // 清除状态
                TencentKit.get().releaseTalkAction();

                // 停止推流
                ZegoAudioRoomManager.get().stopPublishingStream();
                ZegoAudioRoomManager.get().stopRecording();

                // postDelay sends 1 on the SCO channel after a 5 ms delay, whatever the release
                // result was.
                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_SCO).postDelay(1, 5);

				// 通知房间已放麦
                ZegoAudioRoomManager.get().sendCmdRoom(roomId);
            }

            @Override
            public void failure(Throwable e) {

                // The failure path mirrors success step for step, so local state never depends on
                // the server answer.
                logMessage("按钮事件:申请权限:释放房间资源" + e.getMessage() + "  time:" + recordStopTime());
                releaseCompositeDisposable.dispose();

                isTouching = false;

                currentRecord.put(TUILogin.getUserId(), "0");

                // 清除状态
                TencentKit.get().releaseTalkAction();

                // 停止推流
                ZegoAudioRoomManager.get().stopPublishingStream();
                ZegoAudioRoomManager.get().stopRecording();

                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_SCO).postDelay(1, 5);

				// 通知房间已放麦
                ZegoAudioRoomManager.get().sendCmdRoom(roomId);
            }
        });
    }

    // 释放讲话资源
    public void rtcReleaseSync() {
        // Returns the slot to the server in grab mode; outside it the result is just true.
        // Afterwards it always clears local talk state: status "0", isTouching false, stream and
        // recording stopped. The boolean result is only logged, and failure runs the same cleanup.
        RxJavaTools.createObservable(new RxCommon<Boolean>(releaseCompositeDisposable) {
            @Override
            public Boolean handler() {
                if (ZegoAudioRoomManager.get().isGrabMode()) {
                    return OkGoTools.rtcReleaseSync(roomId);
                }
                return true;
            }

            @Override
            public void success(Boolean flag) {
                logMessage("按钮事件:申请权限:释放房间资源:" + flag + "  time:" + recordStopTime());
                //取消订阅倒计时
                releaseCompositeDisposable.dispose();

                isTouching = false;

                // Setting "0" here is what lets onTouchEvent and startHandlerDown accept the next
                // press after a release.
                currentRecord.put(TUILogin.getUserId(), "0");

                // 清除状态
                TencentKit.get().releaseTalkAction();

                // 停止推流
                ZegoAudioRoomManager.get().stopPublishingStream();
                ZegoAudioRoomManager.get().stopRecording();

                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_SCO).postDelay(1, 5);
            }

            @Override
            public void failure(Throwable e) {

                logMessage("按钮事件:申请权限:释放房间资源" + e.getMessage() + "  time:" + recordStopTime());
                releaseCompositeDisposable.dispose();

                isTouching = false;

                currentRecord.put(TUILogin.getUserId(), "0");

                // 清除状态
                TencentKit.get().releaseTalkAction();

                // 停止推流
                ZegoAudioRoomManager.get().stopPublishingStream();
                ZegoAudioRoomManager.get().stopRecording();

                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_SCO).postDelay(1, 5);
            }
        });
    }

    /**
     * Release used when no slot was held. It makes a fresh release container, sends the same
     * release request in grab mode, and on either outcome stops the local preview and posts the
     * SCO event. It does not change the status or stop publishing; stopTalk sets "0" itself right
     * after calling it.
     */
    public void rtcReleaseSyncStart() {

        //重新初始化释放用的订阅容器
        if (releaseCompositeDisposable != null) releaseCompositeDisposable.dispose();
        releaseCompositeDisposable = new CompositeDisposable();

        RxJavaTools.createObservable(new RxCommon<Boolean>(releaseCompositeDisposable) {
            @Override
            public Boolean handler() {

                if (ZegoAudioRoomManager.get().isGrabMode()) {
                    return OkGoTools.rtcReleaseSync(roomId);
                }

                return true;
            }

            @Override
            public void success(Boolean flag) {
                //取消订阅
                releaseCompositeDisposable.dispose();

                // 释放本地预览
                ZegoAudioRoomManager.get().stopPreview();
                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_SCO).postDelay(1, 5);
            }

            @Override
            public void failure(Throwable e) {
                // Failure runs the same preview stop and SCO event as success, so the button is
                // never left waiting on the server.
                releaseCompositeDisposable.dispose();

                // 释放本地预览
                ZegoAudioRoomManager.get().stopPreview();
                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_SCO).postDelay(1, 5);

            }
        });
    }
}
