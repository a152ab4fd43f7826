/*
 * Payload carrying one captured audio frame: format parameters, the raw buffer and its length,
 * tagged with an event key.
 */
package com.tencent.qcloud.tuicore.livebus;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

import java.nio.ByteBuffer;

/**
 * 描述：语音流数据
 */
public class LiveRtcAudioCapInfo {

    public String event;
    public ZegoAudioFrameParam param;
    public ByteBuffer data;
    public int dataLength;

}
