/*
 * Payload naming a user and the conversation that a play event concerns.
 */
package com.tencent.qcloud.tuicore.livebus;

public class LiveRtcPlayEvent {

    // 附加参数
    public String userId;
    public String userName;
    public String conversationId;
}
