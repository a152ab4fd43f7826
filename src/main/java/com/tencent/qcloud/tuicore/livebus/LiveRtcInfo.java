/*
 * Mutable payload for RTC and conversation events. LiveEventManager sets only the fields each
 * event needs and leaves the rest at their defaults.
 */
package com.tencent.qcloud.tuicore.livebus;

public class LiveRtcInfo {

    public String event;
    public String conversationId;
    public boolean isPlay;
    public boolean mute;

    public boolean available;
    public boolean onKeyMute;

    // 附加参数
    public String userId;
    public String userName;
    public String roomId;
    public String userMoreName;
    public String userMoreIds;
}
