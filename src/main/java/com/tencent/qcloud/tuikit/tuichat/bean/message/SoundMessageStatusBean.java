package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;

/**
 * A voice message (a talk recording) with its length in seconds.
 */
public class SoundMessageStatusBean extends TUIMessageBean {
    private int duration;

    @Override
    public void setV2TIMMessage(V2TIMMessage message) {
        super.setV2TIMMessage(message);
        V2TIMSoundElem elem = message.getSoundElem();
        duration = elem == null ? 0 : elem.getDuration();
    }

    public int getDuration() {
        return duration;
    }
}
