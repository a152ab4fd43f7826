/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

/** A conversation as its owner sees it; ids are "c2c_" + user id or "group_" + group id. */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    int type;
    String userID;
    String groupID;
    String groupType;
    String showName;
    String faceUrl;
    int recvOpt;
    int unreadCount;
    V2TIMMessage lastMessage;
    String draftText;
    long draftTimestamp;
    boolean pinned;
    long orderKey;

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    /** Friend remark, else nickname, else user id; the group name for groups. */
    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public String getDraftText() {
        return draftText;
    }

    public long getDraftTimestamp() {
        return draftTimestamp;
    }

    public boolean isPinned() {
        return pinned;
    }

    public long getOrderKey() {
        return orderKey;
    }
}
