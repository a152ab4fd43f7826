package com.tencent.qcloud.tuikit.tuichat.bean.room;

/**
 * A user of a chat's voice room: id, shown name, avatar and whether they are talking now.
 */
public class RoomUserInfo {
    private String userId;
    private String userName;
    private String avatar;
    private boolean talking;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isTalking() {
        return talking;
    }

    public void setTalking(boolean talking) {
        this.talking = talking;
    }
}
