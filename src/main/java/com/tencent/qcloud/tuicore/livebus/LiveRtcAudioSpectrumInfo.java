/*
 * Payload carrying an audio spectrum array tagged with an event key.
 */
package com.tencent.qcloud.tuicore.livebus;

/**
 * 描述：音量大小
 */
public class LiveRtcAudioSpectrumInfo {

    public String event;
    public float[] audioSpectrum;
}
