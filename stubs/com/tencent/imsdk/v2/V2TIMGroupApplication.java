/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

import java.io.Serializable;

/** A request to join a group, as its owner or an admin sees it. It travels in Intents, so it is Serializable. */
public class V2TIMGroupApplication implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED = 0;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_OTHER = 1;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF = 2;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_RESULT_REFUSE = 0;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE = 1;

    String groupID;
    String fromUser;
    String fromUserNickName;
    String fromUserFaceUrl;
    String requestMsg;
    String handledMsg;
    long addTime;
    int handleStatus;
    int handleResult;

    public String getGroupID() {
        return groupID;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getFromUserFaceUrl() {
        return fromUserFaceUrl;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public String getHandledMsg() {
        return handledMsg;
    }

    /** Seconds since the epoch. */
    public long getAddTime() {
        return addTime;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public int getHandleResult() {
        return handleResult;
    }
}
