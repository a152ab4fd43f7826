package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * The push payload of a sent message: who sent it (the group id for groups), the chat type
 * (1 one-to-one, 2 group), the text shown, and the sender's name and avatar.
 */
public class OfflineMessageBean {
    public int chatType = 1;
    public String sender = "";
    public String nickname = "";
    public String faceUrl = "";
    public String content = "";
}
