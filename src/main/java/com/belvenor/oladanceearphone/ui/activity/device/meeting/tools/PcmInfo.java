package com.belvenor.oladanceearphone.ui.activity.device.meeting.tools;

/**
 * One PCM frame queued for the recognizer, with its running number and the time it was queued.
 */
public class PcmInfo {
    private byte[] buffer;
    private long index;
    private long time;

    public byte[] getBuffer() {
        return buffer;
    }

    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
