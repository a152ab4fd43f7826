package com.tencent.qcloud.tuicore.okgo.respone;

/**
 * Reply of the group validity check: data tells whether the group is valid.
 */
public class RoomAdjustResp {
    public int code;
    public boolean data;
}
