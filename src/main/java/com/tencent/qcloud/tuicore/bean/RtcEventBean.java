/*
 * Plain data holder for an RTC event, with conversation, user, room, status and record time
 * fields.
 */
package com.tencent.qcloud.tuicore.bean;

public class RtcEventBean {
    public String conversationId;
    public String userId;
    public String userName;
    public String roomId;
    public String status;
    public long recordTime;
}
