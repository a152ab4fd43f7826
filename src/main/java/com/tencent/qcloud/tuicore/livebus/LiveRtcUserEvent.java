/*
 * Payload listing the room users affected by an event, with an integer action code.
 */
package com.tencent.qcloud.tuicore.livebus;

import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;

/**
 * 描述：用户进出房间
 */
public class LiveRtcUserEvent {

    public String event;
    public int action;
    public ArrayList<ZegoUser> userList;
}
