package com.tencent.qcloud.tuicore.util;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.manager.BaseSessionManager;
import com.sollaria.module_base.manager.UserAuthInfo;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.IZegoDataRecordEvent;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.livebus.LiveRtcInfo;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's glue to the IM service, the voice rooms and the vendor API, and the shared state of a
 * push-to-talk press.
 * <p>
 * A press belongs to one button: actionType is "0" for the screen button, "1" or "2" for an
 * earphone button (actionMac names the earphone), and "-1" while no press is active.
 * currentActionType keeps the type of the last press after it ends, for the recording it made.
 */
public class TencentKit {
    /**
     * The vendor's IM app id is not part of the sources.
     */
    private static final int SDK_APP_ID = 0;
    private static final String FOREGROUND_CHANNEL_ID = "foreground_channel_id";
    private static final TencentKit instance = new TencentKit();

    private Application application;
    private volatile String openShowLog = "0";

    private volatile String actionType = "-1";
    private volatile String currentActionType = "-1";
    private volatile String actionMac = "";
    private volatile long actionTime;
    private volatile boolean actionDownOrUp;
    private volatile boolean mainTalk;
    private volatile boolean playStart;
    private volatile boolean conversationPushing;
    private volatile int zegoPublisherState = -1;
    private volatile int scoState = -1;
    private IZegoDataRecordEvent zegoDataRecordEvent;

    /**
     * Ids of the remote streams announced in the rooms this client is in.
     */
    private final List<String> streamList = new CopyOnWriteArrayList<>();
    /**
     * Who is talking in each room (user id to name, in the order they started), and the
     * conversation each room belongs to.
     */
    private final Map<String, Map<String, String>> rtcStreams = new HashMap<>();
    private final Map<String, String> rtcRoomConversation = new HashMap<>();

    public static TencentKit get() {
        return instance;
    }

    /**
     * Starts the kit: remembers the application, points the vendor API at the given server
     * ("release", "test" or "dev") and sets up its HTTP client and the notification channel of the
     * talk service.
     */
    public void initTencent(Application application, String server) {
        this.application = application;
        MMKV.defaultMMKV().encode("server", server);
        OkGoTools.initOkGo(application);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(FOREGROUND_CHANNEL_ID,
                    application.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public Application getApplication() {
        return application != null ? application : Utils.getApp();
    }

    public int getAppId() {
        return SDK_APP_ID;
    }

    public void setOpenShowLog(String openShowLog) {
        this.openShowLog = openShowLog;
    }

    public String getOpenShowLog() {
        return openShowLog;
    }

    /**
     * Stores the signed-in account (the login response as JSON).
     */
    public void bindUser(String userJson) {
        BaseSessionManager.shared().saveUserInfo(userJson);
    }

    /**
     * Logs the stored account into the IM service.
     */
    public void loginInLoginUi(final TUICallback callback) {
        UserAuthInfo userAuthInfo = BaseSessionManager.shared().getUserInfo(false);
        if (userAuthInfo == null || userAuthInfo.getTecentImAuthInfo() == null) {
            callback.onError(-1, "");
            return;
        }
        TUILogin.login(getApplication(), getAppId(),
                userAuthInfo.getTecentImAuthInfo().getTecentUserId(),
                userAuthInfo.getTecentImAuthInfo().getUserSign(),
                TUIUtils.getLoginConfig(), new TUICallback() {
                    @Override
                    public void onSuccess() {
                        registerPushManually();
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        callback.onError(errorCode, errorMessage);
                    }
                });
    }

    /**
     * Ends any talk and logs out of the IM service.
     */
    public void clearUser(TUICallback callback) {
        releaseTalkAction();
        clearStreamList();
        mainTalk = false;
        TUILogin.logout(callback);
    }

    /**
     * Asks the main screen to start the talk service, which logs into the IM service when needed
     * and joins the conversation rooms. Nothing happens without a signed-in account.
     */
    public void bindRtcAndLogin() {
        if (BaseSessionManager.shared().login()) {
            LiveEventBus.get(LiveBusConfig.RTC.RTC_START_SERVICE).post(1);
        }
    }

    /**
     * Posts the number of unread friend requests on FRIEND_CHANGE_NOTIFY.
     */
    public void loadFriendApplicationList() {
        if (!TUILogin.isUserLogined()) {
            return;
        }
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult result) {
                LiveEventBus.get(LiveBusConfig.USER.FRIEND_CHANGE_NOTIFY).post(result.getUnreadCount());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * No vendor push channel ships with this build, so there is nothing to register.
     */
    public void registerPushManually() {
    }

    /**
     * Whether a chat screen is in front.
     */
    public boolean isChatAct() {
        Activity top = ActivityUtils.getTopActivity();
        if (top == null) {
            return false;
        }
        String name = top.getClass().getSimpleName();
        return "TUIC2CChatActivity".equals(name) || "TUIGroupChatActivity".equals(name);
    }

    // ----- the press -----

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getCurrentActionType() {
        return currentActionType;
    }

    public void setCurrentActionType(String currentActionType) {
        this.currentActionType = currentActionType;
    }

    public String getActionMac() {
        return actionMac;
    }

    public void setActionMac(String actionMac) {
        this.actionMac = actionMac;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

    /**
     * True while the talk button is held down.
     */
    public boolean isActionDownOrUp() {
        return actionDownOrUp;
    }

    public void setActionDownOrUp(boolean actionDownOrUp) {
        this.actionDownOrUp = actionDownOrUp;
    }

    /**
     * Ends the press, so any button may start the next one.
     */
    public void releaseTalkAction() {
        actionType = "-1";
        actionMac = "";
        actionDownOrUp = false;
    }

    /**
     * True while this client is talking.
     */
    public boolean isMainTalk() {
        return mainTalk;
    }

    public void setMainTalk(boolean mainTalk) {
        this.mainTalk = mainTalk;
    }

    /**
     * True once the start tone of a talk has been played.
     */
    public boolean isPlayStart() {
        return playStart;
    }

    public void setPlayStart(boolean playStart) {
        this.playStart = playStart;
    }

    public void setConversationPushing(boolean conversationPushing) {
        this.conversationPushing = conversationPushing;
    }

    /**
     * The voice-room publisher state value of this client, -1 when not publishing.
     */
    public int getZegoPublisherState() {
        return zegoPublisherState;
    }

    public void setZegoPublisherState(int zegoPublisherState) {
        this.zegoPublisherState = zegoPublisherState;
    }

    /**
     * The last Bluetooth SCO audio state (1 connected), -1 before any.
     */
    public int getScoState() {
        return scoState;
    }

    public void setScoState(int scoState) {
        this.scoState = scoState;
    }

    public IZegoDataRecordEvent getZegoDataRecordEvent() {
        return zegoDataRecordEvent;
    }

    public void setZegoDataRecordEvent(IZegoDataRecordEvent zegoDataRecordEvent) {
        this.zegoDataRecordEvent = zegoDataRecordEvent;
    }

    // ----- streams and talkers -----

    public List<String> getStreamList() {
        return streamList;
    }

    public void addStreamList(String streamId) {
        if (!streamList.contains(streamId)) {
            streamList.add(streamId);
        }
    }

    public void removeStreamList(String streamId) {
        streamList.remove(streamId);
    }

    /**
     * Forgets every stream and every talker.
     */
    public synchronized void clearStreamList() {
        streamList.clear();
        rtcStreams.clear();
        rtcRoomConversation.clear();
    }

    /**
     * Records that a user started (available) or stopped talking in a room.
     */
    public synchronized void addRtcStream(LiveRtcInfo info) {
        Map<String, String> talkers = rtcStreams.get(info.roomId);
        if (info.available) {
            if (talkers == null) {
                talkers = new LinkedHashMap<>();
                rtcStreams.put(info.roomId, talkers);
            }
            talkers.put(info.userId, info.userName);
            rtcRoomConversation.put(info.roomId, info.conversationId);
        } else if (talkers != null) {
            talkers.remove(info.userId);
            if (talkers.isEmpty()) {
                rtcStreams.remove(info.roomId);
                rtcRoomConversation.remove(info.roomId);
            }
        }
    }

    public synchronized boolean isRtcStream(String roomId) {
        Map<String, String> talkers = rtcStreams.get(roomId);
        return talkers != null && !talkers.isEmpty();
    }

    /**
     * Names of the users talking in the room, comma-separated; "" when none.
     */
    public synchronized String getRtcStreamUserName(String roomId) {
        Map<String, String> talkers = rtcStreams.get(roomId);
        return talkers == null ? "" : TextUtils.join(",", new ArrayList<>(talkers.values()));
    }

    /**
     * Ids of the users talking in the room, comma-separated; "" when none.
     */
    public synchronized String getRtcStreamUserId(String roomId) {
        Map<String, String> talkers = rtcStreams.get(roomId);
        return talkers == null ? "" : TextUtils.join(",", new ArrayList<>(talkers.keySet()));
    }

    /**
     * Forgets who is talking in the rooms of a conversation.
     */
    public synchronized void clearTalkPositions(String conversationId) {
        Iterator<Map.Entry<String, String>> iterator = rtcRoomConversation.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (TextUtils.equals(entry.getValue(), conversationId)) {
                rtcStreams.remove(entry.getKey());
                iterator.remove();
            }
        }
    }
}
