/*
 * Runs a one-to-one chat page that adds push-to-talk voice over a Zego audio room. onCreateView
 * reads the ChatInfo argument; initView then wires the presenter, the talk button and the
 * event-bus observers, and calls checkFriend. The friend check decides whether rtcCreateChatRoom
 * runs. That method takes the room id from the cache or requests a new one, then configures
 * ZegoAudioRoomManager and enters the room. Recorded clips arrive over the event bus and are sent
 * as audio messages, and the handler resends failed ones one at a time. tryCount, mCurrentRoomID
 * and handler are shared by these steps, and onDestroy clears them.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.base_util.WeakHandler;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.rxjava.RxCommon;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.livebus.LiveRtcAudioSpectrumInfo;
import com.tencent.qcloud.tuicore.livebus.LiveRtcInfo;
import com.tencent.qcloud.tuicore.livebus.LiveRtcRecordInfo;
import com.tencent.qcloud.tuicore.livebus.LiveRtcUserEvent;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.manager.RoomEvent;
import com.tencent.qcloud.tuicore.manager.ZegoAudioRoomManager;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.respone.RoomInfoResp;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.RecordCustomData;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.PTTEvent;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.DeviceUtil;

import im.zego.zegoexpress.constants.ZegoPublisherState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TUIC2CChatZegoFragment extends TUIBaseChatFragment {
    private C2CChatPresenter presenter;
    private ChatInfo chatInfo;
    /**
     * Retry counter shared by checkFriend errors (up to 6) and room-creation failures (up to 3);
     * checkFriend zeroes it on a successful check before starting room creation.
     */
    private int tryCount;
    /**
     * Set only in the room-creation success callback, so onDestroy uses an empty value to tell
     * that no room was entered and skips all stream and room teardown.
     */
    private String mCurrentRoomID;
    /**
     * Message 1 re-runs the friend check, which leads back into room creation; message 2 resends
     * the next failed audio message. onDestroy nulls this field, so every poster checks it for
     * null first.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                checkFriend();
            } else if (message.what == 2) {
                TUIMessageBean audioMessage = getErrorAudioMessage();
                if (audioMessage!=null){
                    sendAudioMessage(audioMessage,true);
                }
            }
            // Returning false leaves the message unconsumed, so it also goes to any default
            // handling WeakHandler applies.
            return false;
        }
    });
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The base view is created first so titleBar, chatView and mPocBtn exist before initView
        // uses them.
        baseView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments or a ChatInfo, initView is skipped, so no presenter, observers or
        // friend check are set up and the page stays inert.
        if (bundle == null) {
            return baseView;
        }
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        if (chatInfo == null) {
            return baseView;
        }
        // chat_from is read again in onDestroy: only chats not opened from "conversation" fire
        // returnConversationEvent on exit.
        chat_from = chatInfo.getChat_from();
        LogUtils.i("聊天来源:" + chat_from);
        initView();
        initRoomUser();
        chatView.getChat_talk().setVisibility(View.VISIBLE);
        return baseView;
    }
    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(TUIUtils.getString(R.string.chat_settings), ITitleBarLayout.Position.RIGHT);
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the profile is refused while the talk button is transmitting, so a live
                // talk session is not left behind by navigation.
                if (mPocBtn.isTalking()) {
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_rtc_talking));
                    return;
                }
                Bundle param = new Bundle();
                param.putString("chatId", chatInfo.getConversationId());
                param.putString("friendId", chatInfo.getId());
                TUICore.startActivity("FriendProfileNewAct", param);
            }
        });

        // The presenter is built only once, so a repeated initView reuses the same
        // listener-registered instance and only re-binds it to the view and chat.
        if (presenter == null) {
            presenter = new C2CChatPresenter();
            presenter.initListener();
            setPresenter(presenter);
        }
        chatView.setPresenter(presenter);
        presenter.setChatInfo(chatInfo);
        presenter.setTypingListener(chatView.mTypingListener);
        chatView.setChatInfo(chatInfo);
        mPocBtn.setPttEvent(new PTTEvent() {
            @Override
            public void OnPushUp() {
                // Releasing the button marks the local user as no longer speaking and hides the
                // talking overlay that OnPushDown showed.
                refreshUserStatus(TUILogin.getUserId(), false);
                mIvTalkMask.setVisibility(View.GONE);
            }

            @Override
            public void OnPushDown() {
                chatView.getInputLayout().onEmptyClick();
                // Visibility is checked before the panel is shown, so the list scrolls only when
                // the talk panel is first revealed, not on every press.
                if(null !=presenter && chatView.getChat_talk().getVisibility() == View.GONE){
                    presenter.scrollMessage();
                }
                chatView.getChat_talk().setVisibility(View.VISIBLE);
                mIvTalkMask.setVisibility(View.VISIBLE);
                // Pressing to talk also moves this conversation to the top of the conversation
                // list.
                LiveEventManager.topConversation(chatInfo.getId());
            }

            @Override
            public void OnTouchDown() {
                chatView.getInputLayout().onEmptyClick();
            }
        });
        initLiveEvent();
        checkFriend();
    }
    private void initLiveEvent() {

        LiveEventBus.get(LiveBusConfig.AUDIO.RECORD_SUCCESS, LiveRtcRecordInfo.class).observe(this, new Observer<LiveRtcRecordInfo>() {
            @Override
            public void onChanged(LiveRtcRecordInfo liveRecordInfo) {
                if (presenter != null) {
                    RecordCustomData data = new RecordCustomData();
                    // The clip is tagged with the current action type before that state is reset
                    // below, so the message keeps the type active when recording ended.
                    LogUtils.i("ZEGO: 按钮事件：RECORD_SUCCESS:ActionType："+TencentKit.get().getCurrentActionType());
                    data.setType(TencentKit.get().getCurrentActionType());
                    long duration = liveRecordInfo.duration;
                    // Clip length is capped, e.g. a reported 75000 becomes 60000, while shorter
                    // values such as 12000 pass unchanged.
                    if (duration > 60000) {
                        duration = 60000;
                    }
                    LogUtils.i("按钮事件:按钮复位:RECORD_SUCCESS:"+TencentKit.get().getActionType());
                    // The action type and device are reset only when no down/up action is in
                    // progress; the action time is stamped either way.
                    if (!TencentKit.get().isActionDownOrUp()){
                        TencentKit.get().setActionType("-1");
                        TencentKit.get().setActionMac("");
                    }
                    TencentKit.get().setActionTime(System.currentTimeMillis());
                    TUIMessageBean vRecordMessage = ChatMessageBuilder.buildAudioMessageCustomData(liveRecordInfo.filePath, duration, GsonUtils.toJson(data));
                    File recordFile = new File(liveRecordInfo.filePath);

                    // File.length() is 0 for a missing or empty file, so such recordings are built
                    // but never sent.
                    if (null !=presenter && recordFile.length() > 0) {
                        sendAudioMessage(vRecordMessage,false);
                        presenter.scrollMessage();
                    }

                }
            }
        });

        LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_TALK, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Value 1 stops an active talk; any other value closes the input panel and starts
                // a talk as if the button were pressed, with delay 0.
                if (integer == 1) {
                    mPocBtn.stopTalk();
                } else {
                    chatView.getInputLayout().onEmptyClick();
                    mPocBtn.startHandlerDown(0);
                }
            }
        });


        LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_AGAIN, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 1) {
                    mPocBtn.pushOnAgain();
                }
            }
        });

        LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_STREAM, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 1) {
                    mPocBtn.afterPushStream();
                }
            }
        });

        LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_AudioSpectrum, LiveRtcAudioSpectrumInfo.class).observe(this, new Observer<LiveRtcAudioSpectrumInfo>() {
            @Override
            public void onChanged(LiveRtcAudioSpectrumInfo liveRtcAudioSpectrumInfo) {
                // The float spectrum from the RTC layer is packed into bytes because that is the
                // form the button's level display takes.
                byte[] audioDataFLy = DeviceUtil.FloatArrayToByteArray(liveRtcAudioSpectrumInfo.audioSpectrum);
                mPocBtn.setAudioSpectrum(audioDataFLy);
            }
        });

        LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_NOTIFY, LiveRtcInfo.class).observe(this, new Observer<LiveRtcInfo>() {
            @Override
            public void onChanged(LiveRtcInfo liveRtcInfo) {

                // The talk panel is forced visible only when room users are known; speaker status
                // is refreshed for the listed ids in both branches.
                if (liveRtcInfo.isPlay) {
                    if (!mRoomUserInfo.isEmpty()) {
                        if(null !=presenter && chatView.getChat_talk().getVisibility() == View.GONE){
                            presenter.scrollMessage();
                        }
                        chatView.getChat_talk().setVisibility(View.VISIBLE);
                    }
                    refreshUserStatus(liveRtcInfo.userMoreIds, true);
                } else {
                    refreshUserStatus(liveRtcInfo.userMoreIds, false);
                }
            }
        });

        LiveEventBus.get(LiveBusConfig.RTC.RTC_USER_EVENT, LiveRtcUserEvent.class).observe(this, new Observer<LiveRtcUserEvent>() {
            @Override
            public void onChanged(LiveRtcUserEvent liveRtcUserEvent) {
                updateC2CRoomUser(liveRtcUserEvent.userList, liveRtcUserEvent.action);
                // Playback counts as active if any remote stream is listed or the local publisher
                // reports the PUBLISHING state value.
                boolean isPlay = !TencentKit.get().getStreamList().isEmpty() || (TencentKit.get().getZegoPublisherState() == ZegoPublisherState.PUBLISHING.value());
                if (isPlay) {
                    if (!mRoomUserInfo.isEmpty()) {
                        if(null !=presenter && chatView.getChat_talk().getVisibility() == View.GONE){
                            presenter.scrollMessage();
                        }
                        chatView.getChat_talk().setVisibility(View.VISIBLE);
                    }
                    // After a room membership change, the speaking marker is re-applied to
                    // whichever user is streaming in this chat's room.
                    refreshUserStatus(TencentKit.get().getRtcStreamUserId(mCurrentRoomID), true);
                }
            }
        });

        LiveEventBus.get(LiveBusConfig.RTC.RTC_EAR_HANG_UP, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 1) {
                    // Value 1 tells the button to release its RTC talk state after an earpiece
                    // hang-up; other values are ignored.
                    mPocBtn.releaseRtcHangUp();
                }
            }
        });
    }


    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public C2CChatPresenter getPresenter() {
        return presenter;
    }

    @Override
    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown runs only if a room was entered; the conversation stream stop is posted unless
        // the action type is already the idle value "-1".
        if (!TextUtils.isEmpty(mCurrentRoomID)) {
            //停止推流
            if (!TextUtils.equals(TencentKit.get().getActionType(), "-1")){
                LiveEventBus.get(LiveBusConfig.RTC.RTC_STOP_CONVERSATION_STREAM).post(1);
            }
            // With talk enabled, the shared room manager is stopped and its room id cleared, so
            // another page does not inherit this chat's room.
            if (MMKVKits.isTalkSwitch()) {
                ZegoAudioRoomManager.get().stopAudio();
                ZegoAudioRoomManager.get().setRoomId("");
                TencentKit.get().setMainTalk(false);
                if (TextUtils.isEmpty(chat_from) || !chat_from.equals("conversation")) {
                    LiveEventManager.returnConversationEvent(chatInfo.getId());
                }
            }
        }
        if (handler != null){
            // Pending friend-check and resend messages are dropped and the field nulled, so late
            // SDK callbacks that check handler post nothing after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    //创建房间
    private void rtcCreateChatRoom() {
        // With talk switched off the button is disabled, relabelled, and any previously joined
        // room is exited; no room is created.
        if (!MMKVKits.isTalkSwitch()) {
            mPocBtn.setIsdDisable(true);
            mPocBtn.setBackgroundDisResource();
            mPocBtn.setText(TUIUtils.getString(R.string.tim_talk_switch_close));
            ZegoAudioRoomManager.get().exitLastRoom();
            return;
        }

        mPocBtn.setText(TUIUtils.getString(R.string.talk_btn));
        String oldActionType = TencentKit.get().getActionType();
        // If action type "1" or "2" is still active, that stream is stopped and the whole
        // friend-check and room-creation sequence is retried after 200 ms; this repeats until the
        // type changes.
        if (TextUtils.equals(oldActionType, "1") || TextUtils.equals(oldActionType, "2")) {
            LiveEventBus.get(LiveBusConfig.RTC.RTC_STOP_CONVERSATION_STREAM).post(1);
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, 200);
            }
            return;
        }
        // The login callback checks the switch again: if talk was turned off while logging in, the
        // room is left instead of enabling the button.
        ZegoAudioRoomManager.get().setRoomEvent(new RoomEvent() {
            @Override
            public void OnLoginSuccess() {
                if (MMKVKits.isTalkSwitch()) {
                    mPocBtn.setBackgroundResource();
                } else {
                    ZegoAudioRoomManager.get().exitLastRoom();
                }
            }

            @Override
            public void OnLoginOutEvent() {
            }
        });
        // The conversation-exists event and engine creation happen before the room id is known, so
        // they run on every attempt that reaches this point.
        LiveEventManager.existConversationEvent(chatInfo.getId());
        ZegoAudioRoomManager.get().createEngine();
        // tryCount is shared with checkFriend's error retries. checkFriend resets it before calling
        // this method so room creation gets its own budget of 3 re-runs, 4 attempts in all.
        RxJavaTools.createObservable(new RxCommon<RoomInfoResp>(compositeDisposable) {
            @Override
            public RoomInfoResp handler() {
                mChatName = TUIUtils.handlerChatName(chatInfo.getChatName(),0);
                RoomInfoResp roomInfoResp = new RoomInfoResp();
                String chatRoomId = MMKVKits.getChatRoomId(chatInfo.getId());
                LogUtils.i("RTC:获取房间号:缓存的:roomID:" + chatRoomId);
                // A cached id for this peer is used as-is with code 0; otherwise up to 3 creation
                // calls are made, stopping at the first code other than -1, which is cached for
                // later visits.
                if (TextUtils.isEmpty(chatRoomId)) {
                    boolean isSuccess = false;
                    // Code -1 is preset, so if all 3 calls fail the result still reports failure
                    // and success() ignores it.
                    roomInfoResp.setCode(-1);
                    int failCount = 0;
                    while (!isSuccess && failCount < 3) {
                        RoomInfoResp ratChatRoomInfo = OkGoTools.rtcCreateChatRoomSync(TUILogin.getUserId(), chatInfo.getId());
                        if (ratChatRoomInfo.code != -1){
                            roomInfoResp.setData(ratChatRoomInfo.data);
                            roomInfoResp.setCode(ratChatRoomInfo.code);
                            MMKVKits.saveChatRoomId(ratChatRoomInfo.data, chatInfo.getId());
                            isSuccess = true;
                        }
                        failCount++;
                    }
                } else {
                    roomInfoResp.setCode(0);
                    roomInfoResp.setData(chatRoomId);
                }
                return roomInfoResp;
            }

            @Override
            public void failure(Throwable e) {
                if (e != null) {
                    LogUtils.i("RTC:获取房间号:Throwable:" + e.getMessage());
                }
                // Only a thrown error reaches here; a returned code of -1 goes to success() and is
                // not retried.
                if (tryCount < 3) {
                    tryCount++;
                    rtcCreateChatRoom();
                }
            }

            @Override
            public void success(RoomInfoResp roomInfoResp) {
                // Room state is configured in a fixed order (chat user, empty group id, room id,
                // name) and the stream list is cleared before enterRoom reads back the stored room
                // id.
                if (roomInfoResp != null && roomInfoResp.code!=-1) {
                    mCurrentRoomID = roomInfoResp.data;
                    mPocBtn.setRoomId(mCurrentRoomID);
                    chatView.getTitleBar().setTitle(mChatName, ITitleBarLayout.Position.MIDDLE);
                    chatView.getTitleBar().getRightGroup().setVisibility(View.VISIBLE);
                    ZegoAudioRoomManager.get().setChat_user(chatInfo.getId());
                    ZegoAudioRoomManager.get().setGroupId("");
                    ZegoAudioRoomManager.get().setRoomId(mCurrentRoomID);
                    ZegoAudioRoomManager.get().setRoomName(chatInfo.getChatName());
                    LogUtils.i("ZEGO 进入房间:获取到房间信息");
                    String roomId = ZegoAudioRoomManager.get().getRoomId();
                    TencentKit.get().clearStreamList();
                    ZegoAudioRoomManager.get().enterRoom(roomId);
                }
            }
        });

    }

    //检测好友关系
    private void checkFriend() {
        List<String> users = new ArrayList<>();
        // Only this chat's peer is checked, so only the first result is read.
        users.add(chatInfo.getId());
        V2TIMManager.getFriendshipManager().checkFriend(users, 1, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendCheckResult> v2TIMFriendCheckResults) {
                if (v2TIMFriendCheckResults != null && !v2TIMFriendCheckResults.isEmpty()) {
                    int resultType = v2TIMFriendCheckResults.get(0).getResultType();
                    // Result types 1 and 3 allow talk and start room creation with a fresh retry
                    // budget; any other type disables the button and hides the settings entry.
                    if (resultType == 1 || resultType == 3) {
                        tryCount = 0;
                        rtcCreateChatRoom();
                    } else {
                        mPocBtn.setIsdDisable(true);
                        mPocBtn.setBackgroundDisResource();
                        chatView.getTitleBar().getRightGroup().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                // Errors share tryCount, so a count left high by earlier room-creation retries
                // shortens the friend-check retries, e.g. starting at 3 allows only 2 more checks.
                tryCount++;
                if (tryCount < 6) {
                    checkFriend();
                }
            }
        });
    }

    protected void sendAudioMessage(TUIMessageBean message,boolean isResend) {
        getPresenter().sendMessage(message,isResend, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                super.onError(module, errCode, errMsg);
                // A failed message is recorded once per id; because the id list is checked, a
                // repeat failure of a listed message schedules no further resend from here.
                if (mErrorAudioMessageMap !=null && !mErrorAudioMessageId.contains(message.getId())){
                    mErrorAudioMessageMap.put(message.getId(),message);
                    mErrorAudioMessageId.add(message.getId());
                    if (handler!=null){
                        handler.sendEmptyMessageDelayed(2,200);
                    }
                }
            }

            @Override
            public void onSuccess(TUIMessageBean data) {
                super.onSuccess(data);
                // On success the message leaves the retry map, and the next failed message is then
                // scheduled, so queued failures are resent one after another 200 ms apart.
                if (data !=null && mErrorAudioMessageMap !=null && mErrorAudioMessageMap.get(data.getId())!=null){
                    mErrorAudioMessageMap.remove(data.getId());
                }
                if (handler!=null){
                    handler.sendEmptyMessageDelayed(2,200);
                }
            }
        });
    }

}
