package com.tencent.qcloud.tuicore.okgo.respone;

/**
 * Reply of the room lookup: data is the room id; code -1 marks a failed lookup.
 */
public class RoomInfoResp {
    public int code;
    public String data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }
}
