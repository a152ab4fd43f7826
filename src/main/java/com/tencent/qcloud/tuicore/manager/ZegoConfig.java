/*
 * Holds string and integer code constants for device kind, talk or microphone status, and
 * push-to-talk start and release events.
 */
package com.tencent.qcloud.tuicore.manager;

public class ZegoConfig {
    public interface DeviceType {
        String DEVICE_PHONE = "0";//默认
        String DEVICE_BTN = "1";
        String DEVICE_EAR = "2";
    }

    public interface TALKSTATUS {
        String TALK_IDLE = "0";//闲置
        String TALK_GRAB = "1";//抢麦
        String TALK_RELEASE = "2";//释放
        String TALK_GRAB_SEND = "3";//麦序
    }

    public interface PttType {
        int TALK_START = 1;
        int TALK_RELEASE = 2;
    }
}
