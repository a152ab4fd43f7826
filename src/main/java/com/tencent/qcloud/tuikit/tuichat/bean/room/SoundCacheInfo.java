package com.tencent.qcloud.tuikit.tuichat.bean.room;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * A received voice message waiting to be played: the message, its play status (0 waiting) and
 * when it was queued (ms).
 */
public class SoundCacheInfo {
    private V2TIMMessage v2TIMMessage;
    private int status;
    private long createTime;

    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
