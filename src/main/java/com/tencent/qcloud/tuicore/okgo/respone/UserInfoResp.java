package com.tencent.qcloud.tuicore.okgo.respone;

import java.io.Serializable;

/**
 * A user found by the user search; friend tells whether they are already a friend.
 */
public class UserInfoResp implements Serializable {
    private String userId;
    private String nick;
    private String sign;
    private String imageUrl;
    private boolean friend;

    public String getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getSign() {
        return sign;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isFriend() {
        return friend;
    }
}
