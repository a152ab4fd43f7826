/*
 * Payload pairing a user id with an integer action under an event key.
 */
package com.tencent.qcloud.tuicore.livebus;

public class LiveRtcNofity {

    public String event;

    public String userId;
    public int action;
}
