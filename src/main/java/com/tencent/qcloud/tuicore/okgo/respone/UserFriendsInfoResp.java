package com.tencent.qcloud.tuicore.okgo.respone;

/**
 * Reply of the user lookup. A new one, as returned when the lookup fails, has code -1.
 */
public class UserFriendsInfoResp {
    public int code = -1;
    public UserDetailData data;
}
