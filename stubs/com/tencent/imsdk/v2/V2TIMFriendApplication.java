/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

import java.io.Serializable;

/** A friend request. It travels in Intents, so it is Serializable. */
public class V2TIMFriendApplication implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int V2TIM_FRIEND_APPLICATION_COME_IN = 1;
    public static final int V2TIM_FRIEND_APPLICATION_SEND_OUT = 2;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE = 0;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD = 1;

    String userID;
    String nickname;
    String faceUrl;
    String addWording;
    String addSource;
    long addTime;
    int type;

    /** The other side: the sender of an incoming request, the receiver of an outgoing one. */
    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getAddWording() {
        return addWording;
    }

    public String getAddSource() {
        return addSource;
    }

    /** Seconds since the epoch. */
    public long getAddTime() {
        return addTime;
    }

    public int getType() {
        return type;
    }
}
