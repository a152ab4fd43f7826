package com.tencent.qcloud.tuikit.tuigroup.bean;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group as the login user sees it: profile, their role, the members, and their settings for
 * the group's chat (pinned, do not disturb). An empty id means the group was not found.
 */
public class GroupInfo implements Serializable {
    private String id = "";
    private String groupName;
    private String groupType;
    private String introduction;
    private String notice;
    private long createTime;
    private int role;
    private boolean topChat;
    private int recvOpt;
    private List<GroupMemberInfo> memberDetails;

    public GroupInfo covertTIMGroupInfo(V2TIMGroupInfo info) {
        id = info.getGroupID();
        groupName = info.getGroupName();
        groupType = info.getGroupType();
        introduction = info.getIntroduction();
        notice = info.getNotification();
        createTime = info.getCreateTime();
        role = info.getRole();
        recvOpt = info.getRecvOpt();
        return this;
    }

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Seconds since the epoch.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * The login user's role (200 member, 300 admin, 400 owner), 0 when not a member.
     */
    public int getRole() {
        return role;
    }

    public boolean isOwner() {
        return role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
    }

    /**
     * Owner and admins manage the group.
     */
    public boolean isCanManagerGroup() {
        return isOwner() || role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    }

    /**
     * Whether the group has admins.
     */
    public boolean isSettingManager() {
        if (memberDetails != null) {
            for (GroupMemberInfo member : memberDetails) {
                if (member.getMemberType() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isTopChat() {
        return topChat;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }

    /**
     * True while messages come without notice (do not disturb).
     */
    public boolean getMessageReceiveOption() {
        return recvOpt == V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE;
    }

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<GroupMemberInfo> memberDetails) {
        this.memberDetails = new ArrayList<>(memberDetails);
    }
}
