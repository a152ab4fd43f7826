package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

/**
 * The chat a screen shows: the other user's or the group's id and name, the conversation id
 * ("c2c_" + user id or "group_" + group id), the avatar and where the chat was opened from.
 */
public class ChatInfo implements Serializable {
    private String id;
    private String chatName;
    private int type = V2TIMConversation.V2TIM_C2C;
    private String conversationId;
    private String faceUrl;
    private String chat_from;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Made from the type and id when it was never set.
     */
    public String getConversationId() {
        if (conversationId == null || conversationId.isEmpty()) {
            return (type == V2TIMConversation.V2TIM_GROUP ? "group_" : "c2c_") + id;
        }
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * "conversation" when the chat was opened from the conversation list.
     */
    public String getChat_from() {
        return chat_from;
    }

    public void setChat_from(String chat_from) {
        this.chat_from = chat_from;
    }
}
