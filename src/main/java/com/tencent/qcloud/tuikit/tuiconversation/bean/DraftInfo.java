package com.tencent.qcloud.tuikit.tuiconversation.bean;

import java.io.Serializable;

/**
 * Text left unsent in a conversation, with the time it was saved (seconds since the epoch).
 */
public class DraftInfo implements Serializable {
    private String draftText;
    private long draftTime;

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public long getDraftTime() {
        return draftTime;
    }

    public void setDraftTime(long draftTime) {
        this.draftTime = draftTime;
    }
}
