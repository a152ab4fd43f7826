/*
 * Builds event payloads and posts them to LiveEventBus channels, so other modules can react to
 * conversation, room and user changes without direct references. Each method creates a fresh
 * payload, fills only the fields its event needs and posts it under a key from LiveBusConfig. That
 * key is usually also stored in the payload's event field, so receivers that share a payload type
 * can tell events apart. Most posts are immediate; topConversation and loginInRoomLoginResult post
 * after a delay. topConversation is the only method that reads or writes stored state, through the
 * current conversation kept by MMKVKits.
 */
package com.tencent.qcloud.tuicore.manager;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.event.LiveBusBuildEvent;
import com.sollaria.module_base.event.liveBus.UserInvalidBean;
import com.tencent.qcloud.tuicore.livebus.LivePointInfo;
import com.tencent.qcloud.tuicore.livebus.LiveRtcInfo;
import com.tencent.qcloud.tuicore.livebus.LiveRtcRoomEvent;

import java.util.HashMap;

public class LiveEventManager {

    /**
     * 关闭会话
     */
    public static void deleteConversationEvent(String conversationId) {
        LiveRtcInfo rtcInfo = new LiveRtcInfo();
        rtcInfo.conversationId = conversationId;
        rtcInfo.event = LiveBusConfig.RTC.RTC_DELETE_ROOM;
        LiveEventBus.get(LiveBusConfig.RTC.RTC_DELETE_ROOM).post(rtcInfo);
    }

    /**
     * 静音会话
     */
    public static void muteConversationEvent(String conversationId,boolean mute) {
        LiveRtcInfo rtcInfo = new LiveRtcInfo();
        rtcInfo.conversationId = conversationId;
        rtcInfo.event = LiveBusConfig.RTC.RTC_MUTE_ROOM;
        rtcInfo.mute = mute;
        LiveEventBus.get(LiveBusConfig.RTC.RTC_MUTE_ROOM).post(rtcInfo);
    }

    /**
     * 静音会话
     */
    public static void oneKeyMuteConversationEvent(boolean onKeyMute) {
        // Applies to every room, so no conversation id is set. The flag travels in onKeyMute,
        // while mute stays false.
        LiveRtcInfo rtcInfo = new LiveRtcInfo();
        rtcInfo.event = LiveBusConfig.RTC.RTC_MUTE_ALL_ROOM;
        rtcInfo.onKeyMute = onKeyMute;
        LiveEventBus.get(LiveBusConfig.RTC.RTC_MUTE_ALL_ROOM).post(rtcInfo);
    }

    public static void existConversationEvent(String conversationId) {
        LiveRtcInfo rtcInfo = new LiveRtcInfo();
        rtcInfo.conversationId = conversationId;
        rtcInfo.event = LiveBusConfig.RTC.RTC_EXIST_CHAT;
        LiveEventBus.get(LiveBusConfig.RTC.RTC_EXIST_CHAT).post(rtcInfo);
    }

    /**
     * 返回主会话
     */
    public static void MainConversationEvent(String conversationId) {
        LiveRtcInfo rtcInfo = new LiveRtcInfo();
        rtcInfo.conversationId = conversationId;
        rtcInfo.event = LiveBusConfig.RTC.RTC_EXIST_MAIN;
        LiveEventBus.get(LiveBusConfig.RTC.RTC_EXIST_MAIN).post(rtcInfo);
    }

    /**
     * 返回会话
     */
    public static void returnConversationEvent(String conversationId) {
        LiveRtcInfo rtcInfo = new LiveRtcInfo();
        rtcInfo.conversationId = conversationId;
        rtcInfo.event = LiveBusConfig.RTC.RTC_RETURN_CHAT;
        LiveEventBus.get(LiveBusConfig.RTC.RTC_RETURN_CHAT).post(rtcInfo);
    }

    /**
     * 置顶会话
     */
    public static void topConversation(String conversationId) {
        // Only a change of current conversation is saved and announced. Example: with "a" current,
        // topConversation("b") saves "b" and posts; a second call with "b" returns without
        // posting.
        if (!TextUtils.equals(conversationId, MMKVKits.getCurrentConversation())) {
            MMKVKits.saveCurrentConversation(conversationId);
            LiveRtcInfo rtcInfo = new LiveRtcInfo();
            rtcInfo.conversationId = conversationId;
            rtcInfo.event = LiveBusConfig.SERVICE.TIM_CONVERSATION_TOP;
            // Observers receive the event 500 ms later, but the new id is saved at once, so a
            // getCurrentConversation call made in between already sees it.
            LiveEventBus.get(LiveBusConfig.SERVICE.TIM_CONVERSATION_TOP).postDelay(rtcInfo, 500);
        }

    }

    /**
     * 房间登录结果
     */
    public static void loginInRoomLoginResult(String roomId) {
        LiveRtcRoomEvent rtcRoomEvent = new LiveRtcRoomEvent();
        rtcRoomEvent.roomId = roomId;
        rtcRoomEvent.event = LiveBusConfig.RTC.RTC_ROOM_LOGIN;
        // Delivered 200 ms after the call; only roomId and the event key are set.
        LiveEventBus.get(LiveBusConfig.RTC.RTC_ROOM_LOGIN).postDelay(rtcRoomEvent, 200);
    }

    /**
     * 用户被下线或封禁
     */
    public static void UserInvalid() {
        // The payload is built by LiveBusBuildEvent from an empty map.
        UserInvalidBean userInvalidBean = LiveBusBuildEvent.get().buildUserInvalid(new HashMap<>());
        LiveEventBus.get(LiveBusConfig.USER.USER_INVALID).post(userInvalidBean);
    }

    /**
     * 用户统计 打点
     */
    public static void pointSend(String userKey) {
        // Only userKey is filled; userAction stays null.
        LivePointInfo pointInfo = new LivePointInfo();
        pointInfo.userKey = userKey;
        LiveEventBus.get(LiveBusConfig.USER.USER_POINT_SEND).post(pointInfo);
    }


}
