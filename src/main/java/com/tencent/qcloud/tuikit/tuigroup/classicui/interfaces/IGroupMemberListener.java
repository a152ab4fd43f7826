package com.tencent.qcloud.tuikit.tuigroup.classicui.interfaces;

import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;

/**
 * Actions of the member grid of the group settings: see all members, add, remove.
 */
public interface IGroupMemberListener {
    void forwardListMember(GroupInfo groupInfo);

    void forwardAddMember(GroupInfo groupInfo);

    void forwardDeleteMember(GroupInfo groupInfo);
}
