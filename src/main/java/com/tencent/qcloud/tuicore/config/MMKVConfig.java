/*
 * Holds the string keys under which the kit stores values in MMKV, so writers and readers share
 * one spelling.
 */
package com.tencent.qcloud.tuicore.config;

/**
 * MMKV keys of the kit. Each value is its field name.
 */
public class MMKVConfig {
    /**
     * Changing a string strands values already stored under the old key.
     */
    public static final String LAST_ROOM = "LAST_ROOM";
    public static final String GROUP_DISSOLUTION = "GROUP_DISSOLUTION";
    public static final String LAST_GROUP_AVATAR = "LAST_GROUP_AVATAR";
    public static final String MAIN_OPEN_RTC = "MAIN_OPEN_RTC";
    public static final String RTC_LAST_ROOM = "RTC_LAST_ROOM";
    public static final String RTC_LAST_CONVERSATION = "RTC_LAST_CONVERSATION";
    public static final String CURRENT_CONVERSATION = "CURRENT_CONVERSATION";
    public static final String CURRENT_CONVERSATION_INFO = "CURRENT_CONVERSATION_INFO";
    public static final String USER_SIGN = "USER_SIGN";
}
