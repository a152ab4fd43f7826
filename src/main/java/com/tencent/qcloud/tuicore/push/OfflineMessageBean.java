package com.tencent.qcloud.tuicore.push;

import com.tencent.imsdk.v2.V2TIMConversation;

/**
 * What an offline push carries. Action 1 opens the chat with the sender; chatType is a
 * V2TIMConversation type and defaults to one-to-one.
 */
public class OfflineMessageBean {
    public static final int REDIRECT_ACTION_CHAT = 1;

    public int chatType = V2TIMConversation.V2TIM_C2C;
    public int action = REDIRECT_ACTION_CHAT;
    public String sender = "";
    public String nickname = "";
}
