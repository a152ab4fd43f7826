/*
 * Builds the extras Bundle for the chat screens and starts them through TUICore by route name.
 * startChatActivity opens an existing chat with CHAT_CREATE "0". The two group starters share
 * newGroupBundle, which marks the chat as just created with "1", attaches the member names and
 * sets FAST_GROUP to 0 or 1.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.util;

import android.os.Bundle;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.ArrayList;

/**
 * Opens chats from the contact screens, by the chat screens' route names.
 */
public class ContactStartChatUtils {

    /**
     * chatType: V2TIMConversation.V2TIM_C2C (1) or V2TIM_GROUP (2).
     */
    public static void startChatActivity(String chatId, int chatType, String chatName, String faceUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        bundle.putInt("chatType", chatType);
        bundle.putString("faceUrl", faceUrl);
        // CHAT_CREATE is stored as a String, not an int, so receivers must read it with getString.
        bundle.putString("CHAT_CREATE", "0");
        // Any chatType other than the group value, including unexpected ones, opens the one-to-one
        // route.
        if (chatType == V2TIMConversation.V2TIM_GROUP) {
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        } else {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        }
    }

    /**
     * Opens a group just created, with the names of the members it was created with.
     */
    public static void startGroupActivity(String groupId, ArrayList<String> memberNames, int chatType, String groupName, String groupType) {
        TUICore.startActivity("TUIGroupChatActivity", newGroupBundle(groupId, memberNames, chatType, groupName, groupType, 0));
    }

    /**
     * Like startGroupActivity, for a group created nearby (a fast group).
     */
    public static void startFastGroupActivity(String groupId, ArrayList<String> memberNames, int chatType, String groupName, String groupType) {
        TUICore.startActivity("TUIGroupChatActivity", newGroupBundle(groupId, memberNames, chatType, groupName, groupType, 1));
    }

    /**
     * The group starters always open TUIGroupChatActivity whatever chatType is; chatType is only
     * passed along in the bundle.
     */
    private static Bundle newGroupBundle(String groupId, ArrayList<String> memberNames, int chatType, String groupName,
                                         String groupType, int fastGroupType) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", groupId);
        bundle.putString("chatName", groupName);
        bundle.putInt("chatType", chatType);
        bundle.putString("groupType", groupType);
        bundle.putString("CHAT_CREATE", "1");
        bundle.putStringArrayList("CREATE_MEMBERS", memberNames);
        bundle.putInt("FAST_GROUP", fastGroupType);
        return bundle;
    }
}
