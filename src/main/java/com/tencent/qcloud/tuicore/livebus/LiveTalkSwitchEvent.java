/*
 * Payload carrying an event key and an integer action for the talk switch.
 */
package com.tencent.qcloud.tuicore.livebus;

/**
 * 描述：语音开关的变化
 */
public class LiveTalkSwitchEvent {

    public  String event;
    public int action;
}
