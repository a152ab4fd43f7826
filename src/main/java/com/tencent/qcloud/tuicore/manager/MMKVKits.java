/*
 * Wraps MMKV's default key-value store with typed getters and setters for conversation, room, RTC
 * and UI preferences. Some keys are scoped to the signed-in account by prefixing the account id
 * from BaseSessionManager, so values written under one account are not read under another. Others,
 * such as the last RTC room, the main tab position and the tip flags, are shared by all accounts.
 * Room history is stored as a JSON list that saveCacheRoom reads, extends and rewrites. Getters
 * return MMKV defaults when a key is absent: null or a given fallback for strings, 0 or false
 * otherwise.
 */
package com.tencent.qcloud.tuicore.manager;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.sollaria.module_base.base_util.GsonBaseUtil;
import com.sollaria.module_base.manager.BaseSessionManager;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.bean.RoomCache;
import com.tencent.qcloud.tuicore.config.MMKVConfig;

import java.util.ArrayList;
import java.util.List;

public class MMKVKits {

    /**
     * Example: account 42 gives "42_" followed by the config key; the + "" turns the id into text.
     */
    private static String getCurrentConversationKey() {
        String key = BaseSessionManager.shared().getAccountId() + "";
        return key + "_" + MMKVConfig.CURRENT_CONVERSATION;
    }

    private static String getCurrentConversationInfoKey() {
        String key = BaseSessionManager.shared().getAccountId() + "";
        return key + "_" + MMKVConfig.CURRENT_CONVERSATION_INFO;
    }


    public static void saveCurrentConversation(String conversationId) {
        MMKV.defaultMMKV().encode(getCurrentConversationKey(), conversationId);
    }

    public static void saveCurrentConversationInfo(String info) {
        MMKV.defaultMMKV().encode(getCurrentConversationInfoKey(), info);
    }


    /**
     * A missing or empty value comes back as "" rather than null, so topConversation can compare
     * ids with TextUtils.equals.
     */
    public static String getCurrentConversation() {
        if (!TextUtils.isEmpty(MMKV.defaultMMKV().decodeString(getCurrentConversationKey()))) {
            return MMKV.defaultMMKV().decodeString(getCurrentConversationKey());
        }
        return "";
    }


    /**
     * Unlike getCurrentConversation, returns null when nothing is stored.
     */
    public static String getCurrentConversationInfo() {
        return MMKV.defaultMMKV().decodeString(getCurrentConversationInfoKey());
    }


    /**
     * Dissolution markers are keyed by conversation id only, so all accounts on the device share
     * them.
     */
    public static String getDisConversation(String conversationId) {
        return MMKV.defaultMMKV().decodeString(MMKVConfig.GROUP_DISSOLUTION + "_" + conversationId);
    }

    public static boolean isDisConversation(String conversationId) {
        String dis = getDisConversation(conversationId);
        LogUtils.i("废弃群逻辑:isDisConversation:" + dis);
        // A stored non-empty value marks the conversation as dissolved. clearDisConversation
        // writes "", which makes this false again.
        return !TextUtils.isEmpty(dis);
    }

    public static void saveDisConversation(String conversationId) {
        MMKV.defaultMMKV().encode(MMKVConfig.GROUP_DISSOLUTION + "_" + conversationId, conversationId);
    }

    public static void clearDisConversation(String conversationId) {
        if (isDisConversation(conversationId)) {
            // The marker is overwritten with an empty string rather than removed, and
            // isDisConversation treats both the same way.
            MMKV.defaultMMKV().encode(MMKVConfig.GROUP_DISSOLUTION + "_" + conversationId, "");
        }
    }


    /**
     * Appends roomCache to the account's list unless an entry with the same id exists; a match is
     * skipped, not replaced. Example: stored [A, B]; saving B' with B's id rewrites [A, B], and
     * saving C stores [A, B, C].
     */
    public static void saveCacheRoom(RoomCache roomCache) {
        String userKey = BaseSessionManager.shared().getAccountId() + "";
        List<RoomCache> caches = getCacheRoom();
        if (!caches.isEmpty()) {
            boolean isHas = false;
            for (int i = 0; i < caches.size(); i++) {
                RoomCache c = caches.get(i);
                if (TextUtils.equals(roomCache.getId(), c.getId())) {
                    isHas = true;
                    break;
                }
            }
            if (!isHas) {
                caches.add(roomCache);
            }
            MMKV.defaultMMKV().encode(MMKVConfig.LAST_ROOM + "_" + userKey, GsonUtils.toJson(caches));
        } else {
            caches = new ArrayList<>();
            caches.add(roomCache);
            MMKV.defaultMMKV().encode(MMKVConfig.LAST_ROOM + "_" + userKey, GsonUtils.toJson(caches));
        }
    }


    /**
     * Writes an empty string, which getCacheRoom reads back as an empty list.
     */
    public static void clearRoomInfo() {
        String userKey = BaseSessionManager.shared().getAccountId() + "";
        MMKV.defaultMMKV().encode(MMKVConfig.LAST_ROOM + "_" + userKey, "");
    }


    /**
     * Missing or empty data yields a new empty list; otherwise the JSON is parsed into RoomCache
     * objects.
     */
    public static List<RoomCache> getCacheRoom() {
        String userKey = BaseSessionManager.shared().getAccountId() + "";
        String result = MMKV.defaultMMKV().decodeString(MMKVConfig.LAST_ROOM + "_" + userKey);
        if (!TextUtils.isEmpty(result)) {
            return GsonBaseUtil.jsonToList(result, RoomCache.class);
        }
        return new ArrayList<>();
    }

    /**
     * Stored as an int. isOpenRtc treats only 1 as open, and a missing key reads as 0, which is
     * not open.
     */
    public static void saveOpenRtc(int isOpen) {
        MMKV.defaultMMKV().encode(MMKVConfig.MAIN_OPEN_RTC, isOpen);
    }


    public static boolean isOpenRtc() {
        return MMKV.defaultMMKV().decodeInt(MMKVConfig.MAIN_OPEN_RTC) == 1;
    }


    /**
     * Not account-scoped: the last RTC room and the last conversation are shared by all accounts.
     */
    public static void saveLastRtcRoom(String roomId) {
        MMKV.defaultMMKV().encode(MMKVConfig.RTC_LAST_ROOM, roomId);
    }


    public static String getLastRtcRoom() {
       return MMKV.defaultMMKV().decodeString(MMKVConfig.RTC_LAST_ROOM);
    }


    public static void saveLastConversationId(String cid) {
        MMKV.defaultMMKV().encode(MMKVConfig.RTC_LAST_CONVERSATION, cid);
    }
    public static String getLastConversationId() {
        return MMKV.defaultMMKV().decodeString(MMKVConfig.RTC_LAST_CONVERSATION);
    }


    /**
     * Stores caller-supplied text under a fixed key that is not account-scoped.
     */
    public static void saveLastConversationList(String cid) {
        MMKV.defaultMMKV().encode("conversation_list", cid);
    }


    public static String getLastConversationList() {
        return MMKV.defaultMMKV().decodeString("conversation_list");
    }

    public static void saveMainPos(int pos) {
        MMKV.defaultMMKV().encode("main_pos", pos);
    }


    public static int getMainPos() {
        return MMKV.defaultMMKV().decodeInt("main_pos", 0);
    }

    /**
     * Reads the same main_pos value as getMainPos. Positions 1 and 2 allow talking; 0 and any
     * other value do not.
     */
    public static boolean isCanTalk() {
        int pos = MMKV.defaultMMKV().decodeInt("main_pos", 0);
        return pos == 1 || pos == 2;
    }

    //临时处理 语音自动关闭
    public static boolean isTalkSwitch() {
        MMKV.defaultMMKV().getInt("talk_switch", 1);
        return true;
    }

    /**
     * False until a value is stored, because a missing key decodes as false; setFirstSlideTips
     * follows the same pattern.
     */
    public static boolean isFirstTalkTips() {
        return MMKV.defaultMMKV().decodeBool("FIRST_RTC_AUDIO_TIPS");
    }

    public static boolean setFirstTalkTips(boolean isFirst) {
       return MMKV.defaultMMKV().encode("FIRST_RTC_AUDIO_TIPS", isFirst);
    }



    public static boolean isFirstSlideTips() {
        return MMKV.defaultMMKV().decodeBool("isFirstSlideTips");
    }

    public static boolean setFirstSlideTips(boolean isFirst) {
        return MMKV.defaultMMKV().encode("isFirstSlideTips", isFirst);
    }


    /**
     * Global key shared by all accounts; getInRoomId returns null until it is set.
     */
    public static void setInRoomId(String roomId) {
        MMKV.defaultMMKV().encode("setInRoomId", roomId);
    }

    public static String getInRoomId() {
        return MMKV.defaultMMKV().decodeString("setInRoomId");
    }



    /**
     * Scoped per account and group. Example: account 42 and group g1 use the key
     * "JoinGroup_42_g1". getJoinGroupStatus reads 0 when nothing was saved.
     */
    public static void saveJoinGroupStatus(String groupId, int isJoin) {
        String userKey = BaseSessionManager.shared().getAccountId() + "";
        MMKV.defaultMMKV().encode("JoinGroup_" + userKey + "_"  + groupId, isJoin);
    }


    public static int getJoinGroupStatus(String groupId) {
        String userKey = BaseSessionManager.shared().getAccountId() + "";
        return MMKV.defaultMMKV().decodeInt("JoinGroup_" + userKey + "_"  + groupId, 0);
    }



    /**
     * Int switch that reads 0 when unset. showFileLog and getshowFileLog keep a separate switch
     * the same way.
     */
    public static void saveLog2File(int isOpen) {
        MMKV.defaultMMKV().encode("enable_log_file", isOpen);
    }


    public static int getLog2File() {
        return MMKV.defaultMMKV().decodeInt("enable_log_file", 0);
    }


    public static void showFileLog(int isOpen) {
        MMKV.defaultMMKV().encode("enable_show_log_file", isOpen);
    }


    public static int getshowFileLog() {
        return MMKV.defaultMMKV().decodeInt("enable_show_log_file", 0);
    }



    /**
     * The key uses only groupId, and roomId is the stored value. getChatRoomId falls back to ""
     * when none is stored.
     */
    public static void saveChatRoomId(String roomId,String groupId) {
        MMKV.defaultMMKV().encode("chat_room_id_" + groupId, roomId);
    }


    public static String getChatRoomId(String groupId) {
        return MMKV.defaultMMKV().decodeString("chat_room_id_" + groupId,"");
    }

    /**
     * Stores roomId under chat_group_status_ plus the group id; getAdjustGroupIsValid returns ""
     * when absent.
     */
    public static void saveAdjustGroupIsValid(String roomId,String groupId) {
        MMKV.defaultMMKV().encode("chat_group_status_" + groupId, roomId);
    }


    public static String getAdjustGroupIsValid(String groupId) {
        return MMKV.defaultMMKV().decodeString("chat_group_status_" + groupId,"");
    }


    /**
     * The user id is the whole key, with no prefix; getUserCache returns "" when none is stored.
     */
    public static void saveUserCache(String userId,String userValue) {
        MMKV.defaultMMKV().encode(userId, userValue);
    }


    public static String getUserCache(String userId) {
        return MMKV.defaultMMKV().decodeString(userId,"");
    }


}
