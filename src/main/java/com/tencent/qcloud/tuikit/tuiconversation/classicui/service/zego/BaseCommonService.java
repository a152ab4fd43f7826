/*
 * Drives push-to-talk voice for conversations as an Android service base, using the Zego RTC
 * engine for audio and the Tencent IM SDK for messages. A press runs startTalkBtn → getRtcGrasp,
 * which asks the server for the microphone in grab mode, then rtcReadyToPush →
 * startPublishingStream; rtcToPush then starts the player with playStart and unmutes or records
 * once it completes. Release runs releaseRtcGrasp → rtcReleaseSync, which frees the microphone on
 * the server, stops publishing and resets the talk status kept per user in currentRecord. The
 * data-record handler turns a finished recording into an IM audio message through
 * sendAudioMessage, or posts it on the event bus while a Zego room id is set. Most UI updates
 * travel as LiveRtcInfo objects through mBaseHandler's STREAM_EVENT message to LiveEventBus, and
 * background calls run through RxJavaTools under compositeDisposable (grabbing) or
 * releaseCompositeDisposable (releasing).
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.service.zego;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.model.Response;
import com.sollaria.module_base.base_util.WeakHandler;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.rxjava.RxCommon;
import com.sollaria.module_base.rxjava.RxInterval;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.activities.OpenCoreActivity;
import com.tencent.qcloud.tuicore.interfaces.IZegoDataRecordEvent;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;
import com.tencent.qcloud.tuicore.livebus.LiveRtcInfo;
import com.tencent.qcloud.tuicore.livebus.LiveRtcRecordInfo;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.manager.TuiBTChatManager;
import com.tencent.qcloud.tuicore.manager.ZegoAudioRoomManager;
import com.tencent.qcloud.tuicore.manager.ZegoRtcRoomIControl;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.SimpleResponse;
import com.tencent.qcloud.tuicore.util.RtcLogHelper;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageContainerBean;
import com.tencent.qcloud.tuikit.tuichat.bean.RecordCustomData;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.room.SoundCacheInfo;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversation.interfaces.ConversationEventListener;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoStreamCensorshipMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * mZegoExpressEngine, mAudioManager and mNotificationManager are only read in this class and must
 * be assigned before use; engine-based methods skip their work when the engine is null, but
 * showNotification and rtcToPush call their managers without a null check.
 */
public class BaseCommonService extends Service {

    protected String TAG = "触摸按钮事件";
    protected RxInterval mRxInterval;
    /**
     * Static, so every instance of this service shares one value; startTalkBtn only goes on to
     * grab the microphone while it equals 1.
     */
    public static int tapType;       //点击按钮按下，点击按钮放开，耳机按钮按下，耳机按钮放开
    protected boolean isTap;            //是否为触屏
    private AudioBroadcastReceiver mAudioBroadcastReceiver;
    /**
     * Not read in the code shown here.
     */
    protected ConversationEventListener conversationEventForMarkObserver;

    //创建消息队列 
    protected WeakHandler mBaseHandler;
    protected NotificationManager  mNotificationManager;
    /**
     * Message code that makes the handler give up audio focus; rtcToPush removes any pending one
     * before it asks for focus again.
     */
    protected final int Release_AudioFocus = 1001;
    /**
     * Message code whose obj must be a LiveRtcInfo; the handler casts it without checking.
     */
    protected final int STREAM_EVENT = 1002;

    /**
     * Not read in the code shown here.
     */
    protected boolean isFinished;
    protected long mCurrentTime;
    protected long mDuration;
    /**
     * Time of the last talk-status report; progress callbacks report again only once 2000 ms have
     * passed since it.
     */
    protected long mReportTime;
    /**
     * Holds the path of the last recording that was turned into an IM message.
     */
    protected String filePath ;
    protected boolean isLoadConversation;
    protected boolean isPlayStream;
    protected long mCurrentPushTime;
    /**
     * Stops the one-minute limit from firing the release more than once per recording;
     * startPublishingStream resets it to false.
     */
    protected boolean isCountDown;
    protected boolean isReqConversation;
    protected boolean isRtcConnecting;

    /**
     * Searched by every conversation lookup below; a conversation missing from this list is
     * treated as unknown, even if rtcRoomIControlMap still holds an entry for it.
     */
    protected List<ConversationInfo> mConversationList = new ArrayList<>();
    protected List<ConversationInfo> mAllConversationList = new ArrayList<>();
    /**
     * Keyed by conversation id, the same key getRtcConversation looks up with info.getId().
     */
    protected Map<String, ZegoRtcRoomIControl> rtcRoomIControlMap = new HashMap<>();        //会话列表  RTC ZegoRtcRoomIControl
    protected Map<String, String> rtcRoomIdMap = new HashMap<>();
    protected long startSeq = 0;
    /**
     * Starting value only; the publish, play and release paths overwrite it with
     * MMKVKits.getLastRtcRoom() before they use it.
     */
    protected String monitorRoomID = "001";
    protected boolean isRoomCacheEnter;
    protected ConcurrentLinkedQueue<SoundCacheInfo> mRtcCacheList = new ConcurrentLinkedQueue<>();
    protected ConcurrentLinkedQueue<SoundCacheInfo> mImCacheList = new ConcurrentLinkedQueue<>();
    protected Map<String, Long> rtcUserEndTime = new HashMap<>();
    protected AudioManager mAudioManager = null;
    /**
     * Talk status per user id, as the code sets it: "3" while the grab request runs, "1" once
     * publishing starts, "2" while a release is in progress, "0" after any release or failed grab;
     * a missing entry acts like "0".
     */
    protected Map<String, String> currentRecord = new HashMap<>();
    /**
     * Owns the grab loop and grab request; disposed when they end and replaced by a new instance
     * in startTalkBtn.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Owns the release requests; a disposed CompositeDisposable disposes anything added to it
     * later, so each release path puts a new instance here before it starts.
     */
    protected CompositeDisposable releaseCompositeDisposable = new CompositeDisposable();
    protected ZegoExpressEngine mZegoExpressEngine;
    /**
     * Set to -1 by rtcReadyToPush before publishing; the publisher-state checks in this class read
     * TencentKit's copy instead.
     */
    protected int mZegoPublisherState = -1;
    protected String mStreamId;
    /**
     * Last Bluetooth SCO audio state from the broadcast, -1 until the first broadcast arrives.
     */
    protected int mScoState = -1;
    protected TelephonyManager telephonyManager;
    protected RxInterval mReleaseRxInterval;
    /**
     * Conversation id that was current when the last release ran; copied into the LiveRtcInfo
     * posted after a release.
     */
    protected String lastTopConversation = "";
    /**
     * When false, getTopCurrentConversation skips the conversation lookup and returns the
     * "monitor_" id of the logged-in user.
     */
    protected boolean isRtcRoomId = true;
    protected TUILoginListener mTUILoginListener;
    protected Observer RTC_BUTTON_TALK_Observer;
    protected Observer RTC_RETURN_CHAT_observer;
    /**
     * startPlayingStream starts nothing while this is true.
     */
    protected boolean isPlaying;
    protected String mCurrentRecordId ;

    /**
     * Builds the handler that runs the delayed stream and audio-focus messages.
     */
    public BaseCommonService() {

        //创建消息队列
        mBaseHandler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Registers the stream in TencentKit first, so the play flag, user names and ids
                // read back below include this event.
                if (msg.what == STREAM_EVENT) {
                    LiveRtcInfo postBean = (LiveRtcInfo) msg.obj;
                    TencentKit.get().addRtcStream(postBean);
                    // isPlay is recomputed from TencentKit, so whatever the poster set in the bean
                    // is overwritten.
                    postBean.isPlay = TencentKit.get().isRtcStream(postBean.roomId);

                    // When the room no longer counts as a live stream, the whole stream list is
                    // cleared, not only this room's entry.
                    if (!postBean.isPlay){
                        TencentKit.get().clearStreamList();
                    }

                    postBean.userMoreName = TencentKit.get().getRtcStreamUserName(postBean.roomId);
                    postBean.userMoreIds =  TencentKit.get().getRtcStreamUserId(postBean.roomId);
                    //播放动画
                    LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_NOTIFY).post(postBean);           //发送指定事件消息
                    //发送消息
                    LiveEventBus.get(LiveBusConfig.RTC.RTC_AUDIO).post(postBean);
                    LogUtils.i("刷新会话列表 BaseCommonService：handleMessage（）");

                } else if (msg.what == Release_AudioFocus) {                          //耳机挂断释放音频焦点
                    if (mAudioManager != null) {
                        LogUtils.i("ZEGO onRoomStreamUpdate handleMessage 释放音频焦点:" );
                        // Passing null gives up focus that was requested with a null listener,
                        // which is how rtcToPush requests it.
                        mAudioManager.abandonAudioFocus(null);
                    }
                }

                // Returning false leaves the message unmarked as handled for the callback's
                // caller.
                return false;

            }
        });
    }

    /**
     * Adds TAG in front of the text so these log lines can be grepped as one group.
     */
    public void logMessage(String message) {
        LogUtils.i(TAG + ":" + message);
    }

    /**
     * Milliseconds elapsed since mCurrentTime; only used in log text about grab timing.
     */
    public long recordTime() {
        long recordTime = System.currentTimeMillis() - mCurrentTime;
        return recordTime;
    }

    /**
     * Milliseconds since startPublishingStream last stamped mCurrentPushTime.
     */
    public long recordPushTime() {
        long recordTime = System.currentTimeMillis() - mCurrentPushTime;
        return recordTime;
    }

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //开启前台服务并显示通知
    protected void showNotification(String name ,String conversationId) {

        // Shows an ongoing "talking" notification for the named conversation and briefly promotes
        // the service to the foreground.
        NotificationCompat.Builder builder;

        Notification notification;

        // The string resource must contain one format slot; name fills it.
        String title = String.format(TUIUtils.getString(R.string.tim_talking_status), name);

        Intent notificationIntent = new Intent(this, OpenCoreActivity.class);

        // Saved before the notification is built so the activity opened from the notification can
        // read which conversation to show.
        MMKVKits.saveLastConversationId(conversationId);

        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; request code 0
        // means a later call reuses the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);

        // On Android 8 and later this channel id must already be registered, or the notification
        // is not shown.
        builder = new NotificationCompat.Builder(this, "foreground_channel_id")

                .setContentTitle(TUIUtils.getString(R.string.app_name))
                .setContentText(title)
                .setContentIntent(pendingIntent)
                .setSmallIcon(com.tencent.qcloud.tuikit.tuiconversation.R.drawable.ic_logo);

        notification = builder.build();

        // The same id is passed to startForeground, so the foreground notification replaces this
        // one instead of adding a second.
        mNotificationManager.notify(49152, notification);

        startForeground(49152, notification);

        //100毫秒后按条件关闭前台服务
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (!MMKVKits.isTalkSwitch() || !TUIConversationUtils.isConversationList()) {
                    stopForeground(true);
                }
            }
        },100);
    }

    /**
     * The key is a conversation id, matching how rtcRoomIControlMap is filled; an unknown id does
     * nothing.
     */
    protected void deleteRtcConversation(String userId) {

        ZegoRtcRoomIControl zegoRtcRoomIControl = rtcRoomIControlMap.get(userId);

        if (zegoRtcRoomIControl != null) {
            // The control is destroyed and its talk positions cleared before the map entry is
            // dropped, so the conversation id is still readable from it.
            zegoRtcRoomIControl.destroy();
            TencentKit.get().clearTalkPositions(zegoRtcRoomIControl.getConversationId());
            rtcRoomIControlMap.remove(userId);

            // Stops the stream last started by startPlayingStream (mStreamId), whichever
            // conversation it belonged to.
            if (isPlayStream){
                stopPlayingStream(mStreamId);           //停止拉流
            }
        }
    }

    //静音对讲
    protected void muteRtcConversation(String userId, boolean mute) {

        // Only acts on a conversation that has an RTC control; any other id is ignored.
        ZegoRtcRoomIControl zegoRtcRoomIControl = rtcRoomIControlMap.get(userId);

        if (zegoRtcRoomIControl != null) {
            zegoRtcRoomIControl.setMute(mute);
        }
    }

    /**
     * Reports true (muted) when the conversation has no RTC control, so callers treat unknown
     * conversations as silent.
     */
    protected boolean isMuteRtcConversation(String userId) {

        ZegoRtcRoomIControl zegoRtcRoomIControl = rtcRoomIControlMap.get(userId);

        if (zegoRtcRoomIControl != null) {
            return zegoRtcRoomIControl.isMute();
        }

        return true;
    }


    /**
     * Linear scan that returns the first match; TextUtils.equals also lets a null id match an
     * entry whose id is null.
     */
    protected ConversationInfo getConversation(String conversationId) {

        if (!mConversationList.isEmpty()) {

            for (ConversationInfo info : mConversationList) {
                if (TextUtils.equals(conversationId, info.getId())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Sets the do-not-disturb icon flag on the first matching conversation only; an unknown id
     * changes nothing.
     */
    protected void updateRtcConversation(String conversationId, boolean isDisturbIcon) {

        if (!mConversationList.isEmpty()) {

            for (ConversationInfo info : mConversationList) {
                if (TextUtils.equals(conversationId, info.getId())) {
                    info.setShowDisturbIcon(isDisturbIcon);
                    break;
                }
            }
        }
    }

    /**
     * Returns a control only when the id is both in mConversationList and in rtcRoomIControlMap; a
     * map entry for a conversation missing from the list yields null.
     */
    public ZegoRtcRoomIControl getRtcConversation(String conversationId) {

        if (!mConversationList.isEmpty()) {

            for (ConversationInfo info : mConversationList) {
                if (TextUtils.equals(conversationId, info.getId())) {
                    return rtcRoomIControlMap.get(info.getId());
                }
            }

        }
        return null;
    }


    /**
     * Reads the last RTC room id stored in MMKV; despite the name this is a room id, not a
     * conversation id.
     */
    public String getCurrentConversation() {
        String currentConversationId =  MMKVKits.getLastRtcRoom();
        return currentConversationId;
    }

    /**
     * Resolves the room id to use: the stored current conversation's room; if none is stored, the
     * room of the first listed conversation; MMKVKits.getLastRtcRoom() whenever the chosen
     * conversation has no control. Example: empty current id and a list whose first entry has a
     * control with room "r1" gives "r1".
     */
    public String getTopCurrentConversation() {

        if (!isRtcRoomId)   return "monitor_"+ TUILogin.getLoginUser();

        String currentConversationId = MMKVKits.getCurrentConversation();

            if (TextUtils.isEmpty(currentConversationId) && !mConversationList.isEmpty()){
                ZegoRtcRoomIControl rtcRoomIControl = getRtcConversation(mConversationList.get(0).getId());
                if (rtcRoomIControl != null) {
                    return rtcRoomIControl.getRoomId();
                } else {
                    return MMKVKits.getLastRtcRoom();
                }
            } else if (!TextUtils.isEmpty(currentConversationId)){
                ZegoRtcRoomIControl rtcRoomIControl = getRtcConversation(currentConversationId);
                if (rtcRoomIControl != null) {
                    return rtcRoomIControl.getRoomId();
                } else {
                    return MMKVKits.getLastRtcRoom();
                }
            } else {
                return  MMKVKits.getLastRtcRoom();
            }


    }

    /**
     * Returns the listed conversation matching the stored current id, or null when that id is
     * empty or not in mConversationList.
     */
    public ConversationInfo getCurrentTopConversation() {
        String currentConversationId = MMKVKits.getCurrentConversation();
        ConversationInfo conversationInfo = null;
        if (!TextUtils.isEmpty(currentConversationId)) {
            for (ConversationInfo info : mConversationList) {
                if (TextUtils.equals(currentConversationId, info.getId())) {
                    conversationInfo = info;
                    break;
                }
            }
        }
        return conversationInfo;
    }

    /**
     * Sends a recorded audio message to the current conversation, attaching offline push data
     * built from the sender's profile.
     */
    protected void sendAudioMessage(TUIMessageBean tuiMessageBean) {

        TUIChatLog.v(TAG, "zego sendAudioMessage 发送语音文件");

        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        OfflineMessageBean entity = new OfflineMessageBean();
        entity.content = tuiMessageBean.getExtra();
        entity.sender = tuiMessageBean.getSender();
        entity.nickname = TUILogin.getNickName();
        entity.faceUrl = TUIChatConfigs.getConfigs().getGeneralConfig().getUserFaceUrl();
        containerBean.entity = entity;

        // Defaults to a one-to-one send; the branches below switch to a group when the
        // conversation says so.
        boolean isGroup = false;
        String groupID = "";

        String currentConversationId = MMKVKits.getCurrentConversation();
        // Found through mConversationList; when the conversation is missing from it, the id's form
        // decides the chat type below.
        ConversationInfo conversationInfo = getCurrentTopConversation();


        String userID = "";

        if (conversationInfo != null) {
            TUIChatLog.v(TAG, "zego sendAudioMessage conversationInfo:" + "showName:" + conversationInfo.getShowName() + "  currentConversationId：" + currentConversationId);
            if (!conversationInfo.isGroup()) {
                isGroup = false;
                userID = conversationInfo.getId();
            } else {
                isGroup = true;
                groupID = conversationInfo.getId();
                // For groups the push payload names the group as sender and sets chatType 2;
                // one-to-one keeps the message sender.
                entity.chatType = 2;
                entity.sender = groupID;
            }
        } else {
            TUIChatLog.v(TAG, "zego sendAudioMessage conversationInfo:" + "currentConversationId:" + currentConversationId);
            // Group ids are recognised by the "@TGS#" prefix; any other id, including an empty
            // one, is sent as a user id.
            if (!TextUtils.isEmpty(currentConversationId) && currentConversationId.startsWith("@TGS#")) {         //newGroup
                isGroup = true;             //群聊
                groupID = currentConversationId;
                entity.chatType = 2;
                entity.sender = groupID;
            } else {
                isGroup = false;
                userID = currentConversationId;
            }
        }


        V2TIMOfflinePushInfo offlinePushInfo = new V2TIMOfflinePushInfo();
        // The container is serialised to JSON with Gson and carried as the push ext bytes for the
        // receiving client to parse.
        offlinePushInfo.setExt(new Gson().toJson(containerBean).getBytes());
        offlinePushInfo.setAndroidOPPOChannelID("tuikit");
        // The custom ringtone and the FCM channel are both set only when the private-ring option
        // is on.
        if (TUIChatConfigs.getConfigs().getGeneralConfig().isAndroidPrivateRing()) {
            offlinePushInfo.setAndroidSound("private_ring");
            offlinePushInfo.setAndroidFCMChannelID("fcm_push_channel");
        }
        offlinePushInfo.setAndroidHuaWeiCategory("IM");

        //发送消息

        V2TIMMessage v2TIMMessage = tuiMessageBean.getV2TIMMessage();

        // V2TIM sendMessage takes a user id or a group id and leaves the other null; priority 0
        // and onlineUserOnly false let offline users get the push. Results are only logged.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage,
                !isGroup ? userID:null, isGroup ? groupID:null, 0, false, offlinePushInfo,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {

                        TUIChatLog.v(TAG, "sendMessage onSuccess:" + v2TIMMessage.getMsgID());

                    }

                    @Override
                    public void onError(int code, String desc) {

                        TUIChatLog.v(TAG, "sendMessage onError:" + desc);

                    }
                });

    }


    /**
     * 正在对读中状态
     *
     * @param roomId 当前房间Id
     */
    protected void rtcReportStatus(String roomId) {

        // Tells the server this user is still talking in roomId; the progress callback calls it
        // about every 2 s, and only success is logged.
        OkGoTools.rtcReportStatus(roomId, new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {

                LogUtils.i("按钮事件:上报对讲状态：roomId:" + roomId + " isSuccessful:" + response.isSuccessful());

            }
        });

    }

    /**
     * Releases the microphone after a talk. With status "1" (publishing) it marks "2" and frees
     * resources; otherwise it only resets the action and the server-side hold. isAction is passed
     * on to rtcReleaseSync to choose whether to leave the main room.
     */
    public void releaseRtcGrasp(boolean isAction) {

        String status = currentRecord.get(TUILogin.getUserId());

        LogUtils.i("触摸按钮事件:releaseRtcGrasp:status:" + status);

        // Only a user who reached "1" in rtcReadyToPush holds publishing resources that need the
        // full release.
        if (TextUtils.equals(status, "1")) {                                 //获得权限才需要释放资源
            // "2" makes startTalkBtn wait for the next tick instead of grabbing again while this
            // release is running.
            currentRecord.put(TUILogin.getUserId(), "2");

            if (releaseCompositeDisposable != null) {
                releaseCompositeDisposable.dispose();
            }

            // rtcReleaseSync(boolean) adds its work to this field without replacing it, so the
            // fresh instance must be in place before it runs.
            releaseCompositeDisposable = new CompositeDisposable();

            // When the start player was started (rtcToPush sets this flag), the end player runs
            // first and the release waits for its completion; otherwise the release runs at once.
            if (TencentKit.get().isPlayStart()) {
                ZegoAudioRoomManager.get().stopRecording();
                ZegoAudioRoomManager.get().playStart(2);
                //录制停止地方
                ZegoAudioRoomManager.get().setEventMediaPlayer(new ZegoAudioRoomManager.EventMediaPlayer() {
                    @Override
                    public void onCompletion() {
                        // The listener clears itself first so a later playback cannot run this
                        // release again.
                        ZegoAudioRoomManager.get().setEventMediaPlayer(null);
                        //1.释放资源
                        ZegoAudioRoomManager.get().mutePublishStreamAudio(false);
                        LogUtils.i("触摸按钮事件:releaseRtcGrasp:onCompletion:");
                        rtcReleaseSync(isAction);
                    }
                });
            } else {
                //如果没有开始推流，则只注销即可
                ZegoAudioRoomManager.get().setEventMediaPlayer(null);
                //1.释放资源
                rtcReleaseSync(isAction);
            }

        } else {
            // When the button is no longer pressed the status returns to "0" and the talk action
            // is reset; while it is still pressed both are left alone.
            if (!TencentKit.get().isActionDownOrUp()) {
                currentRecord.put(TUILogin.getUserId(), "0");
                TencentKit.get().releaseTalkAction();

            }
            // Frees the hold on the server for the current conversation's room even though nothing
            // was being published; without a control nothing is sent.
            ZegoRtcRoomIControl rtcRoomIControl = getRtcConversation(MMKVKits.getCurrentConversation());

            if (rtcRoomIControl != null) {
                rtcReleaseSyncStart(rtcRoomIControl.getRoomId());
            }

            // Stops the grab loop started by startTalkBtn so it does not ask for the microphone
            // again.
            if (mRxInterval != null) {
                mRxInterval.disposable(); //停止倒计时
            }
        }
    }


    /**
     * Hangs up right away when the headset's SCO link drops while publishing with no Zego room id;
     * called from AudioBroadcastReceiver.
     */
    public void rtcReleaseSyncHandUpError() {

        if (releaseCompositeDisposable != null) {
            releaseCompositeDisposable.dispose();
        }

        releaseCompositeDisposable = new CompositeDisposable();

        // Runs the network release through RxJavaTools; the handler result drives success or
        // failure.
        RxJavaTools.createObservable(new RxCommon<Boolean>(releaseCompositeDisposable) {         //耳机出现问题，需要立马挂断
            @Override
            public Boolean handler() {

                // Outside grab mode there is no server hold, so the handler returns true and only
                // the local cleanup runs.
                if (ZegoAudioRoomManager.get().isGrabMode()) {
                    String lastRtcRoom = MMKVKits.getLastRtcRoom();
                    return OkGoTools.rtcReleaseSync(lastRtcRoom);
                }

                return true;
            }

            // Failure does the same cleanup as success: a failed server release must still stop
            // publishing and reset the local talk state.
            @Override
            public void failure(Throwable Throwable) {
                releaseCompositeDisposable.dispose();
                ZegoAudioRoomManager.get().stopPreview();
                TencentKit.get().setMainTalk(false);
                TencentKit.get().setConversationPushing(false);
                stopPublishingStream();   //停止推流
                // Read before the status reset so the posted event names the conversation that was
                // talking.
                lastTopConversation = MMKVKits.getCurrentConversation();
                TencentKit.get().releaseTalkAction();      //释放麦克风才能发送
                currentRecord.put(TUILogin.getUserId(), "0");
                // Posts the list refresh through postDelay(1, 5).
                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_SCO).postDelay(1, 5);  //刷新会话列表
                // The room id is read again here, not captured at call time, so the release notice
                // goes to the room stored when the request finishes.
                monitorRoomID = MMKVKits.getLastRtcRoom();
                ZegoAudioRoomManager.get().sendCmdRoom(monitorRoomID);    /*释放成功事件*/

                LiveRtcInfo postBean = new LiveRtcInfo();
                postBean.userId = TUILogin.getUserId();
                postBean.roomId = monitorRoomID;
                postBean.conversationId = lastTopConversation;
                postBean.event = LiveBusConfig.RTC.RTC_AUDIO;
                postBean.available = false;
                postBean.userName = TUILogin.getNickName();

                //发送消息                                                                    处于录音状态，则需要发送解除录音命令
                if (mBaseHandler != null) {
                    Message message = Message.obtain();
                    message.obj = postBean;
                    message.what = STREAM_EVENT;
                    // Sent 100 ms later through STREAM_EVENT, where available=false tells
                    // listeners this user stopped talking.
                    mBaseHandler.sendMessageDelayed(message, 100);

                }
                LogUtils.i("触摸按钮事件:来电挂断:monitorRoomID：" + monitorRoomID);
            }

            @Override
            public void success(Boolean data) {
                //释放成功之后，需要将当前的状态改为
                releaseCompositeDisposable.dispose();
                ZegoAudioRoomManager.get().stopPreview();

                TencentKit.get().setMainTalk(false);
                TencentKit.get().setConversationPushing(false);
                stopPublishingStream();   //停止推流
                TencentKit.get().releaseTalkAction();      //释放麦克风才能发送
                lastTopConversation = MMKVKits.getCurrentConversation();
                currentRecord.put(TUILogin.getUserId(), "0");
                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_SCO).postDelay(1, 5);  //刷新会话列表
                monitorRoomID = MMKVKits.getLastRtcRoom();
                ZegoAudioRoomManager.get().sendCmdRoom(monitorRoomID);    /*释放成功事件*/
                LiveRtcInfo postBean = new LiveRtcInfo();
                postBean.userId = TUILogin.getUserId();
                postBean.roomId = monitorRoomID;
                postBean.conversationId = lastTopConversation;
                postBean.event = LiveBusConfig.RTC.RTC_AUDIO;
                postBean.available = false;

                postBean.userName = TUILogin.getNickName();

                //发送消息                                                                    处于录音状态，则需要发送解除录音命令
                if (mBaseHandler != null) {
                    Message message = Message.obtain();
                    message.obj = postBean;
                    message.what = STREAM_EVENT;
                    mBaseHandler.sendMessageDelayed(message, 100);

                }
                LogUtils.i("触摸按钮事件:来电挂断:monitorRoomID：" + monitorRoomID);
            }

        });

    }

    /**
     * 停止推流，老子需要说话
     */
    public void rtcReleaseSyncStart(String roomID) {
        // Frees the microphone hold on roomID on the server without touching the publisher;
        // releaseRtcGrasp calls it when no publishing was active.
        if (releaseCompositeDisposable != null) {
            releaseCompositeDisposable.dispose();
        }
        releaseCompositeDisposable = new CompositeDisposable();

        // Each call disposes the previous release request first, so only the latest release
        // reports back.
        RxJavaTools.createObservable(new RxCommon<Boolean>(releaseCompositeDisposable) {
            @Override
            public Boolean handler() {
                //如果为抢麦模式，则释放麦
                if (ZegoAudioRoomManager.get().isGrabMode()) {

                    return OkGoTools.rtcReleaseSync(roomID);

                }

                return true;
            }

            @Override
            public void failure(Throwable Throwable) {
                releaseCompositeDisposable.dispose();
                ZegoAudioRoomManager.get().stopPreview();
                lastTopConversation = MMKVKits.getCurrentConversation();

                LiveRtcInfo postBean = new LiveRtcInfo();
                postBean.userId = TUILogin.getUserId();
                postBean.conversationId = lastTopConversation;
                postBean.event = LiveBusConfig.RTC.RTC_AUDIO;
                postBean.available = false;
                postBean.roomId = roomID;
                postBean.userName = TUILogin.getNickName();

                //发送消息                                                                    处于录音状态，则需要发送解除录音命令
                if (mBaseHandler != null) {
                    Message message = Message.obtain();
                    message.obj = postBean;
                    message.what = STREAM_EVENT;
                    // Success and failure post the same "not talking" event after 10 ms and
                    // refresh the list, so the UI resets either way.
                    mBaseHandler.sendMessageDelayed(message, 10);

                }

                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_SCO).postDelay(1, 5);  //刷新会话列表
            }

            @Override
            public void success(Boolean data) {

                releaseCompositeDisposable.dispose();
                ZegoAudioRoomManager.get().stopPreview();
                lastTopConversation = MMKVKits.getCurrentConversation();

                LiveRtcInfo postBean = new LiveRtcInfo();
                postBean.userId = TUILogin.getUserId();
                postBean.conversationId = lastTopConversation;
                postBean.event = LiveBusConfig.RTC.RTC_AUDIO;
                postBean.available = false;
                postBean.roomId = roomID;
                postBean.userName = TUILogin.getNickName();

                //发送消息                                                                    处于录音状态，则需要发送解除录音命令
                if (mBaseHandler != null) {
                    Message message = Message.obtain();
                    message.obj = postBean;
                    message.what = STREAM_EVENT;
                    mBaseHandler.sendMessageDelayed(message, 10);

                }

                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_SCO).postDelay(1, 5);  //刷新会话列表
            }

        });

    }

    /**
     * Completes a release for the current conversation; releaseRtcGrasp must set a fresh
     * releaseCompositeDisposable before calling, since this method reuses the field.
     */
    public void rtcReleaseSync(boolean isAction) {

        RxJavaTools.createObservable(new RxCommon<Boolean>(releaseCompositeDisposable) {
            @Override
            public Boolean handler() {

                //如果为抢麦模式，则直接释放本地
                if (ZegoAudioRoomManager.get().isGrabMode()) {
                    //释放接口，并且删除
                    String currentConversationId = MMKVKits.getCurrentConversation();
                    // The room comes from the current conversation's RTC control, looked up when
                    // the request runs, not when the release began.
                    ZegoRtcRoomIControl zegoRtcRoomIControl = getRtcConversation(currentConversationId);
                    String roomId = zegoRtcRoomIControl.getRoomId();
                    return OkGoTools.rtcReleaseSync(roomId);
                }

                return true;
            }

            @Override
            public void failure(Throwable Throwable) {
                // On failure the publisher and action are still reset and status returns to "0",
                // but the main room is not left even when isAction is true.
                releaseCompositeDisposable.dispose();

                lastTopConversation = MMKVKits.getCurrentConversation();
                TencentKit.get().setMainTalk(false);
                TencentKit.get().setConversationPushing(false);
                stopPublishingStream();   //停止推流
                TencentKit.get().releaseTalkAction();      //释放麦克风才能发送

                LiveRtcInfo postBean = new LiveRtcInfo();
                postBean.userId = TUILogin.getUserId();
                postBean.conversationId = lastTopConversation;
                postBean.event = LiveBusConfig.RTC.RTC_AUDIO;
                postBean.available = false;
                postBean.roomId = MMKVKits.getLastRtcRoom();
                postBean.userName = TUILogin.getNickName();

                //发送消息                                                                    处于录音状态，则需要发送解除录音命令
                if (mBaseHandler != null) {
                    Message message = Message.obtain();
                    message.obj = postBean;                     //释放麦克风
                    message.what = STREAM_EVENT;
                    mBaseHandler.sendMessageDelayed(message, 100);

                }

                // "0" lets the next press start a new grab in startTalkBtn.
                currentRecord.put(TUILogin.getUserId(), "0");              //重新获得权限

                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_SCO).postDelay(1, 5);  //刷新会话列表
                logMessage(":releaseRtcGrasp:释放资源完成");

            }

            @Override
            public void success(Boolean data) {
                LogUtils.i("按钮事件:申请权限:释放房间资源" + data);
                // Status is reset before the cleanup, so a press arriving during it is not held
                // back by "2".
                currentRecord.put(TUILogin.getUserId(), "0");              //重新获得权限
                //释放成功之后，需要将当前的状态改为
                releaseCompositeDisposable.dispose();

                lastTopConversation = MMKVKits.getCurrentConversation();

                TencentKit.get().setMainTalk(false);
                TencentKit.get().setConversationPushing(false);
                stopPublishingStream();   //停止推流
                TencentKit.get().releaseTalkAction();      //释放麦克风才能发送

                LiveRtcInfo postBean = new LiveRtcInfo();
                postBean.userId = TUILogin.getUserId();
                postBean.conversationId = lastTopConversation;
                postBean.event = LiveBusConfig.RTC.RTC_AUDIO;
                postBean.available = false;
                postBean.roomId = MMKVKits.getLastRtcRoom();
                postBean.userName = TUILogin.getNickName();

                //发送消息                                                           //释放麦克风
                if (mBaseHandler != null) {
                    Message message = Message.obtain();
                    message.obj = postBean;
                    message.what = STREAM_EVENT;
                    mBaseHandler.sendMessageDelayed(message, 100);
                }

                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_SCO).postDelay(1, 5);  //刷新会话列表
                // Only a release from a button action leaves the main room and returns to the room
                // stored as the last RTC room.
                if (isAction) {
                    //退出当前的房间
                    monitorRoomID = MMKVKits.getLastRtcRoom();
                    logMessage(":releaseRtcGrasp:触摸按钮事件：1");
                    ZegoAudioRoomManager.get().exitMainRoom(monitorRoomID);/*注销房间，返回监听房间*/
                }
                logMessage(":releaseRtcGrasp:释放房间资源");
            }

        });

    }

    /**
     * Forced release of roomId that also stops the release interval and clears TencentKit's stream
     * list, taking its room from the argument rather than from the current conversation.
     */
    public void rtcReleaseSync(String roomId ) {

        if (releaseCompositeDisposable != null) {
            // clear() empties the old container but leaves it usable; a new one replaces it anyway
            // on the next line.
            releaseCompositeDisposable.clear();
        }

        releaseCompositeDisposable = new CompositeDisposable();

        RxJavaTools.createObservable(new RxCommon<Boolean>(releaseCompositeDisposable) {
            @Override
            public Boolean handler() {

                //如果为抢麦模式，则直接释放本地
                if (ZegoAudioRoomManager.get().isGrabMode()) {
                    //释放接口，并且删除
                    return OkGoTools.rtcReleaseSync(roomId);

                }

                return true;
            }

            @Override
            public void failure(Throwable Throwable) {
                LogUtils.i("rtcReleaseSync:"+TencentKit.get().getActionType());
                // Stops the interval kept in mReleaseRxInterval so it does not fire after the
                // release.
                if (mReleaseRxInterval != null) {
                    mReleaseRxInterval.disposable();
                }

                releaseCompositeDisposable.dispose();

                currentRecord.put(TUILogin.getUserId(), "0");

                TencentKit.get().releaseTalkAction();

                stopPublishingStream();

                lastTopConversation = MMKVKits.getCurrentConversation();

                TencentKit.get().clearStreamList();

                LiveRtcInfo postBean = new LiveRtcInfo();
                postBean.userId = TUILogin.getUserId();
                postBean.conversationId = lastTopConversation;
                postBean.event = LiveBusConfig.RTC.RTC_AUDIO;
                postBean.isPlay = false;
                postBean.userMoreName = TencentKit.get().getRtcStreamUserName(roomId);
                postBean.userMoreIds = TencentKit.get().getRtcStreamUserId(roomId);

                // Failure also posts a clear of unread counts.
                LiveEventBus.get(LiveBusConfig.SERVICE.TIM_CONVERSATION_CLEAR).post(1);  //清除未读数

                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_SCO).postDelay(1, 5);  //刷新会话列表
                LogUtils.i("rtcReleaseSync:释放房间资源");
            }

            @Override
            public void success(Boolean data) {
                LogUtils.i("按钮事件:按钮复位:service:rtcReleaseSync:"+TencentKit.get().getActionType());
                if (mReleaseRxInterval != null) {
                    mReleaseRxInterval.disposable();
                }

                releaseCompositeDisposable.dispose();

                // Status goes back to "0" before the publisher is stopped, so a new press can grab
                // again at once.
                currentRecord.put(TUILogin.getUserId(), "0");

                TencentKit.get().releaseTalkAction();

                stopPublishingStream();
                TencentKit.get().clearStreamList();
                lastTopConversation = MMKVKits.getCurrentConversation();
                logMessage("按钮事件:如果外面是按钮和耳机按下。则马上释放资源：lastTopConversation："+lastTopConversation);

                LiveRtcInfo postBean = new LiveRtcInfo();
                postBean.userId = TUILogin.getUserId();
                postBean.conversationId = lastTopConversation;
                postBean.event = LiveBusConfig.RTC.RTC_AUDIO;
                postBean.isPlay = false;
                postBean.userMoreName = TencentKit.get().getRtcStreamUserName(roomId);
                postBean.userMoreIds = TencentKit.get().getRtcStreamUserId(roomId);
                // The success path broadcasts RTC_FORCE_AUDIO so listeners learn the talk was cut
                // off, with isPlay false and the room's current stream users.
                LiveEventBus.get(LiveBusConfig.RTC.RTC_FORCE_AUDIO).post(postBean);
                LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_SCO).postDelay(1, 5);  //刷新会话列表

                LogUtils.i("rtcReleaseSync:释放房间资源");
            }

        });

    }

    /**
     * Installs the Zego record callbacks that turn finished recordings into messages and enforce
     * the one-minute limit; does nothing until the engine is set.
     */
    public void setDataRecordEventHandler() {
        if (mZegoExpressEngine != null) {

            mZegoExpressEngine.setDataRecordEventHandler(new IZegoDataRecordEventHandler() {
                @Override
                public void onCapturedDataRecordStateUpdate(ZegoDataRecordState state, int errorCode, ZegoDataRecordConfig config, ZegoPublishChannel channel) {
                    super.onCapturedDataRecordStateUpdate(state, errorCode, config, channel);

                    // Only a finished recording is handled; all other record states only reach the
                    // base class.
                    if (state == ZegoDataRecordState.SUCCESS) {

                        LogUtils.i("ZEGO:onCapturedDataRecordStateUpdate:mDuration：" + mDuration);
                        LogUtils.i("ZEGO:onCapturedDataRecordStateUpdate:filePath：" + config.filePath);

                        String durationStr = "";
                        // The real length is read from the file's metadata; when this fails the
                        // time counted in mDuration is used.
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();//这个接口可以通过输入文件名和Uri的方式来获取视频或者音频的元数据集
                        try {
                            mmr.setDataSource(config.filePath);
                            durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//获取录音时长
                            LogUtils.i("ZEGO: 按钮事件：onCapturedDataRecordStateUpdate:durationStr：" + durationStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Released in finally, so the retriever is freed even when the file
                            // cannot be read. On API 29+ release() itself may throw IOException.
                            try {
                                // Released inside its own try so the retriever is freed even if
                                // the file could not be read; release() can throw on newer Android
                                // versions.
                                mmr.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // mDuration is the fallback when the metadata gave no duration string.
                        long duration = mDuration;
                        if (!TextUtils.isEmpty(durationStr)) {
                            // The metadata value is in milliseconds and capped at 60000; for
                            // example "75300" becomes 60000 and "4200" stays 4200. A non-numeric
                            // string throws NumberFormatException here.
                            duration = Long.parseLong(durationStr);
                            if (duration > 60 * 1000) {
                                duration = 60 * 1000;
                            }
                            LogUtils.i("ZEGO:onCapturedDataRecordStateUpdate:durationInMillis：" + duration);
                        }
                        // A missing path or file ends the handling with nothing sent or posted.
                        if (!TextUtils.isEmpty(config.filePath)) {

                            File file = new File(config.filePath);

                            if (file.exists()) {

                                // An empty Zego room id sends the file as an IM message; a set
                                // room id posts it as RECORD_SUCCESS for other listeners instead.
                                if (TextUtils.isEmpty(ZegoAudioRoomManager.get().getRoomId())) {

                                    LogUtils.i("ZEGO: 按钮事件：onCapturedDataRecordStateUpdate:发送文件：" + config.filePath);

                                    LogUtils.i("ZEGO: 按钮事件：onCapturedDataRecordStateUpdate:ActionType：" + TencentKit.get().getActionType());

                                    RecordCustomData customData = new RecordCustomData();
                                    LogUtils.i("ZEGO: 按钮事件：onCapturedDataRecordStateUpdate:RECORD_SUCCESS:ActionType：" + TencentKit.get().getCurrentActionType());
                                    // The current action type goes into the message's custom data
                                    // so the receiver can tell which action recorded it.
                                    customData.setType(TencentKit.get().getCurrentActionType());
                                    filePath = config.filePath;

                                    LogUtils.i("按钮事件:按钮事件:onCapturedDataRecordStateUpdate:" + TencentKit.get().getActionType());
                                    // The talk action is reset only when the button is no longer
                                    // held; a held button keeps it.
                                    if (!TencentKit.get().isActionDownOrUp()) {
                                        TencentKit.get().releaseTalkAction();
                                    }
                                    // Stamped whether or not the message is sent.
                                    TencentKit.get().setActionTime(System.currentTimeMillis());
                                    // Empty files and recordings under 1000 ms are dropped; for
                                    // example a 900 ms clip is not sent, while a 1000 ms clip is.
                                    if (file.length() > 0 && duration >= 1 * 1000) {
                                        final TUIMessageBean tuiMessageBean = ChatMessageBuilder.buildAudioMessageCustomData(config.filePath, duration, GsonUtils.toJson(customData));

                                        sendAudioMessage(tuiMessageBean);

                                    }

                                } else {
                                    // Carries the capped duration and file path to whoever is
                                    // subscribed to RECORD_SUCCESS.
                                    LiveRtcRecordInfo postBean = new LiveRtcRecordInfo();
                                    postBean.duration = duration;
                                    postBean.filePath = config.filePath;
                                    postBean.event = LiveBusConfig.AUDIO.RECORD_SUCCESS;
                                    LiveEventBus.get(LiveBusConfig.AUDIO.RECORD_SUCCESS).post(postBean);
                                }
                            }
                        }
                    }

                }

                @Override
                public void onCapturedDataRecordProgressUpdate(ZegoDataRecordProgress progress, ZegoDataRecordConfig config, ZegoPublishChannel channel) {
                    super.onCapturedDataRecordProgressUpdate(progress, config, channel);
                    // Progress duration is in milliseconds, compared below against 60000 (one
                    // minute).
                    LogUtils.i("ZEGO:onCapturedDataRecordStateUpdate:mDuration：" + progress.duration);

                    // At one minute the recording is ended by a release when no Zego room id is
                    // set; with a room id the progress is passed on to the registered record
                    // listener.
                    if (progress.duration >= 1 * 60 * 1000) {
                        // isCountDown lets only the first progress past the limit start the
                        // release; later updates fall through to the else branch.
                        if (TextUtils.isEmpty(ZegoAudioRoomManager.get().getRoomId()) && !isCountDown) {
                            isCountDown = true;
                            // Marking the action as released first makes releaseRtcGrasp and the
                            // later record callback treat the button as up.
                            TencentKit.get().setActionDownOrUp(false);
                            releaseRtcGrasp(false);

                        } else {

                            IZegoDataRecordEvent zegoDataRecordEvent = TencentKit.get().getZegoDataRecordEvent();

                            if (zegoDataRecordEvent != null) {
                                zegoDataRecordEvent.onCapturedDataRecordProgressUpdate(progress, config, channel);
                            }
                        }

                    } else {
                        //录制中，每2秒上报一次对讲状态
                        if (TextUtils.isEmpty(ZegoAudioRoomManager.get().getRoomId())) {
                            long millis = System.currentTimeMillis();
                            if (millis - mReportTime >= 2 * 1000) {
                                mReportTime = millis;

                                // Talk status is only reported for a grabbed microphone and only
                                // when the current conversation has a room id.
                                if (ZegoAudioRoomManager.get().isGrabMode()) {         //如果为抢麦模式
                                    String currentConversation = MMKVKits.getCurrentConversation();
                                    ZegoRtcRoomIControl rtcRoomIControl = getRtcConversation(currentConversation);

                                    if (rtcRoomIControl != null && !TextUtils.isEmpty(rtcRoomIControl.getRoomId())) {
                                        rtcReportStatus(rtcRoomIControl.getRoomId());
                                    }
                                }
                            }
                        } else {

                            // With a Zego room id set, progress is only passed to the listener
                            // registered in TencentKit, if any.
                            IZegoDataRecordEvent zegoDataRecordEvent = TencentKit.get().getZegoDataRecordEvent();

                            if (zegoDataRecordEvent != null) {
                                zegoDataRecordEvent.onCapturedDataRecordProgressUpdate(progress, config, channel);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Stops sending audio and ends the local recording together, which leads to the record
     * callback's SUCCESS handling.
     */
    public void stopPublishingStream() {

        if (mZegoExpressEngine != null) {
            LogUtils.i("ZEGO 触摸按钮事件 停止推流 stopPublishingStream 1");
            mZegoExpressEngine.stopPublishingStream();
            ZegoAudioRoomManager.get().stopRecording();
        }
    }

    /**
     * isPlayStream is cleared before the engine call so deleteRtcConversation does not stop the
     * same stream again.
     */
    public void stopPlayingStream(String streamId) {

        if (mZegoExpressEngine != null) {
            isPlayStream = false;
            mZegoExpressEngine.stopPlayingStream(streamId);
        }
    }

    //开始拉流
    public void startPlayingStream(String streamId) {

        // Plays another user's stream in the last RTC room; does nothing without an engine.
        if (mZegoExpressEngine != null) {

            monitorRoomID = MMKVKits.getLastRtcRoom();

            // "oneKeyMute" defaults to 1 when the key was never stored, so playback is allowed by
            // default.
            int oneKeyMute = MMKV.defaultMMKV().decodeInt("oneKeyMute",1);

            ZegoRtcRoomIControl zegoRtcRoomIControl = getRtcConversation(MMKVKits.getCurrentConversation());

            // Plays only when the current conversation has a control, one-key mute is 1, nothing
            // is already playing and the conversation is not muted.
            if (zegoRtcRoomIControl != null && oneKeyMute == 1 && !isPlaying && !zegoRtcRoomIControl.isMute()){
                ZegoPlayerConfig config = new ZegoPlayerConfig();
                // ONLY_RTC makes the engine pull the stream only from its RTC servers.
                config.resourceMode = ZegoStreamResourceMode.ONLY_RTC;
                config.roomID = monitorRoomID;
                // Kept so deleteRtcConversation can stop this stream later.
                mStreamId = streamId;
                isPlayStream = true;
                mZegoExpressEngine.startPlayingStream(streamId, config);
            }
        }
    }


    /**
     * Starts publishing the local microphone to the last RTC room under the logged-in user id as
     * stream id.
     */
    public void startPublishingStream() {

        // Runs before the null check so a subclass hook can create the engine first.
        checkInitZegoExpressEngine();
        // The start time is stamped even when no engine exists, so recordPushTime still measures
        // from this call.
        mCurrentPushTime = System.currentTimeMillis();
        RtcLogHelper.get().setStartPushTime(mCurrentPushTime);

        if (mZegoExpressEngine != null) {
            // A new publish resets the one-minute guard so the limit applies again to this
            // recording.
            isCountDown = false;

            monitorRoomID = MMKVKits.getLastRtcRoom();
            LogUtils.i("ZEGO startPublishingStream :" + monitorRoomID);

            //开始推流
            ZegoPublisherConfig config = new ZegoPublisherConfig();
            config.roomID = monitorRoomID;
            // AUDIO mode asks the engine to apply content review to the published audio.
            config.streamCensorshipMode = ZegoStreamCensorshipMode.AUDIO;
            mZegoExpressEngine.startPublishingStream(TUILogin.getUserId(), config, ZegoPublishChannel.MAIN);
        }
    }


    /**
     * Starts a polling loop that asks for the microphone while the button is held; each call first
     * disposes the previous loop.
     */
    public void startTalkBtn() {
        //开始执行倒计时抢麦

        if (compositeDisposable != null) {
            // Disposing then recreating lets a new press replace an older loop or grab request
            // still running.
            compositeDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
        // Configured with a 100 ms duration, zero initial delay and millisecond unit, so the loop
        // polls quickly after the press.
        mRxInterval = new RxInterval(compositeDisposable, 0, 1);
        mRxInterval.setDuration(100);
        mRxInterval.setInitialDelay(0);
        mRxInterval.setUnit(TimeUnit.MILLISECONDS);
        logMessage("执行倒计时开始");
        RxJavaTools.createInterval(mRxInterval);
        // Cleared so releaseRtcGrasp skips the end player unless rtcToPush starts the start player
        // for this press.
        TencentKit.get().setPlayStart(false);

        mRxInterval.setOnRxInterval(new RxInterval.onRxInterval() {
            @Override
            public void onExcept(Throwable Throwable) {
                // Any error in the loop simply ends it; no grab is made.
                mRxInterval.disposable();
                compositeDisposable.dispose();
            }

            @Override
            public void onDone(int value) {
                //如果为抬起状态，则停止循环
                if (value == 1) {
                    // A tick value of 1 ends the loop without grabbing.
                    mRxInterval.disposable();
                    compositeDisposable.dispose();

                } else {
                    //如果正在聊天界面则不发送
                    if (TencentKit.get().isChatAct()) {
                        // While a chat screen is open the button does not talk from here; the
                        // action is reset and the loop ends.
                        logMessage("startTalkBtn:"+TencentKit.get().getActionType());
                        TencentKit.get().releaseTalkAction();
                        mRxInterval.disposable();
                        compositeDisposable.dispose();

                    } else {
                        String status = currentRecord.get(TUILogin.getUserId());

                        logMessage("按钮事件:" +
                                "开始申请权限：" +
                                "tapType：" + tapType + "  status:" + status);

                        // Grabs only when no release is running (status is not "2") and tapType is
                        // 1; otherwise the loop waits for the next tick.
                        if (!TextUtils.equals(status, "2") && tapType == 1) {        //当前按钮会话准备接收对讲或处于按下状态
                            // The loop stops before the grab so only one request is made per
                            // press.
                            mRxInterval.disposable();
                            // SCO is marked open and the player released before the grab so the
                            // later push checks see the headset as ready.
                            TuiBTChatManager.shared().setScoOpen(true);
                            ZegoAudioRoomManager.get().releasePlayer();
                            getRtcGrasp();

                        } else {
                            logMessage("正在释放上次资源，等待下次倒计时");
                        }
                    }
                }
            }
        });

    }

    //申请抢麦权限
    public void getRtcGrasp() {

        //正在抢麦
        ZegoRtcRoomIControl zegoRtcRoomIControl = getRtcConversation(MMKVKits.getCurrentConversation());

        // Without an RTC control for the current conversation there is no room to grab, so the
        // loop and pending work are disposed and nothing is sent.
        if (zegoRtcRoomIControl == null) {
            logMessage("getRtcGrasp:"+TencentKit.get().getActionType());
            mRxInterval.disposable();
            compositeDisposable.dispose();
            return;
        }

        String roomId = zegoRtcRoomIControl.getRoomId();

        // The grab request runs under compositeDisposable, so a new startTalkBtn cancels it.
        RxJavaTools.createObservable(new RxCommon<Integer>(compositeDisposable) {
            //申请抢麦
            @Override
            public Integer handler() {
                // In grab mode the server decides who may talk; status "3" marks the request in
                // progress.
                if (ZegoAudioRoomManager.get().isGrabMode()) {
                    //申请抢麦,获取权限
                    currentRecord.put(TUILogin.getUserId(), "3");
                    logMessage("开始申请麦的权限:" + recordTime());
                    return OkGoTools.getRtcGraspSync(roomId);
                }

                // Outside grab mode the result is always 1, so the push path runs without a server
                // call.
                return 1;
            }

            // A failed request returns status to "0" so the next press can try again, and shows
            // the generic tip.
            @Override
            public void failure(Throwable Throwable) {
                logMessage("申请权限失败:" + Throwable);
                compositeDisposable.dispose();
                currentRecord.put(TUILogin.getUserId(), "0");
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.api_tip_title));
            }

            @Override
            public void success(Integer data) {
                logMessage("申请权限完成:是否有权限:" + data + " :抢麦的时间:" + recordTime());
                //1.当获取权限成功，则开始推流
                if (data == 1) {
                    // On permission the in-ear mic is marked on; pushing starts only if SCO is
                    // open and the button is still held.
                    compositeDisposable.dispose();
                    TuiBTChatManager.shared().setInEarMic(true);
                    if (TuiBTChatManager.shared().isScoOpen()  && TencentKit.get().isActionDownOrUp()) {       //耳机开启，则开启音频流
                        logMessage("申请权限完成:已就绪开始推流:");
                        rtcReadyToPush();
                    }
                } else {
                    LogUtils.i("按钮事件:按钮复位:service:getRtcGrasp:"+TencentKit.get().getActionType());
                    // Result 0 means another user holds the microphone; any other value besides 1
                    // shows the generic tip, and the status is left as it was.
                    if (data == 0) {
                        ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_rtc_crap));
                    } else {
                        ToastUtil.toastShortMessage(TUIUtils.getString(R.string.api_tip_title));
                    }

                }
            }


        });
    }

    /**
     * Registers the SCO listener once; later calls keep the existing receiver.
     */
    public void regAudioBroadcastReceiver() {
        if (mAudioBroadcastReceiver == null) {
            mAudioBroadcastReceiver = new AudioBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            registerReceiver(mAudioBroadcastReceiver, filter);
        }
    }

    /**
     * Unregisters the receiver but keeps the reference, so regAudioBroadcastReceiver will not
     * register it again.
     */
    public void unRegAudioBroadcastReceiver() {
        if (mAudioBroadcastReceiver != null) {
            unregisterReceiver(mAudioBroadcastReceiver);
        }
    }

    /**
     * Reacts to Bluetooth SCO changes: a drop while publishing hangs up, and a connect while
     * publishing starts the talk audio.
     */
    private class AudioBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //蓝牙SCO音频连接状态变化
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

            // Reads the publisher state from TencentKit; this local hides the field of the same
            // name.
            int mZegoPublisherState = TencentKit.get().getZegoPublisherState();

            LogUtils.i("触摸按钮事件:蓝牙耳机开启:state:" + state + "  mZegoPublisherState:" + mZegoPublisherState);

            // State 0 is SCO disconnected; it only counts as a hang-up while the button is held
            // and the publisher is publishing.
            if (TencentKit.get().isActionDownOrUp() && mZegoPublisherState == ZegoPublisherState.PUBLISHING.value() && state == 0) {

                // With a Zego room id set, the hang-up goes out as an event for the room owner;
                // otherwise this service releases at once.
                if (!TextUtils.isEmpty(ZegoAudioRoomManager.get().getRoomId())) {
                    LogUtils.i("触摸按钮事件:来电挂断：");
                    //发送蓝牙耳机挂断
                    LiveEventBus.get(LiveBusConfig.RTC.RTC_EAR_HANG_UP).post(1);
                } else {
                    rtcReleaseSyncHandUpError();
                }
            }

            // Stored before the connect check so TencentKit sees the new state even when nothing
            // else happens.
            mScoState = state;

            TencentKit.get().setScoState(mScoState);

            // State 1 is SCO connected; when the button is held and publishing is on, the talk
            // audio starts on the headset path (isADelay true).
            if (mScoState == 1) {                   //当为连接状态
                RtcLogHelper.get().setScoTime(System.currentTimeMillis());
                LogUtils.i("触摸按钮事件:蓝牙耳机开启:mZegoPublisherState:" + mZegoPublisherState);
                if (TencentKit.get().isActionDownOrUp() && mZegoPublisherState == ZegoPublisherState.PUBLISHING.value()) {
                    rtcToPush(true);
                }
            }
        }
    }

    /**
     * Starts the talk audio: takes audio focus, mutes the published audio while the start player
     * runs, and posts a "talking" event. isADelay picks the headset route for focus and is passed
     * on to playStart and the log helper.
     */
    public void rtcToPush(boolean isADelay) {

        // With a Zego room id set this only runs while the button is held, and recording waits for
        // the player to finish; without one it always runs and records at once.
        if (!TextUtils.isEmpty(ZegoAudioRoomManager.get().getRoomId())) {
            if (TencentKit.get().isActionDownOrUp()) {
                if (mBaseHandler != null) {
                    // Removes a pending Release_AudioFocus so an older hang-up does not drop the
                    // focus requested just below.
                    mBaseHandler.removeMessages(Release_AudioFocus);
                }

                // Focus is only requested while music is playing; the stream type is music for the
                // button path and voice call for the headset path.
                if (mAudioManager.isMusicActive()) {

                    if (!isADelay) {
                        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    } else {
                        //耳机
                        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }
                }
                // Marks the start player as running so releaseRtcGrasp waits for the end player
                // before releasing.
                TencentKit.get().setPlayStart(true);
                // The published audio stays muted until the start player completes, so the prompt
                // is not sent to listeners.
                ZegoAudioRoomManager.get().mutePublishStreamAudio(true);
                ZegoAudioRoomManager.get().playStart(1,isADelay);

                String currentConversation = MMKVKits.getCurrentConversation();

                LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_STREAM, Integer.class).post(1);
                //是否开始通话
                LiveRtcInfo postBean = new LiveRtcInfo();
                postBean.userId = TUILogin.getUserId();
                postBean.conversationId = currentConversation;
                postBean.event = LiveBusConfig.RTC.RTC_AUDIO;
                // available=true tells the animation and talk listeners this user started talking;
                // it goes out through STREAM_EVENT after 10 ms.
                postBean.available = true;
                postBean.roomId = MMKVKits.getLastRtcRoom();
                postBean.userName = TUILogin.getNickName();

                //发送消息
                if (mBaseHandler != null) {
                    Message message = Message.obtain();
                    message.obj = postBean;
                    message.what = STREAM_EVENT;
                    mBaseHandler.sendMessageDelayed(message, 10);

                }

                //设置播放事件
                ZegoAudioRoomManager.get().setEventMediaPlayer(new ZegoAudioRoomManager.EventMediaPlayer() {
                    @Override
                    public void onCompletion() {
                        // Clears the listener first so later playbacks do not run this start
                        // again.
                        ZegoAudioRoomManager.get().setEventMediaPlayer(null);
                        //开始录制

                        if(TencentKit.get().getZegoPublisherState() == ZegoPublisherState.PUBLISHING.value()){
                            TencentKit.get().setMainTalk(true);
                            LogUtils.i("触摸按钮事件:开始录制");
                            ZegoAudioRoomManager.get().mutePublishStreamAudio(false);
                            ZegoAudioRoomManager.get().startRecording();
                        }

                        RtcLogHelper.get().saveToLocal(System.currentTimeMillis(),isADelay);
                    }
                });

            }
        } else {
            // Same focus handling as the room branch.
            if (mBaseHandler != null) {
                mBaseHandler.removeMessages(Release_AudioFocus);
            }

            if (mAudioManager.isMusicActive()) {

                if (!isADelay) {
                    mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                } else {
                    //耳机
                    mAudioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
            }

            ZegoAudioRoomManager.get().mutePublishStreamAudio(true);

            TencentKit.get().setPlayStart(true);
            // Here recording starts before the player, and the completion below only unmutes the
            // published audio.
            ZegoAudioRoomManager.get().startRecording();
            ZegoAudioRoomManager.get().playStart(1,isADelay);

            String currentConversation = MMKVKits.getCurrentConversation();

            LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_STREAM, Integer.class).post(1);
            //是否开始通话
            LiveRtcInfo postBean = new LiveRtcInfo();
            postBean.userId = TUILogin.getUserId();
            postBean.conversationId = currentConversation;
            postBean.event = LiveBusConfig.RTC.RTC_AUDIO;
            postBean.available = true;
            postBean.roomId = MMKVKits.getLastRtcRoom();
            postBean.userName = TUILogin.getNickName();

            //发送消息
            if (mBaseHandler != null) {
                Message message = Message.obtain();
                message.obj = postBean;
                message.what = STREAM_EVENT;
                mBaseHandler.sendMessageDelayed(message, 10);

            }

            //设置播放事件
            ZegoAudioRoomManager.get().setEventMediaPlayer(new ZegoAudioRoomManager.EventMediaPlayer() {
                @Override
                public void onCompletion() {
                    // One-shot listener: cleared, then the audio unmuted for the talk.
                    ZegoAudioRoomManager.get().setEventMediaPlayer(null);
                    ZegoAudioRoomManager.get().mutePublishStreamAudio(false);

                    RtcLogHelper.get().saveToLocal(System.currentTimeMillis(),isADelay);
                }
            });


        }
    }

    /**
     * Runs after the grab succeeds and starts publishing only if the user is off the chat screen
     * and still holds the button.
     */
    private void rtcReadyToPush() {

        if (TencentKit.get().isChatAct()){
            logMessage("申请权限完成:当前在聊天界面");
            return;
        }

        //获得麦克风权限之后，连接耳机的时候，即可判断当前按钮事件是否为按下按钮。
        if (!TencentKit.get().isActionDownOrUp()) {
            // The button was let go during the grab, so listeners are told to stop the
            // conversation stream and nothing is published.
            logMessage("申请权限完成:未按下状态则释放");
            LiveEventBus.get(LiveBusConfig.RTC.RTC_STOP_CONVERSATION_STREAM).post(1);
            return;
        }

        logMessage("按钮事件:申请权限:开始推流 tapType：" + tapType);



        // Resets the local publisher state before a new publish starts.
        mZegoPublisherState = -1;
        // "1" tells releaseRtcGrasp that publishing resources now need the full release.
        currentRecord.put(TUILogin.getUserId(), "1");

        //第一步。判定耳机，如果为耳机开始推送
        if (TencentKit.get().isActionDownOrUp()) {

            // Marks this user as the main talker before publishing so state readers see it as soon
            // as the stream starts.
            TencentKit.get().setMainTalk(true);
            //点击事件的时候才能推送，否则不需要
            startPublishingStream();
        }
    }


    /**
     * Empty in this class; startPublishingStream calls it before checking the engine, so a
     * subclass override can create mZegoExpressEngine there.
     */
    public void checkInitZegoExpressEngine(){

    }
}
