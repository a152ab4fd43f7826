/*
 * Wraps the IM SDK's group calls for a screen. loadGroupInfo(groupId) chains three asynchronous
 * steps: the profile, then every page of members, then whether the group chat is pinned. Any step
 * after the profile that fails still hands on what was loaded. groupLoaded stores the result and
 * tells the layout. quitGroup, deleteGroup, getNickName and setSelfGroupMemberInfo read that
 * stored group, so they need a load or setGroupInfo first. moduleCallback and valueCallback turn
 * SDK callbacks into IUIKitCallback with two error shapes, and GroupManagerPresenter reuses them
 * and loadMembers.
 */
package com.tencent.qcloud.tuikit.tuigroup.presenter;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.interfaces.IGroupMemberLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads a group for a screen (IGroupMemberLayout.onGroupInfoChanged) and carries out the login
 * user's actions on it: join, quit, dismiss, pin, do not disturb, hand over.
 */
public class GroupInfoPresenter {
    /**
     * Passed as the module argument of onError by moduleCallback, and by loadMembers when
     * valueError is false.
     */
    static final String MODULE = "TUIGroup";

    /**
     * Null with the no-argument constructor; groupLoaded then only stores the group.
     */
    private final IGroupMemberLayout layout;
    /**
     * Set by setGroupInfo or by each finished load; quitGroup, deleteGroup and self() read it.
     */
    private GroupInfo groupInfo;

    public GroupInfoPresenter() {
        this(null);
    }

    public GroupInfoPresenter(IGroupMemberLayout layout) {
        this.layout = layout;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    /**
     * The whole group: profile, members and whether its chat is pinned.
     */
    public void loadGroupInfo(final String groupId) {
        // loadGroupPublicInfo turns every failure into an empty GroupInfo, so this chain always
        // goes on with onSuccess.
        loadGroupPublicInfo(groupId, new IUIKitCallback<GroupInfo>() {
            @Override
            public void onSuccess(final GroupInfo info) {
                // The two-argument overload, which loads the members; this is not a recursive
                // call.
                loadGroupInfo(groupId, new IUIKitCallback<List<GroupMemberInfo>>() {
                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        // If the members fail, the profile alone is delivered, without members or
                        // pin state.
                        groupLoaded(info);
                    }

                    @Override
                    public void onSuccess(List<GroupMemberInfo> members) {
                        info.setMemberDetails(members);
                        // The conversation id is the group id with the "group_" prefix, the same
                        // form setTopConversation pins.
                        V2TIMManager.getConversationManager().getConversation("group_" + groupId, new V2TIMValueCallback<V2TIMConversation>() {
                            @Override
                            public void onSuccess(V2TIMConversation conversation) {
                                // A null conversation counts as not pinned.
                                info.setTopChat(conversation != null && conversation.isPinned());
                                groupLoaded(info);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                // If the conversation lookup fails, the group is still delivered
                                // with topChat left unset.
                                groupLoaded(info);
                            }
                        });
                    }
                });
            }
        });
    }

    private void groupLoaded(GroupInfo info) {
        // Stored before the layout is told, so its callback can already use getNickName and the
        // quit or dismiss actions.
        groupInfo = info;
        if (layout != null) {
            layout.onGroupInfoChanged(info);
        }
    }

    /**
     * The group's members; errors come as onError(module, code, message).
     */
    public void loadGroupInfo(String groupId, final IUIKitCallback<List<GroupMemberInfo>> callback) {
        loadMembers(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, callback, false);
    }

    static void loadMembers(String groupId, int filter, final IUIKitCallback<List<GroupMemberInfo>> callback, final boolean valueError) {
        // Starts at sequence 0 with a fresh list that every page appends to.
        loadMembers(groupId, filter, 0, new ArrayList<GroupMemberInfo>(), callback, valueError);
    }

    private static void loadMembers(final String groupId, final int filter, long nextSeq, final List<GroupMemberInfo> members,
                                    final IUIKitCallback<List<GroupMemberInfo>> callback, final boolean valueError) {
        // Reads one page; as long as the SDK returns a nonzero nextSeq it asks again from that
        // sequence, and when a page returns 0, the list holding all pages goes to the callback.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, filter, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                for (V2TIMGroupMemberFullInfo info : result.getMemberInfoList()) {
                    members.add(new GroupMemberInfo().covertTIMGroupMemberInfo(info));
                }
                if (result.getNextSeq() != 0) {
                    loadMembers(groupId, filter, result.getNextSeq(), members, callback, valueError);
                } else {
                    callback.onSuccess(members);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // valueError picks the error shape: true gives (code, desc, null), as
                // loadGroupManager uses; false gives (MODULE, code, desc), as loadGroupInfo uses.
                // A failure on any page drops the members already gathered.
                if (valueError) {
                    callback.onError(code, desc, null);
                } else {
                    callback.onError(MODULE, code, desc);
                }
            }
        });
    }

    /**
     * The group's profile, for members and others alike; a missing group comes as a GroupInfo
     * with an empty id.
     */
    public void loadGroupPublicInfo(String groupId) {
        // Because the private overload never fails, the layout is told after every call, with an
        // empty GroupInfo when nothing could be read.
        loadGroupPublicInfo(groupId, new IUIKitCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo info) {
                groupLoaded(info);
            }
        });
    }

    private void loadGroupPublicInfo(String groupId, final IUIKitCallback<GroupInfo> callback) {
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                // A group is only converted when the list has a first result and its result code
                // is 0; an empty list or any other code also ends in an empty GroupInfo.
                if (!results.isEmpty() && results.get(0).getResultCode() == 0) {
                    callback.onSuccess(new GroupInfo().covertTIMGroupInfo(results.get(0).getGroupInfo()));
                } else {
                    callback.onSuccess(new GroupInfo());
                }
            }

            @Override
            public void onError(int code, String desc) {
                // SDK errors end as a success with an empty GroupInfo too, so callers of this
                // method never get onError.
                callback.onSuccess(new GroupInfo());
            }
        });
    }

    public void joinGroup(String groupId, String message, IUIKitCallback<Void> callback) {
        // message goes to the SDK's join call; errors come with MODULE as the module.
        V2TIMManager.getInstance().joinGroup(groupId, message, moduleCallback(callback));
    }

    public void quitGroup(IUIKitCallback<Void> callback) {
        // Uses the stored group's id, so a group has to be loaded or set first.
        V2TIMManager.getInstance().quitGroup(groupInfo.getId(), moduleCallback(callback));
    }

    /**
     * Dismisses the group (owner only).
     */
    public void deleteGroup(IUIKitCallback<Void> callback) {
        V2TIMManager.getInstance().dismissGroup(groupInfo.getId(), moduleCallback(callback));
    }

    /**
     * The login user's name card in the loaded group, empty when they have none.
     */
    public String getNickName() {
        // Empty when no group is loaded, its members are not loaded, the login user is not among
        // them, or their name card is null.
        GroupMemberInfo self = self();
        return self == null || self.getNameCard() == null ? "" : self.getNameCard();
    }

    /**
     * Takes a name card the login user has just set into the loaded group.
     */
    public void setSelfGroupMemberInfo(String nameCard) {
        GroupMemberInfo self = self();
        if (self != null) {
            // Changes only the loaded object; GroupManagerPresenter.modifyMyGroupNickname makes
            // the change on the server.
            self.setNameCard(nameCard);
        }
    }

    private GroupMemberInfo self() {
        if (groupInfo == null || groupInfo.getMemberDetails() == null) {
            return null;
        }
        for (GroupMemberInfo member : groupInfo.getMemberDetails()) {
            // Matches the account against the login user id; TextUtils.equals also copes with null
            // accounts.
            if (TextUtils.equals(member.getAccount(), TUILogin.getUserId())) {
                return member;
            }
        }
        return null;
    }

    public void setTopConversation(String groupId, boolean isTop, IUIKitCallback<Void> callback) {
        // isTop true pins the group chat, false unpins it; errors come with MODULE.
        V2TIMManager.getConversationManager().pinConversation("group_" + groupId, isTop, moduleCallback(callback));
    }

    /**
     * Do not disturb: the group's messages still come, without notice.
     */
    public void setGroupNotDisturb(GroupInfo info, boolean notDisturb, IUIKitCallback<Void> callback) {
        // notDisturb false sets normal receipt again.
        V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(info.getId(),
                notDisturb ? V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE : V2TIMMessage.V2TIM_RECEIVE_MESSAGE,
                moduleCallback(callback));
    }

    /**
     * Errors come as onError(code, message, null).
     */
    public void transferGroupOwner(String groupId, String newOwner, IUIKitCallback<Void> callback) {
        V2TIMManager.getGroupManager().transferGroupOwner(groupId, newOwner, valueCallback(callback));
    }

    /**
     * Success is passed on as onSuccess(null); errors as onError(MODULE, code, desc).
     */
    static V2TIMCallback moduleCallback(final IUIKitCallback<Void> callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        };
    }

    /**
     * Same as moduleCallback except that errors come as onError(code, desc, null), without a
     * module.
     */
    static V2TIMCallback valueCallback(final IUIKitCallback<Void> callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc, null);
            }
        };
    }
}
