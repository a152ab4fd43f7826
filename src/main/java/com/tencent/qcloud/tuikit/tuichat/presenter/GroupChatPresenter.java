/*
 * Adds the group-only parts to the shared chat presenter. setGroupInfo makes a group the current
 * chat and starts loading its messages. The two create calls build one notice line and send it
 * through the inherited sendMessage, as a custom group notice from ChatMessageBuilder. Profile and
 * member lookups go to the IM SDK's group manager and report through IUIKitCallback; members are
 * fetched page by page into one list before a single success call.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages of a group chat, the group's profile and its members.
 */
public class GroupChatPresenter extends ChatPresenter {

    public void setGroupInfo(GroupInfo groupInfo) {
        this.chatInfo = groupInfo;
        loadMessages();
    }

    @Override
    protected boolean isGroup() {
        return true;
    }

    /**
     * Tells the group it was created, naming the members it was created with.
     */
    public void createGroupMessage(ArrayList<String> members) {
        // A null list gives an empty string, which sendCreateNotice then leaves off; ["a", "b"]
        // gives "a, b".
        String names = members == null ? "" : TextUtils.join(", ", members);
        sendCreateNotice(names);
    }

    /**
     * Tells a fast group (found by position) it was created, naming it.
     */
    public void createFastGroupMessage(String chatName) {
        sendCreateNotice(chatName);
    }

    private void sendCreateNotice(String what) {
        // The line is the nickname, a colon and the localized created text, then a space and the
        // argument only when it is non-empty: nickname Ann and "Bob, Cy" give "Ann: <created text>
        // Bob, Cy".
        String content = TUILogin.getNickName() + ": " + TUIUtils.getString(R.string.tim_create_group)
                + (TextUtils.isEmpty(what) ? "" : " " + what);
        sendMessage(ChatMessageBuilder.buildGroupNoticeMessage("group_create", content), false, null);
    }

    /**
     * The group's profile; a missing group gives onError(10010, message, result).
     */
    public void loadGroupPublicInfo(String groupId, final IUIKitCallback<V2TIMGroupInfoResult> callback) {
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId),
                new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> results) {
                        // An empty list gives onError(-1, "no result", null). A non-zero result
                        // code passes that code, its message and the result itself. Only code 0
                        // reaches onSuccess.
                        V2TIMGroupInfoResult result = results.isEmpty() ? null : results.get(0);
                        if (result != null && result.getResultCode() == 0) {
                            callback.onSuccess(result);
                        } else if (result != null) {
                            callback.onError(result.getResultCode(), result.getResultMessage(), result);
                        } else {
                            callback.onError(-1, "no result", null);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Failures of the request itself carry no result object.
                        callback.onError(code, desc, null);
                    }
                });
    }

    /**
     * All members of the group; errors come as onError(module, code, message).
     */
    public void loadGroupMembers(String groupId, final IUIKitCallback<List<GroupMemberInfo>> callback) {
        // Paging starts at sequence 0 with a fresh list that every page appends to.
        loadGroupMembers(groupId, 0, new ArrayList<GroupMemberInfo>(), callback);
    }

    private void loadGroupMembers(final String groupId, long nextSeq, final List<GroupMemberInfo> members,
                                  final IUIKitCallback<List<GroupMemberInfo>> callback) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, nextSeq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        for (V2TIMGroupMemberFullInfo info : result.getMemberInfoList()) {
                            members.add(new GroupMemberInfo().covertTIMGroupMemberInfo(info));
                        }
                        // A non-zero next sequence means more pages remain. Recursing with the
                        // same list and then returning makes onSuccess fire only once, after the
                        // page whose next sequence is 0.
                        if (result.getNextSeq() != 0) {
                            loadGroupMembers(groupId, result.getNextSeq(), members, callback);
                            return;
                        }
                        callback.onSuccess(members);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A failure on any page ends the whole load, and members gathered from
                        // earlier pages are not passed on.
                        callback.onError(MODULE, code, desc);
                    }
                });
    }
}
