/*
 * Shows a group's public profile and lets the user either join the group or open its chat.
 * onCreate reads groupId, creates the presenter and calls getGroupInfo, which requests the public
 * info and draws a QR code. The presenter answers through onGroupInfoChanged, which fills in the
 * name, ID and introduction and then calls loadGroupInfo. loadGroupInfo fetches the member list to
 * decide whether the signed-in user is a member. Join, kick and dismiss events for this group
 * reset isInGroup and rerun the same chain.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.config.LiveBusConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.databinding.ActGroupDetailLayoutBinding;
import com.tencent.qcloud.tuikit.tuigroup.interfaces.IGroupMemberLayout;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter;

import java.util.List;

public class GroupDetailAct extends BaseLightActivity implements IGroupMemberLayout {

    private ActGroupDetailLayoutBinding mBinding;

    /**
     * Set in loadGroupInfo. The bottom button reads its ID and name when opening the chat.
     */
    private GroupInfo dataSource;

    private GroupInfoPresenter mGroupInfoPresenter;

    private String mGroupId = "";

    /**
     * Stays false until the member list shows the signed-in user. It decides whether the button
     * opens the chat or the join screen.
     */
    private boolean isInGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActGroupDetailLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // mGroupId must be set before getGroupInfo and the avatar lookup below, because both use
        // it.
        mGroupId = getIntent().getExtras().getString("groupId");
        mGroupInfoPresenter = new GroupInfoPresenter(this);
        setStatusBarLightColor();
        initTitleBar();
        getGroupInfo();
        mBinding.groupAvatar.setType(1);

        mBinding.groupAvatar.getGroupMemberIconList(mGroupId);

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Each of the three observers reacts only to events for this page's group. Each clears
        // isInGroup first so that the member check derives it again from fresh data.
        LiveEventBus.get(LiveBusConfig.GROUP.GROUP_EVENT_TIP_JOINED, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String groupId) {
                if ( TextUtils.equals(groupId,mGroupId)){
                    isInGroup = false;
                    getGroupInfo();
                }
            }
        });
        LiveEventBus.get(LiveBusConfig.GROUP.GROUP_EVENT_TIP_KICKED, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String groupId) {
                if ( TextUtils.equals(groupId,mGroupId)){
                    isInGroup = false;
                    getGroupInfo();
                }
            }
        });
        LiveEventBus.get(LiveBusConfig.GROUP.GROUP_EVENT_TIP_DISMISSED, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String groupId) {
                if ( TextUtils.equals(groupId,mGroupId)){
                    isInGroup = false;
                    getGroupInfo();
                }
            }
        });
    }

    private void initTitleBar() {
        mBinding.groupTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.groupTitleBar.getRightGroup().setVisibility(View.GONE);
        mBinding.groupTitleBar.getRightIcon().setBackgroundResource(R.drawable.title_bar_more_menu_light);

        mBinding.groupTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.tvAddGroup.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If dataSource is still null, a member's tap does nothing. While a call is
                // active, as reported by isMainTalk, the chat is not opened and a toast is shown
                // instead.
                if( isInGroup) {
                    if (dataSource != null) {
                        if ( TencentKit.get().isMainTalk()){
                            ToastUtil.toastShortMessage(TUIUtils.getString(com.tencent.qcloud.tuicore.R.string.tim_rtc_talking)
                            );
                            return;
                        }
                        // Observers of this key are notified before the chat opens.
                        // GroupChangeOwnerAct, for example, finishes when it receives it.
                        LiveEventBus.get(LiveBusConfig.USER.CREATE_GROUP_FROM_CHAT).post(1);
                        Bundle bundle = new Bundle();
                        bundle.putString("chatId", dataSource.getId());
                        bundle.putString("chatName", dataSource.getGroupName());
                        bundle.putInt("chatType", 2);
                        bundle.putString("groupType", "Public");
                        TUICore.startActivity("TUIGroupChatActivity",bundle);
                    }
                }else{
                    // Non-members are sent to the join screen with only the group ID.
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", mGroupId);
                    TUICore.startActivity("GroupJoinActivity",bundle);
                }
            }
        });
    }

    private void getGroupInfo() {
        // The info arrives later through onGroupInfoChanged. The QR code depends only on the ID,
        // so it is drawn immediately.
        mGroupInfoPresenter.loadGroupPublicInfo(mGroupId);
        mBinding.ivQr.setImageBitmap(TUIUtils.createGroupQr(mGroupId));
    }

    private void loadGroupInfo(GroupInfo groupInfo) {
        dataSource = groupInfo;
        mGroupInfoPresenter.loadGroupInfo(mGroupId, new IUIKitCallback<List<GroupMemberInfo>>() {
            @Override
            public void onSuccess(List<GroupMemberInfo> data) {
                super.onSuccess(data);
                // A null or empty member list is treated as a dissolved group: a toast is shown
                // and the page closes.
                if (data == null || data.isEmpty()) {
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_group_break_up));
                    finish();
                } else {
                    // The button first shows the join text. It switches to the chat text at the
                    // first member whose account equals the signed-in user, and the return ends
                    // the scan.
                    mBinding.tvAddGroup.setVisibility(View.VISIBLE);
                    mBinding.tvAddGroup.setText(TUIUtils.getString(R.string.tim_group_join_group));
                    for ( GroupMemberInfo memberInfo : data){
                        if ( TextUtils.equals(memberInfo.getAccount(), TUILogin.getUserId())) {
                            isInGroup = true;
                            mBinding.tvAddGroup.setText(TUIUtils.getString(R.string.add_friends_btn_chat));
                            return;
                        }
                    }

                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                super.onError(module, errCode, errMsg);
                // 10007: not a member of the group
                if (10007 == errCode) {
                    // Only this error code shows the join button. Any other error leaves the
                    // button as it was.
                    mBinding.tvAddGroup.setVisibility(View.VISIBLE);
                    mBinding.tvAddGroup.setText(TUIUtils.getString(R.string.tim_group_join_group));
                }
            }

            @Override
            public void onError(int errCode, String errMsg, List<GroupMemberInfo> data) {
                super.onError(errCode, errMsg, data);
            }
        });
    }

    @Override
    public TitleBarLayout getTitleBar() {
        return mBinding.groupTitleBar;
    }

    @Override
    public void onGroupInfoChanged(GroupInfo groupInfo) {

        // A group with an empty ID is treated as nonexistent, so the page closes before any view
        // is filled.
        if (TextUtils.isEmpty(groupInfo.getId())) {
            ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_group_not_exist));
            finish();
            return;
        }

        mBinding.tvName.setText(groupInfo.getGroupName());
        mBinding.tvSign.setText("ID:" + TUIUtils.handlerGroupName(groupInfo.getId()));
        mBinding.tvIntro.setText(groupInfo.getIntroduction());
        // The member check runs only after the public info has arrived, so dataSource is set by
        // the time the button can use it.
        loadGroupInfo(groupInfo);
    }

    @Override
    public void onGroupInfoModified(Object values, int type) {


    }

    @Override
    public void setParentLayout(Object parent) {

    }
}
