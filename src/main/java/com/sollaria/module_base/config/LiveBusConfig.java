/*
 * Defines string keys as public static fields, grouped into nested classes for service, RTC,
 * group, user and audio use. Each value is spelled exactly like its field name, so the key text
 * can be read straight from the code that references it. The nested class name is no part of the
 * value, so keys from different groups share one namespace; every value in the class is currently
 * distinct. The fields are not final, so they are not compile-time constants: each use reads the
 * field when it runs, and an assignment anywhere would change the key for every later reader.
 */
package com.sollaria.module_base.config;

public class LiveBusConfig {

    /**
     * 服务常量
     */
    public static class SERVICE {
        /**
         * A key added here or in any other group needs a value used by no other field in this
         * class, because a shared value would make two keys indistinguishable.
         */
        public static String IM_SEND_SHARE_MESSAGE = "IM_SEND_SHARE_MESSAGE";
        public static String TIM_CONVERSATION_CLEAR = "TIM_CONVERSATION_CLEAR";
        public static String TIM_CONVERSATION_TOP = "TIM_CONVERSATION_TOP";
        public static String TIM_LOGIN_SUC = "TIM_LOGIN_SUC";
    }


    /**
     * RTC常量
     */
    public static class RTC {

        /**
         * Renaming a field while keeping its string leaves the key unchanged; changing the string
         * changes the key itself.
         */
        public static String RTC_ENTER_ROOM = "RTC_ENTER_ROOM";
        public static String RTC_DELETE_ROOM = "RTC_DELETE_ROOM";
        public static String RTC_STOP_CONVERSATION_STREAM = "RTC_STOP_CONVERSATION_STREAM";
        public static String RTC_FORCE_AUDIO = "RTC_FORCE_AUDIO";
        public static String RTC_TOP_CONVERSATION = "RTC_TOP_CONVERSATION";
        public static String RTC_AUDIO = "RTC_AUDIO";
        public static String RTC_PUSH_AGAIN = "RTC_PUSH_AGAIN";
        public static String RTC_ERROR_ROOM = "RTC_ERROR_ROOM";
        public static String RTC_RETURN_CHAT = "RTC_RETURN_CHAT";
        public static String RTC_USER_EVENT = "RTC_USER_EVENT";
        public static String RTC_ROOM_LOGIN = "RTC_ROOM_LOGIN";


        public static String RTC_AUDIO_DATA = "RTC_AUDIO_DATA";
        public static String RTC_PLAY_AUDIO = "RTC_PLAY_AUDIO";

        public static String RTC_CONVERSATION_ALL = "RTC_CONVERSATION_ALL";
        public static String RTC_MUTE_ALL_ROOM = "RTC_MUTE_ALL_ROOM";
        public static String RTC_MUTE_ROOM = "RTC_MUTE_ROOM";

        public static String RTC_ROOM_RECORDER_TIME = "RTC_ROOM_RECORDER_TIME";

        /**
         * The value keeps the field's mixed case exactly; Java string equality is case-sensitive,
         * so "RTC_PUSH_AUDIOSPECTRUM" would be a different key.
         */
        public static String RTC_PUSH_AudioSpectrum = "RTC_PUSH_AudioSpectrum";


        public static String RTC_EXIST_CHAT_NOTIFY = "RTC_EXIST_CHAT_NOTIFY";
        public static String RTC_EXIST_CHAT = "RTC_EXIST_CHAT";
        public static String RTC_EXIST_MAIN = "RTC_EXIST_MAIN";
        public static String RTC_EXIST_ROOM = "RTC_EXIST_ROOM";
        public static String RTC_PUSH_NOTIFY = "RTC_PUSH_NOTIFY";
        public static String RTC_PUSH_NOTIFY_INFO = "RTC_PUSH_NOTIFY_INFO";
        public static String RTC_PUSH_STREAM = "RTC_PUSH_STREAM";
        public static String RTC_PLAY_AUDIO_MESSAGE = "RTC_PLAY_AUDIO_MESSAGE";
        public static String RTC_RECORD_MP3 = "RTC_RECORD_MP3";


        public static String RTC_START_SERVICE = "RTC_START_SERVICE";
        public static String RTC_EAR_HANG_UP = "RTC_EAR_HANG_UP";
        public static String RTC_BTN_UPDATE = "RTC_BTN_UPDATE";


        public static String RTC_SWITCH_SCO = "RTC_SWITCH_SCO";

        public static String RTC_BUTTON_SCO = "RTC_BUTTON_SCO";
        public static String RTC_BUTTON_TALK = "RTC_BUTTON_TALK";
    }


    /**
     * GROUP常量
     */
    public static class GROUP {
        /**
         * The three GROUP_EVENT_TIP_ keys are separate values from GROUP_EVENT_TIP, not suffixes
         * appended to it at run time.
         */
        public static String GROUP_NAME_CHANGE = "GROUP_NAME_CHANGE";
        public static String GROUP_ALBUM = "GROUP_ALBUM";
        public static String GROUP_EVENT_TIP = "GROUP_EVENT_TIP";
        public static String GROUP_EVENT_TIP_JOINED = "GROUP_EVENT_TIP_JOINED";
        public static String GROUP_EVENT_TIP_KICKED = "GROUP_EVENT_TIP_KICKED";
        public static String GROUP_EVENT_TIP_DISMISSED = "GROUP_EVENT_TIP_DISMISSED";
    }


    /**
     * 用户常量
     */
    public static class USER {
        /**
         * Not every key in this group starts with USER_, so the prefix cannot tell which group a
         * value came from.
         */
        public static String USER_INVALID = "USER_INVALID";
        public static String USER_POINT_SEND = "USER_POINT_SEND";

        public static String USER_TAB_CHANAGE = "USER_TAB_CHANAGE";
        public static String FRIEND_CHANGE_NOTIFY = "FRIEND_CHANGE_NOTIFY";
        public static String CREATE_GROUP_FROM_CHAT = "CREATE_GROUP_FROM_CHAT";

        public static String APP_BACK_TASK = "APP_BACK_TASK";

    }


    /**
     * 音频 或者 录音常量
     */
    public static class AUDIO {
        public static String RECORD_SUCCESS = "RECORD_SUCCESS";
        public static String RECORD_CAP_SUCCESS = "RECORD_CAP_SUCCESS";
        public static String UPLOAD_AUDIO = "UPLOAD_AUDIO";
        public static String UPLOAD_AUDIO_PROGRESS = "UPLOAD_AUDIO_PROGRESS";
        public static String EAR_OPEN_OR_CLOSE = "EAR_OPEN_OR_CLOSE";
        public static String RECORD_PermissionX = "RECORD_PermissionX";
    }

}
