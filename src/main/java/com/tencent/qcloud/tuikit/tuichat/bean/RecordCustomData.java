package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * Custom data sent with a talk recording: type is the action that made it ("0" the screen button,
 * "1"/"2" the earbud buttons).
 */
public class RecordCustomData {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
