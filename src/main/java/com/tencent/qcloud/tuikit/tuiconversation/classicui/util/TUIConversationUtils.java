package com.tencent.qcloud.tuikit.tuiconversation.classicui.util;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations the talk service has joined, shared with the main screens.
 */
public class TUIConversationUtils {
    private static volatile List<ConversationInfo> conversationList = new ArrayList<>();

    /**
     * Keeps a copy, so later changes to the caller's list are seen only when it is set again.
     */
    public static void setConversationList(List<ConversationInfo> list) {
        conversationList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static List<ConversationInfo> getConversationList() {
        return conversationList;
    }

    /**
     * Whether there is at least one conversation to talk in.
     */
    public static boolean isConversationList() {
        return !conversationList.isEmpty();
    }
}
