/*
 * Payload for recording results: event key, output file path and duration.
 */
package com.tencent.qcloud.tuicore.livebus;

/**
 * 描述：音频录制
 */
public class LiveRtcRecordInfo {

    public String event;
    public String filePath;
    public long duration;
}
