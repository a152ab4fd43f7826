package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;
import com.sollaria.module_base.rxjava.RxInterval;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.RecordWaveView;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.SimpleResponse;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.PTTEvent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * The state and the looks of the chat's talk button; PocZegoButton runs the press itself. The
 * chat screen hands in the room id and the views that show a talk in progress (the talk layout,
 * the tips and the wave).
 */
public class PocZegoBaseButton extends AppCompatTextView {
    private static final String TAG = "PocZegoButton";

    protected Context mContext;
    protected Fragment mFragment;
    protected PTTEvent pttEvent;
    protected String roomId;
    /**
     * While true, presses are ignored.
     */
    protected boolean isdDisable;
    /**
     * True from a press until its release has finished.
     */
    protected boolean isTouching;
    protected boolean isCountDown;
    /**
     * Talk state per login user id: "3" while the mic is requested, "1" once granted and
     * publishing, "2" while released, "0" when free.
     */
    protected Map<String, String> currentRecord = new HashMap<>();
    protected TelephonyManager telephonyManager;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected CompositeDisposable releaseCompositeDisposable = new CompositeDisposable();
    protected RxInterval mRxInterval;
    protected RxInterval mReleaseRxInterval;
    protected View mTalkLayout;
    protected TextView mTalkTips;
    protected RecordWaveView mRecordWaveView;
    protected long mCurrentTime;
    protected long mCurrentPushTime;
    protected long mReportTime;

    public PocZegoBaseButton(Context context) {
        this(context, null);
    }

    public PocZegoBaseButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PocZegoBaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        setGravity(Gravity.CENTER);
        setText(R.string.talk_btn);
    }

    /**
     * The idle look of the button.
     */
    protected void initAnim() {
        setTextColor(Color.parseColor("#292929"));
        setBackgroundResource(R.drawable.chat_talk_btn_bg);
    }

    /**
     * The screen that asks for the mic permission, and the views a talk shows.
     */
    public void setTalkView(Fragment fragment, View talkLayout, TextView talkTips, RecordWaveView recordWaveView) {
        mFragment = fragment;
        mTalkLayout = talkLayout;
        mTalkTips = talkTips;
        mRecordWaveView = recordWaveView;
    }

    public void setPttEvent(PTTEvent pttEvent) {
        this.pttEvent = pttEvent;
    }

    /**
     * Without a room id the button takes no press.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isTalking() {
        return isTouching;
    }

    /**
     * Whether the login user holds the mic and publishes.
     */
    public boolean isPushStatus() {
        return "1".equals(currentRecord.get(TUILogin.getUserId()));
    }

    /**
     * The room is ready: the button takes presses again and shows its idle look.
     */
    public void setBackgroundResource() {
        isdDisable = false;
        initAnim();
    }

    /**
     * The look of a button that takes no press.
     */
    public void setBackgroundDisResource() {
        setTextColor(Color.parseColor("#B2B2B2"));
        setBackgroundResource(R.drawable.btn_common_round_64_disable);
    }

    /**
     * A frame of the captured sound while the mic is held redraws the wave.
     */
    public void setAudioSpectrum(byte[] data) {
        if (data != null && mRecordWaveView != null && isPushStatus()) {
            mRecordWaveView.invalidate();
        }
    }

    protected void logMessage(String message) {
        LogUtils.i(TAG + ":" + message);
    }

    /**
     * Ms since the press started.
     */
    protected long recordTime() {
        return System.currentTimeMillis() - mCurrentTime;
    }

    /**
     * Ms since publishing started.
     */
    protected long recordStopTime() {
        return System.currentTimeMillis() - mCurrentPushTime;
    }

    /**
     * Tells the server the login user is still talking in the room.
     */
    protected void rtcReportStatus(final String roomId) {
        OkGoTools.rtcReportStatus(roomId, new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                logMessage("rtcReportStatus roomId:" + roomId);
            }
        });
    }
}
