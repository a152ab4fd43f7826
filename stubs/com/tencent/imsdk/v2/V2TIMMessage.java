/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

/** A message as one client holds it: isSelf, read state and the local custom data belong to that client. */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_RECEIVE_MESSAGE = 0;
    public static final int V2TIM_NOT_RECEIVE_MESSAGE = 1;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;

    /**
     * This stays the empty string until sendMessage gives the message an id, whereas in the cloud
     * SDK a message already has a client-made id when it is created.
     */
    String msgID = "";
    long timestamp;
    long seq;
    String sender;
    String nickName;
    String faceUrl;
    String friendRemark;
    String nameCard;
    String userID;
    String groupID;
    boolean self;
    boolean read;
    int status;
    int elemType;
    V2TIMElem elem;
    String localCustomData = "";
    int localCustomInt;
    String cloudCustomData = "";
    boolean excludedFromUnreadCount;
    boolean excludedFromLastMessage;

    V2TIMMessage(int elemType, V2TIMElem elem) {
        this.elemType = elemType;
        this.elem = elem;
    }

    /** The copy the service hands to another client (receiver) of the message. */
    V2TIMMessage copyFor(IMServer.User viewer) {
        V2TIMElem e = elem;
        if (e instanceof V2TIMImageElem) {
            e = new V2TIMImageElem("", ((V2TIMImageElem) e).imageList);
        } else if (e instanceof V2TIMSoundElem) {
            V2TIMSoundElem s = (V2TIMSoundElem) e;
            e = new V2TIMSoundElem("", s.source, s.uuid, s.dataSize, s.duration);
        }
        V2TIMMessage m = new V2TIMMessage(elemType, e);
        m.msgID = msgID;
        m.timestamp = timestamp;
        m.seq = seq;
        m.sender = sender;
        m.nickName = nickName;
        m.faceUrl = faceUrl;
        m.friendRemark = viewer.friends.get(sender);
        m.nameCard = nameCard;
        m.userID = groupID == null ? sender : null;
        m.groupID = groupID;
        m.status = status;
        m.cloudCustomData = cloudCustomData;
        m.excludedFromUnreadCount = excludedFromUnreadCount;
        m.excludedFromLastMessage = excludedFromLastMessage;
        return m;
    }

    public String getMsgID() {
        return msgID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public long getSeq() {
        return seq;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getNameCard() {
        return nameCard;
    }

    /** The other side of a one-to-one message; null in groups. */
    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elem instanceof V2TIMCustomElem ? (V2TIMCustomElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elem instanceof V2TIMImageElem ? (V2TIMImageElem) elem : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return elem instanceof V2TIMSoundElem ? (V2TIMSoundElem) elem : null;
    }

    public V2TIMLocationElem getLocationElem() {
        return elem instanceof V2TIMLocationElem ? (V2TIMLocationElem) elem : null;
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return elem instanceof V2TIMGroupTipsElem ? (V2TIMGroupTipsElem) elem : null;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    /**
     * The cloud SDK saves this value in its local message store, so it outlives the object; this
     * stub only sets the field on this object.
     */
    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    /** Travels with the message to every receiver; set it before sending. */
    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public void setExcludedFromUnreadCount(boolean excluded) {
        excludedFromUnreadCount = excluded;
    }

    public void setExcludedFromLastMessage(boolean excluded) {
        excludedFromLastMessage = excluded;
    }
}
