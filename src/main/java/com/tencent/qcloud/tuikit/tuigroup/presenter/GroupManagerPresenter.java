/*
 * Sends changes to a group through the IM SDK and keeps no state of its own, so one instance can
 * serve any group. The name, introduction and notice changes each build a V2TIMGroupInfo with only
 * the id and the one field set, then call setGroupInfo. Errors of the profile and name card calls
 * come with a module through GroupInfoPresenter.moduleCallback. The admin list and role changes
 * report errors as (code, desc, null).
 */
package com.tencent.qcloud.tuikit.tuigroup.presenter;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;

import java.util.List;

/**
 * Changes to a group by its owner and admins: name, introduction, notice, admins; and the login
 * user's name card in it.
 */
public class GroupManagerPresenter {

    public void modifyGroupName(String groupId, String name, IUIKitCallback<Void> callback) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        info.setGroupName(name);
        // The notice and introduction methods below follow this same shape: id plus one field,
        // then setGroupInfo.
        V2TIMManager.getGroupManager().setGroupInfo(info, GroupInfoPresenter.moduleCallback(callback));
    }

    public void modifyGroupIntroduction(String groupId, String introduction, IUIKitCallback<Void> callback) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        info.setIntroduction(introduction);
        V2TIMManager.getGroupManager().setGroupInfo(info, GroupInfoPresenter.moduleCallback(callback));
    }

    public void modifyGroupNotice(String groupId, String notice, IUIKitCallback<Void> callback) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        info.setNotification(notice);
        V2TIMManager.getGroupManager().setGroupInfo(info, GroupInfoPresenter.moduleCallback(callback));
    }

    public void modifyMyGroupNickname(GroupInfo groupInfo, String nameCard, IUIKitCallback<Void> callback) {
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        // The name card is always set for the login user, whatever members groupInfo holds; only
        // its id is used.
        info.setUserID(TUILogin.getUserId());
        info.setNameCard(nameCard);
        V2TIMManager.getGroupManager().setGroupMemberInfo(groupInfo.getId(), info, GroupInfoPresenter.moduleCallback(callback));
    }

    /**
     * The group's admins; errors come as onError(code, message, null).
     */
    public void loadGroupManager(String groupId, IUIKitCallback<List<GroupMemberInfo>> callback) {
        // Uses the same paging as the full member list but with the admin filter, so every page of
        // admins arrives in one list.
        GroupInfoPresenter.loadMembers(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN, callback, true);
    }

    public void setGroupManager(String groupId, String userId, IUIKitCallback<Void> callback) {
        // Makes the user an admin.
        V2TIMManager.getGroupManager().setGroupMemberRole(groupId, userId,
                V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN, GroupInfoPresenter.valueCallback(callback));
    }

    public void clearGroupManager(String groupId, String userId, IUIKitCallback<Void> callback) {
        // Setting the role back to plain member is how the admin role is taken away.
        V2TIMManager.getGroupManager().setGroupMemberRole(groupId, userId,
                V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER, GroupInfoPresenter.valueCallback(callback));
    }
}
