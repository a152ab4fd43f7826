/*
 * Controls one IM room: it creates a ZEGO Express engine and plays or stops remote audio streams
 * in a per-user monitor room. createEngine must run first; until it does, playing and stopping do
 * nothing. The inner listener parses custom IM messages. For one that names this room while this
 * room is the current conversation, it plays the stream on "Start" and stops it otherwise,
 * provided one-key mute is 1 and the instance is not muted. It then posts a LiveRtcInfo event and
 * deletes the message.
 */
package com.tencent.qcloud.tuicore.manager;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.BaseApplication;
import com.sollaria.module_base.config.LiveBusConfig;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.livebus.LiveRtcInfo;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;

import java.util.ArrayList;
import java.util.List;

public class ZegoRtcRoomIControl {
    /**
     * Tag used when logging the outcome of message deletion.
     */
    private String TAG = "ZegoRtcRoomIControl";
    private String roomId;
    private String conversationId;
    private ZegoExpressEngine mZegoExpressEngine;
    private V2MsgListener v2MsgListener;
    private String mStreamId;
    /**
     * createEngine replaces the initial value with "monitor_" plus the logged-in user id, e.g.
     * user u42 gives "monitor_u42"; startPlayingStream plays in that room.
     */
    private String monitorRoomID = "001";
    /**
     * Only gates the reaction to incoming messages; it does not touch the engine or any stream
     * already playing.
     */
    private boolean isMute;

    /**
     * Stores the identifiers only; no engine exists until createEngine.
     */
    public ZegoRtcRoomIControl(String conversationId, String roomId) {
        this.conversationId = conversationId;
        this.roomId = roomId;


    }

    public String getRoomId() {
        return roomId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setMute(boolean isMute) {
        this.isMute = isMute;
    }

    public boolean isMute(){
        return isMute;
    }

    public void createEngine() {

        monitorRoomID = "monitor_" + TUILogin.getUserId();
        LogUtils.i("ZEGO createEngine");
        ZegoEngineProfile profile = new ZegoEngineProfile();
        //即构开发者后台申请的  AppId
        profile.appID = 0L;
        //即构开发者后台申请的 AppSign
        profile.appSign = "YOUR_ZEGO_APP_SIGN";
        //指定场景为直播场景
        profile.scenario = ZegoScenario.BROADCAST;
        profile.application = BaseApplication.getInstance();

        // The null second argument means no event handler is attached to the engine.
        mZegoExpressEngine = ZegoExpressEngine.createEngine(profile, null);
    }

    /**
     * 开始拉流操作
     */
    public void startPlayingStream(String streamId) {
        if (mZegoExpressEngine != null) {
            ZegoPlayerConfig config = new ZegoPlayerConfig();
            // ONLY_RTC pulls the stream over RTC only, not from a CDN.
            config.resourceMode = ZegoStreamResourceMode.ONLY_RTC;
            config.roomID = monitorRoomID;
            // Kept only for the log line below.
            mStreamId = streamId;
            LogUtils.i("ZEGO startPlayingStream:roomID:" + monitorRoomID + "   mStreamId:" + mStreamId);
            mZegoExpressEngine.startPlayingStream(streamId, config);
        }
    }

    /**
     * 停止拉流操作
     */
    public void stopPlayingStream(String streamId) {
        // Stopping needs only the stream id; the monitor room is not passed.
        if (mZegoExpressEngine != null) {
            mZegoExpressEngine.stopPlayingStream(streamId);
        }
    }


    private class V2MsgListener extends V2TIMAdvancedMsgListener {

        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            super.onRecvNewMessage(msg);
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
                // The payload bytes are decoded with the platform default charset and parsed as
                // JSON into CustomMessage; a null result is filtered out below.
                CustomMessage customMessage = GsonUtils.fromJson(new String(v2TIMCustomElem.getData()), CustomMessage.class);
                String currentConversation = MMKVKits.getCurrentConversation();
                // Both checks compare with roomId: the message's room id and the current
                // conversation stored in MMKV must each equal it, otherwise the message is neither
                // handled nor deleted.
                if (customMessage != null && TextUtils.equals(customMessage.getStrRoomId(), roomId) && TextUtils.equals(currentConversation, roomId)) {

                    String type = customMessage.getType();

                    //一键静音
                    int oneKeyMute = MMKV.defaultMMKV().decodeInt("oneKeyMute", 1);
                    LogUtils.i("ZEGO 一键静音:oneKeyMute:" + oneKeyMute + "   isMute:" + isMute);
                    if (oneKeyMute == 1 && !isMute) {
                        // Any type other than "Start", including null, stops the stream.
                        if (TextUtils.equals(type, "Start")) {
                            startPlayingStream(customMessage.getStreamId());

                            LiveRtcInfo liveRtcInfo = new LiveRtcInfo();
                            liveRtcInfo.userId = msg.getSender();
                            liveRtcInfo.roomId = roomId;
                            liveRtcInfo.conversationId = conversationId;
                            liveRtcInfo.event = LiveBusConfig.RTC.RTC_AUDIO;
                            liveRtcInfo.available = true;
                            liveRtcInfo.userName = customMessage.getUserName();
                            // The available flag tells RTC_AUDIO subscribers whether the sender's
                            // audio just started (true) or stopped (false).
                            LiveEventBus.get(LiveBusConfig.RTC.RTC_AUDIO).post(liveRtcInfo);
                        } else {
                            stopPlayingStream(customMessage.getStreamId());

                            LiveRtcInfo liveRtcInfo = new LiveRtcInfo();
                            liveRtcInfo.userId = msg.getSender();
                            liveRtcInfo.roomId = roomId;
                            liveRtcInfo.conversationId = conversationId;
                            liveRtcInfo.event = LiveBusConfig.RTC.RTC_AUDIO;
                            liveRtcInfo.available = false;
                            liveRtcInfo.userName = customMessage.getUserName();
                            LiveEventBus.get(LiveBusConfig.RTC.RTC_AUDIO).post(liveRtcInfo);
                        }
                    }


                    //删除消息
                    deleteV2TIMMessage(msg);
                }
            }

        }

        /**
         * Wraps the single message in a list for the batch delete API; success and failure are
         * only logged.
         */
        private void deleteV2TIMMessage(V2TIMMessage v2TIMMessage) {
            List<V2TIMMessage> msgList = new ArrayList<>();
            msgList.add(v2TIMMessage);
            V2TIMManager.getMessageManager().deleteMessages(msgList, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.iTag(TAG, "ZEGO deleteV2TIMMessage:onSuccess:");
                }

                @Override
                public void onError(int code, String desc) {
                    LogUtils.iTag(TAG, "ZEGO deleteV2TIMMessage:code:" + code + " desc:" + desc);
                }
            });
        }

    }


    public void destroy() {


    }


}
