/*
 * Shows one join request in detail and lets the user accept or refuse it. initEvent reads the
 * request fields from the Intent extras, rebuilds a ContactGroupApplyInfo from them, then starts
 * two separate loads: the sender's profile over HTTP through OkGoTools, and the group name through
 * ContactPresenter. Accept and refuse both send that same ContactGroupApplyInfo to
 * FriendProfilePresenter and close the page on success, so the list page's onResume reload shows
 * the new state. Tapping the sender's block opens their profile page, but only once the HTTP load
 * has filled mUserDetailData.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.notice;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.model.Response;
import com.sollaria.module_base.base_util.TimeUtil;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.OkGoResponse;
import com.tencent.qcloud.tuicore.okgo.respone.UserDetailData;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactGroupApplyInfo;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuicontact.databinding.GroupNoticeInfoActivityBinding;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter;

public class GroupNoticeInfoAct extends BaseLightActivity {

    private GroupNoticeInfoActivityBinding mBinding;
    /**
     * By type, presenter is the FriendProfilePresenter used for accept and refuse, while
     * mFriendProfilePresenter on the next line is the ContactPresenter used only for group info.
     */
    private FriendProfilePresenter presenter;
    private ContactPresenter mFriendProfilePresenter;
    private String mUserId;
    private String mGroupId;
    /**
     * Built once in initEvent and reused unchanged by both accept and refuse.
     */
    private ContactGroupApplyInfo contactGroupApplyInfo;
    /**
     * Null until getUserInfo succeeds; the user-info click handler does nothing while it is null.
     */
    private UserDetailData mUserDetailData;
    private long addTime;
    private String remark;

    @Override
    protected void initView() {
        super.initView();
        setStatusBarLightColor();
        mBinding = GroupNoticeInfoActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        presenter = new FriendProfilePresenter();
        mFriendProfilePresenter = new ContactPresenter();
        mGroupId = getIntent().getExtras().getString("groupId");
        mUserId = getIntent().getExtras().getString("friendId");
        // Bundle.getString returns null for a missing key, so nickName is null unless the caller
        // put FRIEND_NICK.
        String nickName = getIntent().getExtras().getString("FRIEND_NICK");
        addTime = getIntent().getExtras().getLong("FRIEND_TIME");
        remark = getIntent().getExtras().getString("friendRemark");
        // Cast back from the Serializable extra that GroupNoticeAct stores under the
        // groupApplication key.
        V2TIMGroupApplication v2TIMGroupApplication = (V2TIMGroupApplication) getIntent().getExtras().getSerializable
                ("groupApplication");
        contactGroupApplyInfo = new ContactGroupApplyInfo();
        contactGroupApplyInfo.setFromUser(mUserId);
        contactGroupApplyInfo.setFromUserNickName(nickName);
        contactGroupApplyInfo.setRequestMsg(remark);
        contactGroupApplyInfo.setTimGroupApplication(v2TIMGroupApplication);
        // Time and message come straight from the extras, so they show at once, while name and
        // avatar wait for getUserInfo.
        mBinding.tvApplyTime.setText(TimeUtil.ShowDateStr(addTime));
        mBinding.tvReqMsg.setText(remark);
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refuseJoinGroupApply();
            }
        });
        mBinding.tvSendApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptJoinGroupApply();
            }
        });
        mBinding.llUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the profile arrives, or if it never does, the tap is ignored.
                if (mUserDetailData == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The fetched profile's sign is passed under friendRemark, together with avatar
                // and nick keys, to the FriendsDetailAct page started by name.
                bundle.putString("friendId", mUserDetailData.getUserId());
                bundle.putString("friendRemark", mUserDetailData.getSign());
                bundle.putString("FRIEND_AVATAR", mUserDetailData.getImageUrl());
                bundle.putString("FRIEND_NICK", mUserDetailData.getNick());
                TUICore.startActivity("FriendsDetailAct", bundle);
            }
        });
        // The two loads run independently; neither waits for the other, and either may finish
        // first.
        getUserInfo();
        loadGroupInfo();
    }

    private void getUserInfo() {
        // Searches by the friendId from the extras. Only onSuccess is overridden, so a failed
        // request leaves name, avatar and description as the layout set them.
        OkGoTools.searchUserInfo(mUserId, new JsonCallback<OkGoResponse<UserDetailData>>() {
            @Override
            public void onSuccess(Response<OkGoResponse<UserDetailData>> response) {
                // A null body leaves all views unchanged.
                if (response.body() != null) {
                    mUserDetailData = response.body().data;
                    GlideEngine.loadUserIcon(mBinding.avatar, response.body().data.getImageUrl());
                    mBinding.name.setText(response.body().data.getNick());
                    // The region is shown only when the profile's isRegionShowMark flag is set;
                    // otherwise the description is set to empty text.
                    if (response.body().data.isRegionShowMark()) {
                        mBinding.description.setText(response.body().data.getRegion());
                    } else {
                        mBinding.description.setText("");
                    }
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.newFriendTitlebar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        // The right icon of the shared title bar is hidden on this page.
        mBinding.newFriendTitlebar.getRightIcon().setVisibility(View.GONE);
        mBinding.newFriendTitlebar.setTitle(TUIUtils.getString(R.string.tim_contact_group_notice_apply),
                ITitleBarLayout.Position.MIDDLE);
        mBinding.newFriendTitlebar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 查询群资料
     */
    private void loadGroupInfo() {
        // Only the group name is used: String.format places it into the tim_apply_group_tips
        // string.
        mFriendProfilePresenter.loadGroupInfo(mGroupId, new IUIKitCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo data) {
                super.onSuccess(data);

                String
                        msgApply =
                        String.format(TUIUtils.getString(R.string.tim_apply_group_tips), data.getGroupName());
                mBinding.tvApplyTips.setText(msgApply);
            }

            // On either error callback tvApplyTips keeps its layout text.
            @Override
            public void onError(String module, int errCode, String errMsg) {
                super.onError(module, errCode, errMsg);
            }

            @Override
            public void onError(int errCode, String errMsg, GroupInfo data) {
                super.onError(errCode, errMsg, data);
            }
        });
    }

    private void acceptJoinGroupApply() {
        presenter.acceptJoinGroupApply(contactGroupApplyInfo, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                // Closing on success returns to GroupNoticeAct, whose onResume reloads the list.
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure the page stays open, so the user can try again.
                super.onError(module, errCode, errMsg);
            }

            @Override
            public void onError(int errCode, String errMsg, Void data) {
                super.onError(errCode, errMsg, data);
            }
        });
    }

    /**
     * 拒绝申请
     */
    private void refuseJoinGroupApply() {
        presenter.refuseJoinGroupApply(contactGroupApplyInfo, "", new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                // Same close-and-return as after accept.
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                super.onError(module, errCode, errMsg);
            }

            @Override
            public void onError(int errCode, String errMsg, Void data) {
                super.onError(errCode, errMsg, data);
            }
        });
    }
}
