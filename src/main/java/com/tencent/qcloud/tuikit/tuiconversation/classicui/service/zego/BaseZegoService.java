/*
 * Runs as an Android foreground Service that keeps the user signed in to Tencent IM, loads the
 * conversation list, and keeps a ZEGO audio room joined for the current conversation for
 * push-to-talk. Login leads to getConversation, which fills the shared conversation lists. It then
 * calls initCacheRoom and enterAllRoom, and each conversation goes through getRoomId (local cache
 * first, then a server request) and enterRoomById, which joins only the current conversation's
 * room. LiveEventBus observers registered in onCreate turn button, headset, mute, delete and group
 * events into room, stream and audio-focus actions. The ZEGO event handler plays or stops remote
 * streams and reposts their state on the bus. Received voice messages are queued for playback, and
 * all of this shares the conversation, room, publisher-state and cache fields inherited from
 * BaseCommonService.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.service.zego;

import android.Manifest;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.model.Response;
import com.sollaria.module_base.base_util.GsonBaseUtil;
import com.sollaria.module_base.base_util.WeakHandler;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.event.LiveBusBuildEvent;
import com.sollaria.module_base.event.liveBus.UserInvalidBean;
import com.sollaria.module_base.manager.BaseSessionManager;
import com.sollaria.module_base.manager.UserAuthInfo;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.bean.RoomCache;
import com.tencent.qcloud.tuicore.component.CoreAudioPlayer;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.config.MMKVConfig;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;
import com.tencent.qcloud.tuicore.livebus.LiveRtcAudioSpectrumInfo;
import com.tencent.qcloud.tuicore.livebus.LiveRtcInfo;
import com.tencent.qcloud.tuicore.livebus.LiveRtcPlayEvent;
import com.tencent.qcloud.tuicore.livebus.LiveRtcRoomEvent;
import com.tencent.qcloud.tuicore.livebus.LiveRtcUserEvent;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.manager.TuiBTChatManager;
import com.tencent.qcloud.tuicore.manager.ZegoAudioRoomManager;
import com.tencent.qcloud.tuicore.manager.ZegoRtcRoomIControl;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.OkGoResponse;
import com.tencent.qcloud.tuicore.util.RtcLogHelper;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuikit.tuichat.bean.room.SoundCacheInfo;
import com.tencent.qcloud.tuikit.tuichat.util.DeviceUtil;
import com.tencent.qcloud.tuikit.tuichat.util.PermissionUtils;
import com.tencent.qcloud.tuikit.tuiconversation.TUIConversationService;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.ConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversation.interfaces.ConversationEventListener;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Conversation lists, room-id and room-control maps, monitorRoomID, the engine, mBaseHandler and
 * the audio managers are inherited fields. This class fills and reads them from bus observers, IM
 * callbacks and ZEGO callbacks.
 */
public abstract class BaseZegoService extends BaseCommonService {

    /**
     * Tag passed to the LogUtils.iTag calls; the plain LogUtils.i calls do not use it.
     */
    private String TAG = "BaseZegoService";

    /**
     * Created at most once by addLoginListener, because of its null check, and unregistered from
     * the IM message manager by removeLoginListener.
     */
    protected V2MsgListener v2MsgListener;
    /**
     * Length of the current run of failed user-sign requests. A success resets it to 0, and
     * getUserSign stops retrying once it reaches 10, so one failing run makes at most ten
     * requests.
     */
    private int tryCount = 0;
    /**
     * Removes the observers registered through observeBus; run in onDestroy.
     */
    private final List<Runnable> mBusRemovers = new ArrayList<>();
    /**
     * Each message's obj is read as a conversation id, and a non-empty id reruns room resolution
     * for that one conversation. onDestroy drops every pending message.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The cast requires obj to be a String; any other type throws ClassCastException.
            String id = (String) msg.obj;
            if (!TextUtils.isEmpty(id)) {
                enterAllRoom(id);
            }
            return false;
        }
    });

    /**
     * Bus observers and the IM conversation listener are registered first, then the audio receiver
     * and the ZEGO engine with its handlers. The telephony, audio and notification services are
     * looked up only after that, so those fields stay null until this point in onCreate.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initEventBus();
        initListener();
        regAudioBroadcastReceiver();
        checkExpressEngine();
        setDataRecordEventHandler();
        //初始化电话
        telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        //初始化音量
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //初始化通知栏
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //启动前台服务
        showNotification("", "");
    }

    /**
     * Reverses onCreate. It removes both field-held observers and every observeBus registration,
     * drops pending handler messages and cancels notification 49152. It gives up audio focus only
     * while music is active, and resets the publisher state before unregistering the audio
     * receiver and calling super.
     */
    @Override
    public void onDestroy() {
        LogUtils.i("对讲后台:清除订阅消息");
        stopForeground(true);
        if (RTC_BUTTON_TALK_Observer != null) {
            LiveEventBus
                    .get(LiveBusConfig.RTC.RTC_BUTTON_TALK)
                    .removeObserver(RTC_BUTTON_TALK_Observer);
            // Clearing the field lets a repeated teardown skip this removal.
            RTC_BUTTON_TALK_Observer = null;
        }
        if (RTC_RETURN_CHAT_observer != null) {
            LiveEventBus
                    .get(LiveBusConfig.RTC.RTC_RETURN_CHAT)
                    .removeObserver(RTC_RETURN_CHAT_observer);
            RTC_RETURN_CHAT_observer = null;
        }
        // Each Runnable was recorded by observeBus and removes exactly the observer it captured.
        // Clearing the list afterwards keeps them from running twice.
        for (Runnable remover : mBusRemovers) {
            remover.run();
        }
        mBusRemovers.clear();
        handler.removeCallbacksAndMessages(null);
        mNotificationManager.cancel(49152);
        if (mAudioManager != null && mAudioManager.isMusicActive()) {
            mAudioManager.abandonAudioFocus(null);
        }
        // The reset value is written both locally and into TencentKit, so later checks against
        // PUBLISHING in either place read as "not publishing".
        mZegoPublisherState = -1;
        TencentKit.get().setZegoPublisherState(mZegoPublisherState);
        unRegAudioBroadcastReceiver();
        super.onDestroy();
    }

    /**
     * All observers use observeForever and fire regardless of any lifecycle. The
     * RTC_BUTTON_TALK and RTC_RETURN_CHAT observers are held in fields; the others are recorded
     * through observeBus. All of them are removed in onDestroy.
     */
    private void initEventBus() {
        //删除 房间
        observeBus(LiveBusConfig.RTC.RTC_DELETE_ROOM, LiveRtcInfo.class, new Observer<LiveRtcInfo>() {
                    @Override
                    public void onChanged(LiveRtcInfo liveRtcInfo) {
                        LogUtils.iTag(TAG, "ZEGO 会话监听 删除会话:" + GsonUtils.toJson(liveRtcInfo));
                        if (!mConversationList.isEmpty()) {
                            // Removes only the first entry with the matching id. The break leaves
                            // the loop right after the removal, before the iterator would be
                            // advanced over the changed list.
                            for (ConversationInfo info : mConversationList) {
                                if (TextUtils.equals(info.getId(), liveRtcInfo.conversationId)) {
                                    mConversationList.remove(info);
                                    break;
                                }
                            }
                        }
                        // Pushes the shortened list to the shared utility before the room control
                        // for that conversation is deleted.
                        TUIConversationUtils.setConversationList(mConversationList);
                        deleteRtcConversation(liveRtcInfo.conversationId);
                        // With no conversations left, the service leaves the foreground and exits
                        // the last room. Otherwise monitoring moves to the top conversation, and
                        // that room is rejoined only when this device is not currently publishing.
                        if (mConversationList.isEmpty()) {
                            stopForeground(true);
                            ZegoAudioRoomManager.get().exitLastRoom();
                        } else {
                            monitorRoomID = getTopCurrentConversation();
                            checkExpressEngine();
                            if (mZegoPublisherState != ZegoPublisherState.PUBLISHING.value()) {
                                ZegoAudioRoomManager.get().sendCmdRoom(monitorRoomID);
                            }
                        }
                    }
                });
        // 静音
        observeBus(LiveBusConfig.RTC.RTC_MUTE_ROOM, LiveRtcInfo.class, new Observer<LiveRtcInfo>() {
                    @Override
                    public void onChanged(LiveRtcInfo liveRtcInfo) {
                        // Records the mute flag on the conversation first, then applies it to the
                        // room control; both helpers are keyed by conversationId.
                        LogUtils.iTag(TAG, "ZEGO 静音房间:" + GsonUtils.toJson(liveRtcInfo));
                        updateRtcConversation(liveRtcInfo.conversationId, liveRtcInfo.mute);
                        muteRtcConversation(liveRtcInfo.conversationId, liveRtcInfo.mute);
                    }
                });
        // 有对讲通知栏
        observeBus(LiveBusConfig.RTC.RTC_EXIST_CHAT_NOTIFY, Integer.class, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Any value other than 1 reshows the notification for the current
                        // conversation. A value of 1 stops publishing and recording, schedules the
                        // 1001 message after 5 ms and leaves the foreground.
                        if (mNotificationManager != null) {
                            LogUtils.iTag(TAG, "对讲通知栏:" + integer);
                            if (integer != 1) {
                                for (ConversationInfo info : mConversationList) {
                                    if (TextUtils.equals(MMKVKits.getCurrentConversation(), info.getId())) {
                                        showNotification(info.getTitle(), info.getId());
                                        break;
                                    }
                                }
                            } else {
                                if (mZegoExpressEngine != null) {
                                    LogUtils.i("ZEGO 触摸按钮事件 停止推流 stopPublishingStream:2");
                                    mZegoExpressEngine.stopPublishingStream();
                                }
                                //停止录音
                                ZegoAudioRoomManager.get().stopRecording();
                                //停止焦点
                                if (mBaseHandler != null) {
                                    // Removing before sending keeps at most one 1001 message
                                    // pending, so repeated events only postpone it.
                                    mBaseHandler.removeMessages(1001);
                                    mBaseHandler.sendEmptyMessageDelayed(1001, 5);
                                }
                                stopForeground(true);
                            }
                        }
                    }
                });
        // 问题 有耳机 在外面时候切换 望会话
        observeBus(LiveBusConfig.RTC.RTC_EXIST_MAIN, LiveRtcInfo.class, new Observer<LiveRtcInfo>() {
                    @Override
                    public void onChanged(LiveRtcInfo liveRtcInfo) {
                        // Acts only while talking is both allowed and switched on.
                        if (MMKVKits.isCanTalk() && MMKVKits.isTalkSwitch()) {
                            String actionType = TencentKit.get().getActionType();
                            //有耳机 在外面时候回到会话界面  手机屏幕按钮也能说话
                            if (TextUtils.equals(actionType, "1")
                                    || TextUtils.equals(actionType, "2")) {
                                releaseRtcGrasp(true);
                            } else {
                                if (isPlayStream) {
                                    stopPlayingStream(mStreamId);
                                } else {
                                    if (!mConversationList.isEmpty()) {
                                        monitorRoomID = getCurrentConversation();
                                        logMessage(":releaseRtcGrasp:触摸按钮事件：2");
                                        ZegoAudioRoomManager.get().exitMainRoom(monitorRoomID);
                                    }
                                }
                            }
                        }
                    }
                });
        // 有对讲 界面
        RTC_RETURN_CHAT_observer = new Observer<LiveRtcInfo>() {
            // Shows the notification for the stored current conversation, if it is in the list,
            // then rejoins the top conversation's room unless TencentKit reports that this device
            // is publishing.
            @Override
            public void onChanged(LiveRtcInfo liveRtcInfo) {
                if (!MMKVKits.isCanTalk() || !MMKVKits.isTalkSwitch()) {//判断对讲开关
                    return;
                }
                LogUtils.iTag(TAG, "ZEGO 进入所有房间:" + GsonUtils.toJson(liveRtcInfo));
                String id = MMKVKits.getCurrentConversation();
                for (ConversationInfo info : mConversationList) {
                    if (TextUtils.equals(id, info.getId())) {
                        showNotification(info.getTitle(), info.getId());
                        break;
                    }
                }
                if (!mConversationList.isEmpty()) {
                    monitorRoomID = getTopCurrentConversation();
                    checkExpressEngine();
                    // Reads the publisher state from TencentKit rather than the local field; both
                    // are written together in onPublisherStateUpdate and onDestroy.
                    int status = TencentKit.get().getZegoPublisherState();
                    if (status != ZegoPublisherState.PUBLISHING.value()) {
                        ZegoAudioRoomManager.get().sendCmdRoom(monitorRoomID);
                    }
                }
            }
        };
        LiveEventBus
                .get(LiveBusConfig.RTC.RTC_RETURN_CHAT, LiveRtcInfo.class)
                .observeForever(RTC_RETURN_CHAT_observer);
        // 触摸按钮事件 有对讲 界面
        RTC_BUTTON_TALK_Observer = new Observer<Integer>() {
            @Override
            public void onChanged(Integer workType) {
                logMessage("接收按钮事件:事件类型:" + workType);

                // While ZegoAudioRoomManager already reports a room id, both presses and releases
                // are ignored.
                if (!TextUtils.isEmpty(ZegoAudioRoomManager.get().getRoomId())) {
                    return;
                }
                //判断麦克风权限
                if (!PermissionUtils.getPermission(BaseZegoService.this, Manifest.permission.RECORD_AUDIO)) {
                    TencentKit.get().releaseTalkAction();
                    LiveEventBus
                            .get(LiveBusConfig.AUDIO.RECORD_PermissionX)
                            .post(new LiveRtcInfo());
                    return;
                }
                // When mAudioManager is null, even a press with workType 0 goes to the release
                // branch.
                if (mAudioManager != null && workType == 0) {
                    // A press while the chat screen is active is released at once, so the
                    // background service does not start its own talk there.
                    if (TencentKit.get().isChatAct()) {
                        logMessage("RTC_BUTTON_TALK:当前在聊天界面");
                        TencentKit.get().releaseTalkAction();
                        return;
                    }
                    //通话状态 的时候：不要推流
                    if (PermissionUtils.getPermission(BaseZegoService.this, Manifest.permission.READ_PHONE_STATE)) {
                        if (telephonyManager != null) {
                            int callState = telephonyManager.getCallState(); // 0，1，2 表示当前通话状态是无活动，响铃，摘机
                            if (callState == TelephonyManager.CALL_STATE_RINGING
                                    || callState == TelephonyManager.CALL_STATE_OFFHOOK) {
                                logMessage("RTC_BUTTON_TALK:当前在通话中");
                                return;
                            }
                        }
                    }

                    //如果此时有Im聲音在播放,停止播放 防止出现录音太早,截取到im进去
                    if (mBaseHandler != null) {
                        // Cancels a pending 1001 message, so a delayed release from an earlier
                        // event cannot fire during this talk.
                        mBaseHandler.removeMessages(1001);
                    }
                    // 获取焦点
                    if (mAudioManager.isMusicActive()) {
                        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }
                    // tapType 1 marks a press and 2 a release. Cached RTC voice messages are
                    // dropped and IM playback stops before startTalkBtn begins the talk, and the
                    // press time is stored for RtcLogHelper.
                    tapType = 1;
                    isRtcConnecting = true;
                    mRtcCacheList.clear();
                    CoreAudioPlayer.getInstance().stopImPlay();
                    mCurrentTime = System.currentTimeMillis();
                    RtcLogHelper.get().setStartTime(mCurrentTime);
                    startTalkBtn();
                } else {
                    tapType = 2;
                    //按钮抬起来了 说明不再连接了
                    isRtcConnecting = false;
                    // Clearing isRtcConnecting before releasing the grasp records that the press
                    // has ended.
                    releaseRtcGrasp(false);
                }
            }
        };
        LiveEventBus
                .get(LiveBusConfig.RTC.RTC_BUTTON_TALK, Integer.class)
                .observeForever(RTC_BUTTON_TALK_Observer);
        //耳机 按下事件
        observeBus(LiveBusConfig.RTC.RTC_BUTTON_SCO, Integer.class, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Headset value 0 matters only while a room id exists. It cancels the
                        // pending 1001 message and takes transient focus if music is active.
                        if (integer == 0) {
                            if (TextUtils.isEmpty(ZegoAudioRoomManager.get().getRoomId())) {
                                return;
                            }
                            if (mBaseHandler != null) {
                                mBaseHandler.removeMessages(1001);
                            }
                            // 获取焦点
                            if (mAudioManager.isMusicActive()) {
                                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                            }
                        } else {
                            // While a talk action is down, the release of a headset button is
                            // ignored.
                            if (TencentKit.get().isActionDownOrUp()) {
                                return;
                            }
                            List<String> streams = TencentKit.get().getStreamList();
                            LogUtils.i("释放音频焦点");
                            // The 1001 message is scheduled 2000 ms out, and only when no remote
                            // stream is listed in TencentKit.
                            if (mAudioManager != null && streams.isEmpty() && mBaseHandler != null) {
                                mBaseHandler.removeMessages(1001);
                                mBaseHandler.sendEmptyMessageDelayed(1001, 2000);
                            }
                        }
                    }
                });
        //播放IM 下一个语音消息 失去焦点
        observeBus(LiveBusConfig.RTC.RTC_PLAY_AUDIO_MESSAGE, Integer.class, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Same handling as the headset observer but with no room or action checks:
                        // 0 takes focus, and anything else schedules 1001 after 2000 ms when no
                        // stream is active.
                        if (integer == 0) {
                            if (mBaseHandler != null) {
                                mBaseHandler.removeMessages(1001);
                            }
                            // 获取焦点
                            if (mAudioManager.isMusicActive()) {
                                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                            }
                        } else {
                            List<String> streams = TencentKit.get().getStreamList();
                            if (mAudioManager != null && streams.isEmpty() && mBaseHandler != null) {
                                mBaseHandler.removeMessages(1001);
                                mBaseHandler.sendEmptyMessageDelayed(1001, 2000);
                            }
                        }
                    }
                });
        //播放IM 下一个语音消息
        observeBus(LiveBusConfig.RTC.RTC_PLAY_AUDIO, LiveRtcPlayEvent.class, new Observer<LiveRtcPlayEvent>() {
                    @Override
                    public void onChanged(LiveRtcPlayEvent liveRtcPlayEvent) {
                        // Playback of one message finished, so an RTC_AUDIO event with available
                        // set to false is reposted. Its user and conversation ids come from the
                        // play event.
                        isPlaying = false;
                        LogUtils.i("播放语音消息:播放完成:开始下一个语音消息");
                        LiveRtcInfo info = new LiveRtcInfo();
                        info.userId = liveRtcPlayEvent.userId;
                        info.conversationId = liveRtcPlayEvent.conversationId;
                        info.event = LiveBusConfig.RTC.RTC_AUDIO;
                        info.available = false;
                        info.userName = liveRtcPlayEvent.userName;
                        LiveEventBus.get(LiveBusConfig.RTC.RTC_AUDIO).post(info);
                    }
                });
        // 主页面 时候加入房间
        observeBus(LiveBusConfig.RTC.RTC_ROOM_LOGIN, LiveRtcRoomEvent.class, new Observer<LiveRtcRoomEvent>() {
                    @Override
                    public void onChanged(LiveRtcRoomEvent liveRtcRoomEvent) {
                        // Only when the stored main page position is not 0 is the value 1 saved
                        // with saveOpenRtc; at position 0 nothing is stored.
                        if (MMKVKits.getMainPos() != 0) {
                            MMKVKits.saveOpenRtc(1);
                        }
                    }
                });
        // 停止当前会话 有对讲
        observeBus(LiveBusConfig.RTC.RTC_STOP_CONVERSATION_STREAM, Integer.class, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Only a value of 1 with a non-empty last room id triggers the release;
                        // any other value is ignored.
                        if (integer == 1) {
                            String lastRoomId = MMKVKits.getLastRtcRoom();
                            logMessage("按钮事件:如果外面是按钮和耳机按下。则马上释放资源：lastRoomId：" + lastRoomId);
                            if (!TextUtils.isEmpty(lastRoomId)) {
                                rtcReleaseSync(lastRoomId);
                            }
                        }
                    }
                });
        // 被踢出 群
        observeBus(LiveBusConfig.GROUP.GROUP_EVENT_TIP_KICKED, String.class, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        String curId = MMKVKits.getCurrentConversation();
                        // Exits the room only when the kicked group is the current conversation;
                        // other group ids are ignored.
                        if (!TextUtils.isEmpty(s) && TextUtils.equals(s, curId)) {
                            ZegoAudioRoomManager.get().exitLastRoom();
                        }
                    }
                });
        // 加入 群
        observeBus(LiveBusConfig.GROUP.GROUP_EVENT_TIP_JOINED, String.class, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        String curId = MMKVKits.getCurrentConversation();
                        // Rejoins only when the joined group is the current conversation, and does
                        // so without the talk-switch checks used elsewhere.
                        if (!TextUtils.isEmpty(s) && TextUtils.equals(s, curId)) {
                            monitorRoomID = getCurrentConversation();
                            ZegoAudioRoomManager.get().sendCmdRoom(monitorRoomID);
                        }
                    }
                });
    }

    /**
     * Registers the observer with observeForever and records a Runnable that captures the same
     * key, type and observer, so onDestroy can remove it without holding a field. The type
     * parameter ties the observer to the event class of the key.
     */
    private <T> void observeBus(final String key, final Class<T> type, final Observer<T> observer) {
        LiveEventBus.get(key, type).observeForever(observer);
        mBusRemovers.add(new Runnable() {
            @Override
            public void run() {
                LiveEventBus.get(key, type).removeObserver(observer);
            }
        });
    }

    /**
     * Runs only after the engine exists; checkExpressEngine creates it first. Setting null and
     * then a new handler means each call replaces the previous handler.
     */
    private void setEventHandler() {
        //先清空
        mZegoExpressEngine.setEventHandler(null);
        //再设置
        mZegoExpressEngine.setEventHandler(new IZegoEventHandler() {

            @Override
            public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
                super.onRoomStateChanged(roomID, reason, errorCode, extendedData);
                LogUtils.i("ZEGO onRoomStateChanged roomID:" + roomID + " reason:" + reason.name() + " errorCode:" + errorCode);
            }

            @Override
            public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
                super.onPlayerStateUpdate(streamID, state, errorCode, extendedData);
                // isRtcConnecting becomes true only for PLAYING or PLAY_REQUESTING and false for
                // any other player state, overriding the value the talk button set.
                if (ZegoPlayerState.PLAYING == state || ZegoPlayerState.PLAY_REQUESTING == state) {
                    isRtcConnecting = true;
                } else {
                    isRtcConnecting = false;
                }
                LogUtils.i("ZEGO onPlayerStateUpdate streamID:" + streamID + "  errorCode:" + errorCode + " state:" + state.name() + "  isRtcConnecting:" + isRtcConnecting);
            }

            @Override
            public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
                super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData);
                LogUtils.i("ZEGO onRoomStreamUpdate roomID:" + roomID);
                // Stream changes are ignored unless the talk switch is on and either talking is
                // allowed or the manager is in chat-room mode. For example, with the switch on,
                // talking not allowed and no chat room, nothing is played.
                if (!MMKVKits.isTalkSwitch() || (!MMKVKits.isCanTalk() && !ZegoAudioRoomManager.isChatRoom())) {
                    return;
                }
                // Streams added in the manager's own room always play. Streams in the last RTC
                // room play only when oneKeyMute is 1 and the current conversation's control
                // exists and is not muted. Every added stream is listed in TencentKit and
                // announced either way.
                if (ZegoUpdateType.ADD == updateType) {
                    for (ZegoStream zegoStream : streamList) {
                        LogUtils.i("ZEGO onRoomStreamUpdate ADD streamID:" + zegoStream.streamID);
                        LogUtils.i("ZEGO onRoomStreamUpdate ADD userID:" + zegoStream.user.userID);
                        LogUtils.i("ZEGO onRoomStreamUpdate ADD userName:" + zegoStream.user.userName);
                        String myRoomId = ZegoAudioRoomManager.get().getRoomId();
                        String lastRoomId = MMKVKits.getLastRtcRoom();
                        if (TextUtils.equals(myRoomId, roomID)) {
                            //设置扬声器状态
                            if (!ZegoAudioRoomManager.get().isHeadSet()) {
                                ZegoAudioRoomManager.get().setAudioRouteToSpeaker(true);
                            } else {
                                ZegoAudioRoomManager.get().setAudioRouteToSpeaker(false);
                            }
                            ZegoAudioRoomManager.get().startPlayingStream(zegoStream.streamID);
                        } else if (TextUtils.equals(lastRoomId, roomID)) {
                            // The default of 1 means an unset key is treated the same as an
                            // explicit 1.
                            if (MMKV.defaultMMKV().decodeInt("oneKeyMute", 1) == 1) {
                                String currentConversation = MMKVKits.getCurrentConversation();
                                // With no room control for the current conversation, the stream is
                                // listed and announced but not played.
                                ZegoRtcRoomIControl control = getRtcConversation(currentConversation);
                                if (control != null && !control.isMute()) {
                                    //设置扬声器状态
                                    if (!ZegoAudioRoomManager.get().isHeadSet()) {
                                        ZegoAudioRoomManager.get().setAudioRouteToSpeaker(true);
                                    } else {
                                        ZegoAudioRoomManager.get().setAudioRouteToSpeaker(false);
                                    }
                                    startPlayingStream(zegoStream.streamID);
                                }
                            }
                        }
                        // Recorded whether or not it was played; the DELETE branch and the focus
                        // checks rely on this list.
                        TencentKit.get().addStreamList(zegoStream.streamID);

                        //如果此时有Im聲音在播放,停止播放 防止出现录音太早,截取到im進去
                        if (mAudioManager.isMusicActive()) {
                            if (mBaseHandler != null) {
                                mBaseHandler.removeMessages(1001);
                            }
                            // 获取焦点
                            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                        }
                        CoreAudioPlayer.getInstance().stopImPlay();

                        String id = MMKVKits.getCurrentConversation();
                        LiveRtcInfo info = new LiveRtcInfo();
                        info.userId = zegoStream.user.userID;
                        info.roomId = roomID;
                        info.conversationId = id;
                        info.event = LiveBusConfig.RTC.RTC_AUDIO;
                        info.available = true;
                        info.isPlay = true;
                        info.userName = zegoStream.user.userName;
                        // The stream event reaches mBaseHandler as message 1002 with the
                        // LiveRtcInfo in obj, 10 ms later; without mBaseHandler it is dropped.
                        if (mBaseHandler != null) {
                            Message message = Message.obtain();
                            message.obj = info;
                            message.what = 1002;
                            mBaseHandler.sendMessageDelayed(message, 10);
                        }
                    }
                } else {
                    // Covers every non-ADD update. Streams are stopped through the manager for its
                    // own room, or through the inherited helper for the last RTC room, and then
                    // removed from TencentKit's list.
                    for (ZegoStream zegoStream : streamList) {
                        String myRoomId = ZegoAudioRoomManager.get().getRoomId();
                        String lastRoomId = MMKVKits.getLastRtcRoom();
                        LogUtils.i("ZEGO onRoomStreamUpdate DELETE streamID:" + zegoStream.streamID);
                        LogUtils.i("ZEGO onRoomStreamUpdate DELETE userID:" + zegoStream.user.userID);
                        LogUtils.i("ZEGO onRoomStreamUpdate DELETE userName:" + zegoStream.user.userName);
                        if (TextUtils.equals(myRoomId, roomID)) {
                            ZegoAudioRoomManager.get().stopPlayingStream(zegoStream.streamID);
                        } else if (TextUtils.equals(lastRoomId, roomID)) {
                            stopPlayingStream(zegoStream.streamID);
                        }
                        TencentKit.get().removeStreamList(zegoStream.streamID);
                        List<String> streams = TencentKit.get().getStreamList();
                        if (streams != null) {
                            LogUtils.i("ZEGO onRoomStreamUpdate DELETE size:" + streams.size());
                        }
                        // Once the last stream is gone and this device is not publishing, 1001 is
                        // scheduled after 5 ms. A null list skips this.
                        if (streams != null && streams.isEmpty()) {
                            int pushStatus = TencentKit.get().getZegoPublisherState();
                            LogUtils.i("ZEGO onRoomStreamUpdate DELETE pushStatus:" + pushStatus);

                            if (mBaseHandler != null && pushStatus != ZegoPublisherState.PUBLISHING.value()) {
                                mBaseHandler.removeMessages(1001);
                                LogUtils.i("ZEGO onRoomStreamUpdate DELETE 释放音频焦点:" + pushStatus);
                                mBaseHandler.sendEmptyMessageDelayed(1001, 5);
                            }
                        }
                        // Each removed stream is announced with available false, using the same 10
                        // ms 1002 message as the ADD branch.
                        String id = MMKVKits.getCurrentConversation();
                        LiveRtcInfo info = new LiveRtcInfo();
                        info.userId = zegoStream.user.userID;
                        info.roomId = roomID;
                        info.conversationId = id;
                        info.event = LiveBusConfig.RTC.RTC_AUDIO;
                        info.available = false;
                        info.userName = zegoStream.user.userName;
                        if (mBaseHandler != null) {
                            Message message = Message.obtain();
                            message.obj = info;
                            message.what = 1002;
                            mBaseHandler.sendMessageDelayed(message, 10);
                        }
                    }
                }
            }

            @Override
            public void onCapturedAudioSpectrumUpdate(float[] audioSpectrum) {
                super.onCapturedAudioSpectrumUpdate(audioSpectrum);
                // Forwards spectra only in chat-room mode and when the byte conversion returns
                // non-null. The conversion result is not used further; the raw float array is
                // posted.
                if (ZegoAudioRoomManager.isChatRoom() &&
                        DeviceUtil.FloatArrayToByteArray(audioSpectrum) != null) {
                    LiveRtcAudioSpectrumInfo info = new LiveRtcAudioSpectrumInfo();
                    info.audioSpectrum = audioSpectrum;
                    info.event = LiveBusConfig.RTC.RTC_PUSH_AudioSpectrum;
                    LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_AudioSpectrum,
                            LiveRtcAudioSpectrumInfo.class).post(info);
                }
            }

            @Override
            public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                super.onPublisherStateUpdate(streamID, state, errorCode, extendedData);
                LogUtils.i("ZEGO:触摸按钮事件:按钮事件:onPublisherStateUpdate:" + streamID + "  " + state.name());
                // Every state change is stored both locally and in TencentKit before branching.
                // States other than PUBLISHING and NO_PUBLISH are only stored.
                mZegoPublisherState = state.value();
                TencentKit.get().setZegoPublisherState(mZegoPublisherState);
                //指定直播流或房间开始推流
                if (state == ZegoPublisherState.PUBLISHING) {
                    // With a talk action down, a wired headset leads to rtcToPush(true) only when
                    // the SCO state is 1. Without a headset, the SCO time is logged and
                    // rtcToPush(false) runs at once.
                    if (TencentKit.get().isActionDownOrUp()) {
                        if (TuiBTChatManager.shared().isWireHandset()) {//存在耳机
                            int scoState = TencentKit.get().getScoState();
                            LogUtils.i("ZEGO:触摸按钮事件:按钮事件:onPublisherStateUpdate:存在耳机:mScoState:" + scoState);
                            if (scoState == 1) {
                                rtcToPush(true);
                            }
                        } else {//没有耳机
                            RtcLogHelper.get().setScoTime(System.currentTimeMillis());
                            rtcToPush(false);
                        }
                    }
                } else if (state == ZegoPublisherState.NO_PUBLISH) {
                    //指定直播流或房间停止推流
                    if (!TextUtils.isEmpty(ZegoAudioRoomManager.get().getRoomId())) {
                        LogUtils.i("ZEGO:触摸按钮事件:onPublisherStateUpdate:在房间则继续推流" + streamID + "  " + state.name());
                        if (TencentKit.get().isActionDownOrUp()) {
                            LiveEventBus
                                    .get(LiveBusConfig.RTC.RTC_PUSH_AGAIN, Integer.class)
                                    .post(1);
                        } else {
                            String id = MMKVKits.getCurrentConversation();
                            LiveRtcInfo info = new LiveRtcInfo();
                            info.userId = TUILogin.getUserId();
                            info.conversationId = id;
                            info.event = LiveBusConfig.RTC.RTC_AUDIO;
                            info.available = false;
                            info.roomId = MMKVKits.getLastRtcRoom();
                            info.userName = TUILogin.getNickName();
                            if (mBaseHandler != null) {
                                Message message = Message.obtain();
                                message.obj = info;
                                message.what = 1002;
                                mBaseHandler.sendMessageDelayed(message, 10);
                            }
                         }
                    } else {//不在房间则继续推流
                        // Outside a room, a held action is released only when this user's
                        // currentRecord status is "1" and talking is not allowed.
                        if (TencentKit.get().isActionDownOrUp()) {
                            String status = currentRecord.get(TUILogin.getUserId());
                            if (TextUtils.equals(status, "1")) {
                                if (!MMKVKits.isCanTalk()) {
                                    LogUtils.i("ZEGO:触摸按钮事件:onPublisherStateUpdate:不在房间则继续推流:status:" + status);
                                    //如果当前按钮是按下,但是没有进去群，则把按钮事件还原为放开的状态
                                    releaseRtcGrasp(false);
                                }
                            }
                         }
                    }
                }
            }

            @Override
            public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
                super.onRoomUserUpdate(roomID, updateType, userList);
                LogUtils.i("ZEGO:onRoomUserUpdate:" + GsonUtils.toJson(userList) + "  updateType:" + updateType.name());
                // User joins and leaves are forwarded only while a room id exists; action carries
                // the ZegoUpdateType value.
                if (!TextUtils.isEmpty(ZegoAudioRoomManager.get().getRoomId())) {
                    LiveRtcUserEvent event = new LiveRtcUserEvent();
                    event.userList = userList;
                    event.event = LiveBusConfig.RTC.RTC_USER_EVENT;
                    event.action = updateType.value();
                    LiveEventBus.get(LiveBusConfig.RTC.RTC_USER_EVENT).post(event);
                }
            }
        });
    }

    /**
     * Pages through IM conversations 500 at a time from startSeq and calls itself until the result
     * is finished. For example, 1,200 conversations come back as pages of 500, 500 and 200, all
     * collected in mAllConversationList. Callers set startSeq to 0 first so the collection starts
     * empty.
     */
    protected void getConversation() {
        if (startSeq == 0) {
            mAllConversationList.clear();
        }
        V2TIMManager.getConversationManager().getConversationList(startSeq, 500, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult conversationResult) {
                List<ConversationInfo> dataSource = ConversationUtils.convertV2TIMConversationList((conversationResult.getConversationList()));
                isFinished = conversationResult.isFinished();
                startSeq = conversationResult.getNextSeq();
                mAllConversationList.addAll(dataSource);
                // The RTC_CONVERSATION_ALL post happens once per service life, on the first
                // finished load that has conversations, because isLoadConversation then stays
                // true.
                if (isFinished) {
                    if (!isLoadConversation) {
                        if (!mAllConversationList.isEmpty()) {
                            isLoadConversation = true;
                            LiveEventBus.get(LiveBusConfig.RTC.RTC_CONVERSATION_ALL)
                                    .post(1);
                        }
                    }
                    isReqConversation = false;
                    // The working list is rebuilt from the full collection, the cached room for
                    // the current conversation is tried first, and every conversation is resolved.
                    // The result is saved as the fallback snapshot.
                    mConversationList.clear();
                    mConversationList.addAll(mAllConversationList);
                    TUIConversationUtils.setConversationList(mConversationList);
                    if (!mConversationList.isEmpty()) {
                        initCacheRoom();
                    }
                    enterAllRoom();
                    MMKVKits.saveLastConversationList(GsonBaseUtil.GsonString(mAllConversationList));
                } else {
                    getConversation();
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the last saved snapshot is used instead; with no or an empty snapshot
                // the working list is left as it was. mAllConversationList is not touched.
                isReqConversation = false;
                String json = MMKVKits.getLastConversationList();
                if (!TextUtils.isEmpty(json)) {
                    List<ConversationInfo> list = GsonBaseUtil.jsonToList(json, ConversationInfo.class);
                    if (!list.isEmpty()) {
                        mConversationList.clear();
                        mConversationList.addAll(list);
                        TUIConversationUtils.setConversationList(mConversationList);
                        if (!mConversationList.isEmpty()) {
                            initCacheRoom();
                        }
                        enterAllRoom();
                    }
                }
            }
        });
    }

    /**
     * Only onNewConversation and clearFoldMarkAndDeleteConversation act; the other callbacks are
     * empty or return false or 0. The listener is registered only when the conversation service
     * instance exists.
     */
    protected void initListener() {
        /**
         * Listen for conversation changes
         * 会话监听
         */
        conversationEventForMarkObserver = new ConversationEventListener() {
            @Override
            public void onNewConversation(List<ConversationInfo> conversationList) {
                LogUtils.iTag(TAG, "ZEGO 会话监听 onNewConversation：" + conversationList.size());
                //获取当前会话
                String conversationId = MMKVKits.getCurrentConversation();
                // When the list is empty or no current id is stored, the first new conversation
                // becomes current. The callback therefore requires a non-empty list, because
                // get(0) throws on an empty one.
                if (mConversationList.isEmpty() || TextUtils.isEmpty(conversationId)) {
                    ConversationInfo conversationInfo = conversationList.get(0);
                    MMKVKits.saveCurrentConversation(conversationInfo.getId());
                    MMKVKits.saveCurrentConversationInfo(GsonBaseUtil.GsonString(conversationInfo));
                    if (MMKVKits.isTalkSwitch() && MMKVKits.isCanTalk()) {
                        showNotification(conversationInfo.getTitle(), conversationInfo.getId());
                    }
                } else {
                    if (MMKVKits.isTalkSwitch() && MMKVKits.isCanTalk()) {
                        for (ConversationInfo info : mConversationList) {
                            if (TextUtils.equals(conversationId, info.getId())) {
                                showNotification(info.getTitle(), info.getId());
                                break;
                            }
                        }
                    }
                }
                // New conversations are appended without checking for ids already in the list,
                // then each is resolved to a room.
                mConversationList.addAll(conversationList);
                TUIConversationUtils.setConversationList(mConversationList);
                for (ConversationInfo conversationInfo : conversationList) {
                    getRoomId(conversationInfo);
                }
            }

            @Override
            public void onConversationChanged(List<ConversationInfo> conversationList) {

            }

            @Override
            public void clearConversationMessage(String conversationId, boolean clearMessage) {

            }

            @Override
            public void setConversationTop(String conversationId, boolean isTop, IUIKitCallback<Void> callBack) {

            }

            @Override
            public boolean isTopConversation(String conversationId) {
                return false;
            }

            @Override
            public void clearFoldMarkAndDeleteConversation(String conversationId) {
                LogUtils.iTag(TAG, "ZEGO 会话监听 clearFoldMarkAndDeleteConversation：" + conversationId);
                deleteRtcConversation(conversationId);
            }

            @Override
            public void deleteConversation(String conversationId, boolean clearAllMessage) {

            }

            @Override
            public void onReceiveMessage(String conversationId, boolean isGroup) {

            }

            @Override
            public void onFriendRemarkChanged(String conversationId, String friendRemark) {

            }

            @Override
            public void updateTotalUnreadMessageCount(long totalUnreadCount) {

            }

            @Override
            public long getUnreadTotal() {
                return 0;
            }

            @Override
            public void onUserStatusChanged(List<V2TIMUserStatus> userStatusList) {
            }

            @Override
            public void refreshUserStatusFragmentUI() {
            }

            @Override
            public void onMessageSendForHideConversation(String conversationId) {
            }

            @Override
            public void onSyncServerFinish() {

            }
        };
        if (TUIConversationService.getInstance() != null) {
            LogUtils.i("会话监听:添加注册");
            TUIConversationService.getInstance().setConversationServiceEventListener(conversationEventForMarkObserver);
        }

    }

    /**
     * With the talk switch off the service leaves the foreground but still resolves every
     * conversation's room. With it on, the current conversation's info is saved and its
     * notification shown.
     */
    private void enterAllRoom() {
        if (!MMKVKits.isTalkSwitch()) {
            stopForeground(true);
        }
        if (mConversationList.isEmpty()) {
            return;
        }
        for (ConversationInfo info : mConversationList) {
            LogUtils.i("会话数据:" + info.getTitle());
            if (MMKVKits.isTalkSwitch()) {
                //获取当前会话
                String conversationId = MMKVKits.getCurrentConversation();
                if (TextUtils.equals(conversationId, info.getId())) {
                    MMKVKits.saveCurrentConversationInfo(GsonBaseUtil.GsonString(info));
                    showNotification(info.getTitle(), info.getId());
                }
            }
            getRoomId(info);
        }
    }

    /**
     * Resolves one conversation by id. getRoomId's error callbacks call it, so a failed room
     * request is sent again for that conversation.
     */
    private void enterAllRoom(String id) {
        if (mConversationList.isEmpty()) {
            return;
        }
        for (ConversationInfo info : mConversationList) {
            if (TextUtils.equals(id, info.getId())) {
                getRoomId(info);
                break;
            }
        }
    }

    /**
     * Looks up the room id first in MMKV by getId, then in rtcRoomIdMap by getConversationId, and
     * only then asks the server, with group and one-to-one requests differing. The two stores use
     * different keys, and a server result is written to both.
     */
    private void getRoomId(ConversationInfo conversationInf) {
        String roomID = MMKVKits.getChatRoomId(conversationInf.getId());
        if (!TextUtils.isEmpty(roomID)) {
            rtcRoomIdMap.put(conversationInf.getConversationId(), roomID);
            LogUtils.i("ZEGO:获取房间号:通过缓存获取:roomID:" + roomID);
            enterRoomById(conversationInf, roomID);
            return;
        }
        String cacheRoomId = rtcRoomIdMap.get(conversationInf.getConversationId());
        if (!TextUtils.isEmpty(cacheRoomId)) {
            enterRoomById(conversationInf, cacheRoomId);
        } else {
            if (conversationInf.isGroup()) {
                // 获取群房间号
                OkGoTools.rtcCreateGroupRoom(conversationInf.getId(), new JsonCallback<OkGoResponse<String>>() {

                    @Override
                    public void onSuccess(Response<OkGoResponse<String>> response) {
                        // A response without a body or data does nothing and starts no retry; only
                        // onError retries.
                        if (response.body() != null) {
                            if (response.body().data != null) {
                                String roomID = response.body().data;
                                MMKVKits.saveChatRoomId(roomID, conversationInf.getId());
                                rtcRoomIdMap.put(conversationInf.getConversationId(), roomID);
                                LogUtils.i("ZEGO:获取房间号:roomID:" + roomID);
                                enterRoomById(conversationInf, roomID);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<OkGoResponse<String>> response) {
                        super.onError(response);
                        enterAllRoom(conversationInf.getId());
                    }
                });
            } else {
                //获取房间号
                OkGoTools.rtcCreateChatRoom(TUILogin.getUserId(), conversationInf.getId(), new JsonCallback<OkGoResponse<String>>() {

                    @Override
                    public void onSuccess(Response<OkGoResponse<String>> response) {
                        if (response.body() != null && response.body().data != null) {
                            String roomID = response.body().data;
                            MMKVKits.saveChatRoomId(roomID, conversationInf.getId());
                            rtcRoomIdMap.put(conversationInf.getConversationId(), roomID);
                            LogUtils.i("ZEGO:获取房间号:roomID:" + roomID);
                            enterRoomById(conversationInf, roomID);
                        }
                    }

                    @Override
                    public void onError(Response<OkGoResponse<String>> response) {
                        super.onError(response);
                        enterAllRoom(conversationInf.getId());
                    }
                });
            }
        }
    }

    /**
     * Acts only the first time a conversation id is seen. It creates the room control with mute
     * taken from the do-not-disturb flag and saves a RoomCache entry; later calls for the same id
     * are ignored, even with a different room id.
     */
    private void enterRoomById(ConversationInfo conversationInf, String roomID) {
        ZegoRtcRoomIControl tRTCRoomIControl = rtcRoomIControlMap.get(conversationInf.getId());
        if (tRTCRoomIControl == null) {
            LogUtils.i("ZEGO:创建房间缓存:roomID:" + roomID + "  conversationId:" + conversationInf.getId());
            tRTCRoomIControl = new ZegoRtcRoomIControl(conversationInf.getId(), roomID);
            tRTCRoomIControl.setMute(conversationInf.isShowDisturbIcon());
            rtcRoomIControlMap.put(conversationInf.getId(), tRTCRoomIControl);
            //保存房间号缓存
            RoomCache roomCache = new RoomCache();
            roomCache.setRoomId(roomID);
            roomCache.setId(conversationInf.getId());
            MMKVKits.saveCacheRoom(roomCache);
            //直接进入房间
            String id = MMKVKits.getCurrentConversation();
            // Joins directly only for the current conversation and only when initCacheRoom has not
            // already joined from the cache, so the room is not entered twice.
            if (!isRoomCacheEnter && TextUtils.equals(id, conversationInf.getId())) {
                monitorRoomID = roomID;
                checkExpressEngine();
                if (MMKVKits.isCanTalk() && MMKVKits.isTalkSwitch()) {
                    LogUtils.i("ZEGO:进入房间:monitorRoomID:" + monitorRoomID + "  conversationId:" + conversationInf.getId());
                    ZegoAudioRoomManager.get().sendCmdRoom(monitorRoomID);
                }
            }
        }
    }

    /**
     * Finds the cached room of the current conversation and joins it before the slower
     * per-conversation resolution. It stops when the cache is empty or no current id exists.
     */
    public void initCacheRoom() {
        LogUtils.i("ZEGO createEngine");
        List<RoomCache> roomCacheList = MMKVKits.getCacheRoom();
        if (roomCacheList.isEmpty()) {
            return;
        }
        String id = getCurrentConversation();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (RoomCache roomCache : roomCacheList) {
            if (TextUtils.equals(roomCache.getId(), id)) {
                // The size check runs only when a match is found. For example, with 5,001 entries
                // the stored cache is cleared, but the matching entry from the list already in
                // memory is still used.
                if (roomCacheList.size() > 5000) {
                    LogUtils.i("ZEGO 进入房间:缓存：超过500个会话就删除缓存:");
                    MMKVKits.clearRoomInfo();
                }
                monitorRoomID = roomCache.getRoomId();
                // Setting this flag makes enterRoomById skip its own direct join for the current
                // conversation.
                isRoomCacheEnter = true;
                LogUtils.i("ZEGO 进入房间:缓存：monitorRoomID:" + monitorRoomID);
                checkExpressEngine();
                if (MMKVKits.isCanTalk() && MMKVKits.isTalkSwitch()) {
                    ZegoAudioRoomManager.get().sendCmdRoom(monitorRoomID);
                }
                break;
            }
        }
    }

    /**
     * Creates the engine lazily through the manager, but reinstalls both event handlers on every
     * call, including when the engine already existed.
     */
    protected void checkExpressEngine() {
        if (mZegoExpressEngine == null) {
            LogUtils.i("ZEGO 进入房间:确认是否初始化:");
            ZegoAudioRoomManager.get().createEngine();
            mZegoExpressEngine = ZegoAudioRoomManager.get().getZegoExpressEngine();
        }
        setEventHandler();
        setDataRecordEventHandler();
    }

    @Override
    public void checkInitZegoExpressEngine() {
        super.checkInitZegoExpressEngine();
        LogUtils.i("ZEGO 初始化zego事件:");
        checkExpressEngine();
    }

    /**
     * Skips the login when the IM SDK is already logged in as the stored user. Success registers
     * push, posts TIM_LOGIN_SUC and reloads conversations from sequence 0. Error 6206 posts
     * USER_INVALID and stops; any other error retries one second later on the UI thread, again for
     * each new failure.
     */
    public void login() {
        UserAuthInfo userAuthInfo = BaseSessionManager.shared().getUserInfo(false);
        // Without stored auth info or its IM part, nothing happens and no retry is scheduled.
        if (userAuthInfo != null && userAuthInfo.getTecentImAuthInfo() != null) {
            if (TUILogin.isUserLogined() && userAuthInfo.getTecentImAuthInfo() != null
                    && TextUtils.equals(userAuthInfo.getTecentImAuthInfo().getTecentUserId(), TUILogin.getUserId())) {
                LogUtils.iTag(TAG, "ZEGO 当前已经登陆");
                return;
            }
            LogUtils.iTag(TAG, "ZEGO 开始登陆");
            TUILogin.login(TencentKit.get().getApplication(), TencentKit.get().getAppId(),
                    userAuthInfo.getTecentImAuthInfo().getTecentUserId(),
                    userAuthInfo.getTecentImAuthInfo().getUserSign(),
                    TUIUtils.getLoginConfig(),
                    new TUICallback() {
                        @Override
                        public void onSuccess() {
                            LogUtils.iTag(TAG, "ZEGO 登陆事件：登陆成功:onSuccess");
                            TencentKit.get().registerPushManually();
                            LiveEventBus.get(LiveBusConfig.SERVICE.TIM_LOGIN_SUC).post(1);
                            startSeq = 0;
                            getConversation();
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            LogUtils.iTag(TAG, "ZEGO 登陆事件：登陆失败:code:" + errorCode
                                    + "  desc:" + errorMsg);
                            if (errorCode == 6206) {
                                UserInvalidBean event = LiveBusBuildEvent.get()
                                        .buildUserInvalid(new HashMap<>());
                                LiveEventBus
                                        .get(LiveBusConfig.USER.USER_INVALID)
                                        .post(event);
                                return;
                            }
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.iTag(TAG, "尝试登陆中1秒后");
                                    login();
                                }
                            }, 1000);
                        }
                    });
        }
    }

    /**
     * Each listener is created and registered only when its field is null. A successful reconnect
     * reloads conversations from sequence 0, being kicked offline marks the user invalid, and an
     * expired signature starts getUserSign.
     */
    public void addLoginListener() {
        if (v2MsgListener == null) {
            v2MsgListener = new V2MsgListener();
            LogUtils.iTag(TAG, "ZEGO 注册监听事件：addAdvancedMsgListener");
            V2TIMManager.getMessageManager().addAdvancedMsgListener(v2MsgListener);
        }
        if (mTUILoginListener == null) {
            mTUILoginListener = new TUILoginListener() {
                @Override
                public void onConnecting() {
                    super.onConnecting();
                    LogUtils.iTag(TAG, "ZEGO 登陆事件:onConnecting");
                }

                @Override
                public void onConnectSuccess() {
                    super.onConnectSuccess();
                    LogUtils.iTag(TAG, "ZEGO 登陆事件:onConnectSuccess");
                    if (TUILogin.isUserLogined()) {
                        startSeq = 0;
                        getConversation();
                    }
                }

                @Override
                public void onConnectFailed(int code, String error) {
                    super.onConnectFailed(code, error);
                    LogUtils.iTag(TAG, "ZEGO 登陆事件:onConnectFailed");
                }

                @Override
                public void onKickedOffline() {
                    super.onKickedOffline();
                    LiveEventManager.UserInvalid();
                }

                @Override
                public void onUserSigExpired() {
                    super.onUserSigExpired();
                    getUserSign();
                }
            };
            TUILogin.addLoginListener(mTUILoginListener);
        }
    }

    /**
     * Fetches a new user signature, stores the refresh time under USER_SIGN, saves it in the
     * session's auth info and logs in again. Failures retry through tryCount.
     */
    private void getUserSign() {
        UserAuthInfo userAuthInfo = BaseSessionManager.shared().getUserInfo(false);
        if (userAuthInfo != null && userAuthInfo.getTecentImAuthInfo() != null) {
            OkGoTools.getUserSign(userAuthInfo.getTecentImAuthInfo().getTecentUserId(), new JsonCallback<OkGoResponse<String>>() {
                @Override
                public void onSuccess(Response<OkGoResponse<String>> response) {
                    tryCount = 0;
                    UserAuthInfo userAuthInfo = BaseSessionManager.shared().getUserInfo(false);
                    // The session is read again because the saved user may have changed while the
                    // request was running; a missing user or empty data ends the refresh.
                    if (userAuthInfo == null || response.body() == null || response.body().data == null) {
                        return;
                    }
                    String userSign = response.body().data;
                    LogUtils.i("刷新用户IM：userSig：");
                    MMKV.defaultMMKV().encode(MMKVConfig.USER_SIGN, System.currentTimeMillis());
                    userAuthInfo.getTecentImAuthInfo().setUserSign(userSign);
                    BaseSessionManager.shared().saveUserInfo(GsonUtils.toJson(userAuthInfo));
                    login();
                }

                @Override
                public void onError(Response<OkGoResponse<String>> response) {
                    super.onError(response);
                    LogUtils.i("刷新用户IM：失败：");
                    tryCount++;
                    if (tryCount < 10) {
                        getUserSign();
                    }
                }
            });
        }
    }

    /**
     * Unregisters whichever listeners exist; the fields keep their references.
     */
    public void removeLoginListener() {
        if (mTUILoginListener != null) {
            TUILogin.removeLoginListener(mTUILoginListener);
        }
        if (v2MsgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2MsgListener);
        }
    }

    /**
     * Keeps incoming voice messages from others when talking is enabled, oneKeyMute is 1 and the
     * conversation is not muted. Messages for the current conversation go to the RTC cache, others
     * to the IM cache.
     */
    private class V2MsgListener extends V2TIMAdvancedMsgListener {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            super.onRecvNewMessage(msg);
            if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                return;
            }
            if (!MMKVKits.isCanTalk() || !MMKVKits.isTalkSwitch()) { //判断对讲开关
                return;
            }
            int isOpen = MMKV.defaultMMKV().decodeInt("oneKeyMute", 1);
            if (msg.isSelf() || isOpen != 1) {
                return;
            }
            SoundCacheInfo soundCacheInfo = new SoundCacheInfo();
            soundCacheInfo.setV2TIMMessage(msg);
            soundCacheInfo.setStatus(0);
            soundCacheInfo.setCreateTime(System.currentTimeMillis());
            boolean isMute = false;
            // Group messages are checked for mute by group id, one-to-one messages by sender id.
            if (!TextUtils.isEmpty(msg.getGroupID())) { // 群聊
                isMute = isMuteRtcConversation(msg.getGroupID());
            } else {
                isMute = isMuteRtcConversation(msg.getSender());
            }
            LogUtils.i("播放语音消息 isMute:" + isMute);
            if (isMute) {
                return;
            }
            if (isTopConversation(msg)) {       //会话界面
                // 开减少缓存
                boolean isExpired = false;
                // A message whose sender's last RTC session ended under 3 seconds ago is marked
                // with local custom int 1 and not queued. For example, an end time of 10,000 ms
                // and a current time of 12,500 ms give 2,500, which is below 3,000, so it is
                // dropped. A sender with no entry uses 0 and is queued.
                if (rtcUserEndTime != null) {
                    long startTime = System.currentTimeMillis();
                    long endTime = rtcUserEndTime.get(msg.getSender()) == null ?
                            0 : rtcUserEndTime.get(msg.getSender());
                    long duration = startTime - endTime;
                    LogUtils.i("播放语音消息 duration:" + duration);
                    if (duration < 3 * 1000) {
                        msg.setLocalCustomInt(1);
                        isExpired = true;
                    }
                }
                LogUtils.i("播放语音消息 isExpired:" + isExpired);
                if (!isExpired) {
                    mRtcCacheList.offer(soundCacheInfo);
                }
            } else {//普通聊天消息
                LogUtils.i("播放语音消息:添加普通语音消息");
                mImCacheList.offer(soundCacheInfo);
            }
        }

        /**
         * A message belongs to the current conversation when its group id, or for one-to-one
         * messages its sender id, occurs anywhere in the stored conversation id; for example group
         * id "G1" matches "group_G1". An empty stored id always gives false.
         */
        private boolean isTopConversation(V2TIMMessage msg) {
            String conversationID = MMKVKits.getCurrentConversation();
            if (!TextUtils.isEmpty(conversationID)) {
                String groupID = msg.getGroupID();
                String sender = msg.getSender();
                if (!TextUtils.isEmpty(groupID)) {
                    if (conversationID.indexOf(groupID) >= 0) {
                        return true;
                    }
                } else {
                    if (conversationID.indexOf(sender) >= 0) {
                        return true;
                    }
                }
            }
            return false;
        }

    }
}
