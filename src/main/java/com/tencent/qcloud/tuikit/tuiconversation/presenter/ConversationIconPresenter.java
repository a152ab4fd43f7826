/*
 * Asks the IM SDK's group manager for the first page of all members of a group, then hands back up
 * to nine face URLs, in member order, through the caller's callback. Success always reaches
 * onSuccess, even with an empty list, and SDK errors are passed on tagged with the module name.
 */
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the faces of a group's members for the group avatar.
 */
public class ConversationIconPresenter {
    private static final String MODULE = "TUIConversation";
    /** The avatar grid holds at most nine pictures. */
    private static final int MAX_ICON_COUNT = 9;

    /**
     * A member without a face URL adds an empty string, so each picked member fills one grid slot;
     * a group of 12 yields entries for the first 9.
     */
    public void getGroupMemberIconList(String groupId, IUIKitCallback<List<Object>> callback) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        List<Object> urls = new ArrayList<>();
                        for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                            if (urls.size() >= MAX_ICON_COUNT) {
                                break;
                            }
                            urls.add(member.getFaceUrl() == null ? "" : member.getFaceUrl());
                        }
                        callback.onSuccess(urls);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(MODULE, code, desc);
                    }
                });
    }
}
