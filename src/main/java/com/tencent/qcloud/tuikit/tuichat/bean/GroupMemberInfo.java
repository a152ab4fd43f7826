/*
 * Holds one group member's id, names and avatar, filled from the IM service's member record by
 * covertTIMGroupMemberInfo and then read through getters.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.io.Serializable;

/**
 * A member of a group chat, as the room user list needs it.
 */
public class GroupMemberInfo implements Serializable {
    private String account;
    private String nickName;
    private String nameCard;
    private String friendRemark;
    private String iconUrl;

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Overwrites every field from the record and returns this, so it can be chained after new
     * GroupMemberInfo(); a null record throws NullPointerException.
     */
    public GroupMemberInfo covertTIMGroupMemberInfo(V2TIMGroupMemberInfo info) {
        account = info.getUserID();
        nickName = info.getNickName();
        nameCard = info.getNameCard();
        friendRemark = info.getFriendRemark();
        iconUrl = info.getFaceUrl();
        return this;
    }
}
