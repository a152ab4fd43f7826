/*
 * Plain mutable holder for one user's account id, nickname and icon URL. It is Serializable with
 * only String fields, so it can be put into a Bundle or Intent as an extra; all fields start null.
 */
package com.tencent.qcloud.tuikit.tuicontact.bean;

import java.io.Serializable;

/**
 * A user picked in a member screen.
 */
public class GroupMemberInfo implements Serializable {
    private String account;
    private String nickName;
    private String iconUrl;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
