/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

import java.util.HashMap;

/** A group as one member sees it. As the argument of setGroupInfo, only the fields that were set change. */
public class V2TIMGroupInfo {
    public static final int V2TIM_GROUP_ADD_FORBID = 0;
    public static final int V2TIM_GROUP_ADD_AUTH = 1;
    public static final int V2TIM_GROUP_ADD_ANY = 2;

    String groupID;
    String groupType;
    String groupName;
    String notification;
    String introduction;
    String faceUrl;
    String owner;
    long createTime;
    int memberCount;
    int role;
    int recvOpt;
    int groupAddOpt = -1;
    HashMap<String, byte[]> customInfo;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getOwner() {
        return owner;
    }

    /** Seconds since the epoch. */
    public long getCreateTime() {
        return createTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /** The viewer's role (V2TIMGroupMemberFullInfo roles), 0 when not a member. */
    public int getRole() {
        return role;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public int getGroupAddOpt() {
        return groupAddOpt;
    }

    public void setGroupAddOpt(int groupAddOpt) {
        this.groupAddOpt = groupAddOpt;
    }

    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(HashMap<String, byte[]> customInfo) {
        this.customInfo = customInfo;
    }
}
