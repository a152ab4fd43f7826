/*
 * Holds one group member's account, names, face URL and role, filled from the SDK's
 * V2TIMGroupMemberFullInfo by covertTIMGroupMemberInfo, which returns the same object for
 * chaining. The selected flag is changed only through setSelected; the conversion leaves it alone.
 * getDisplayName chooses the name to show by a fixed priority.
 */
package com.tencent.qcloud.tuikit.tuigroup.bean;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.io.Serializable;

/**
 * A member of a group: account, names, avatar, role (memberType: 200 member, 300 admin, 400
 * owner) and whether a list has it selected.
 */
public class GroupMemberInfo implements Serializable {
    private String account;
    private String nickName;
    private String nameCard;
    private String friendRemark;
    private String iconUrl;
    private int memberType;
    private boolean selected;

    /**
     * Overwrites every field except selected; the SDK role goes into memberType.
     */
    public GroupMemberInfo covertTIMGroupMemberInfo(V2TIMGroupMemberFullInfo info) {
        account = info.getUserID();
        nickName = info.getNickName();
        nameCard = info.getNameCard();
        friendRemark = info.getFriendRemark();
        iconUrl = info.getFaceUrl();
        memberType = info.getRole();
        return this;
    }

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getMemberType() {
        return memberType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Friend remark, name card, nickname, else the account.
     */
    public String getDisplayName() {
        // Null and empty names are both skipped. With friendRemark empty, nameCard null and
        // nickName "Ann", the result is "Ann"; with all three empty it is the account, which is
        // null if never set.
        for (String name : new String[]{friendRemark, nameCard, nickName}) {
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        return account;
    }
}
