/*
 * Payload for room state events; LiveEventManager fills it on room login.
 */
package com.tencent.qcloud.tuicore.livebus;

/**
 * 描述：房间状态变化
 */
public class LiveRtcRoomEvent {

    public String event;
    public String roomId;
}
