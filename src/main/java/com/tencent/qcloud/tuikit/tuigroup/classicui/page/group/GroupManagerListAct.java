/*
 * Lists a group's administrators, capped at three, and lets the user add or remove them. initView
 * builds the list and the presenter, giving the adapter the shared mDatas list, and routes
 * deletion through a confirm dialog. initDataInfo reads the group ID and loads the list. The add
 * button opens SelectGroupMemberAct. The screen reloads whenever a "GROUP_MANAGER_SET" event with
 * action type 1 arrives, which clearGroupManager also posts after a removal. The title counter and
 * the add button's look are recomputed from mDatas on each successful load.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.databinding.BaseDialogConfirmBinding;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.livebus.LiveEventInfo;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.view.GroupManagerInfoAdapter;
import com.tencent.qcloud.tuikit.tuigroup.databinding.GroupChangeManagerActBinding;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupManagerPresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerListAct extends BaseLightActivity {

    private GroupManagerPresenter mGroupInfoPresenter;
    private GroupChangeManagerActBinding mBinding;
    private View mEmptyView;

    private GroupManagerInfoAdapter memberInfoAdapter;
    /**
     * Backing list shared with the adapter; loadGroupManager rewrites it in place, and its size
     * drives the title counter and the three-manager cap.
     */
    private List<GroupMemberInfo> mDatas = new ArrayList<>();

    private String groupID;

    @Override
    protected void initView() {
        super.initView();
        mBinding = GroupChangeManagerActBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();//设置状态栏字体颜色
        LiveEventManager.pointSend("SollariaEarphone.DSGroupAdminVC");
        // Inflated once here and attached to the adapter only when a load leaves the list empty.
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.view_manager_empty_layout, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBinding.recycler.setLayoutManager(layoutManager);
        memberInfoAdapter = new GroupManagerInfoAdapter(mDatas);
        memberInfoAdapter.setDelete(true);
        mBinding.recycler.setAdapter(memberInfoAdapter);

        mGroupInfoPresenter = new GroupManagerPresenter();
        memberInfoAdapter.setOnAdapterEvent(new GroupManagerInfoAdapter.OnAdapterEvent() {
            @Override
            public void onDelete(GroupMemberInfo groupMemberInfo) {//取消管理员
                DialogKits.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm){

                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        BaseDialogConfirmBinding dialogConfirmBinding = BaseDialogConfirmBinding.bind(v);
                        dialogConfirmBinding.tvTitle.setText(R.string.warning);
                        // The tips string is a format pattern whose placeholder receives the
                        // member's nickname.
                        String content = String.format(TUIUtils.getString(R.string.tim_group_chang_manager_tips), groupMemberInfo.getNickName());
                        dialogConfirmBinding.tvMsg.setText(content);
                        dialogConfirmBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialogConfirmBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the request, so it closes
                                // whatever clearGroupManager's outcome.
                                dialog.dismiss();
                                clearGroupManager(groupMemberInfo);
                            }
                        });
                    }
                }).show(mActivity);
            }

            @Override
            public void onClickItem(GroupMemberInfo info) {
                Bundle bundle = new Bundle();
                // Opens the member's profile through TUICore by route name, passing the account as
                // "friendId".
                bundle.putString("friendId", info.getAccount());
                TUICore.startActivity("FriendsDetailAct", bundle);
            }
        });
        // Closes this screen when a group is created from a chat, the same signal
        // GroupInfoActivity listens for.
        LiveEventBus.get(LiveBusConfig.USER.CREATE_GROUP_FROM_CHAT, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                finish();
            }
        });
    }


    @Override
    protected void initDataInfo() {
        super.initDataInfo();
        // groupID must be set before loadGroupManager runs; the add button and removal read it
        // later as well.
        groupID = getIntent().getStringExtra("group_id");
        loadGroupManager();

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.groupTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        // Shows a placeholder count of 0/3 until the first load replaces it; two loaded managers
        // later give the suffix "(2/3)".
        String title = TUIUtils.getString(R.string.tim_group_manager_title) + "(%s)";
        String statusTitle = String.format(title, "0/3");
        mBinding.groupTitleBar.setTitle(statusTitle, ITitleBarLayout.Position.MIDDLE);
        mBinding.groupTitleBar.getRightIcon().setVisibility(View.GONE);
        mBinding.groupTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.tvAddManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enforces the three-manager cap: with three or more loaded managers the tap does
                // nothing, whatever the button's background shows.
                if (mDatas.size() >= 3) {
                    return;
                }
                // Drops rapid repeat taps so a burst of clicks opens only one selection screen.
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                Intent intent = new Intent(mActivity, SelectGroupMemberAct.class);
                intent.putExtra("group_id", groupID);
                // The current count travels as "size", so the selection screen learns how many of
                // the three slots are taken.
                intent.putExtra("size", mDatas.size());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            }
        });
        //接收设置管理员回来的消息
        LiveEventBus.get("GROUP_MANAGER_SET", LiveEventInfo.class).observe(this, new Observer<LiveEventInfo>() {
            @Override
            public void onChanged(LiveEventInfo info) {
                //设置管理员成功
                if (info.getActionType() == 1) {//设置管理员
                    // Action type 1 is also what clearGroupManager posts, so both additions and
                    // removals lead to a reload here.
                    loadGroupManager();
                }
            }
        });
    }

    private void loadGroupManager() {
        mGroupInfoPresenter.loadGroupManager(groupID, new IUIKitCallback<List<GroupMemberInfo>>() {
            @Override
            public void onSuccess(List<GroupMemberInfo> data) {
                super.onSuccess(data);
                mBinding.tvAddManager.setVisibility(View.VISIBLE);
                // A null result leaves the previous list and title untouched; only a non-null
                // result replaces mDatas and updates the count.
                if (data != null) {
                    mDatas.clear();
                    mDatas.addAll(data);
                    memberInfoAdapter.replaceData(mDatas);
                    String title = TUIUtils.getString(R.string.tim_group_manager_title) + "(%s)";
                    String statusTitle = String.format(title, mDatas.size() + "/3");
                    mBinding.groupTitleBar.setTitle(statusTitle, ITitleBarLayout.Position.MIDDLE);
                }
                // The empty view is attached whenever the list ends up empty, including a first
                // load that returned null.
                if (mDatas.isEmpty()) {
                    memberInfoAdapter.setEmptyView(mEmptyView);
                    memberInfoAdapter.notifyDataSetChanged();
                }
                // Only the background changes here: with 3 managers it switches to the disabled
                // drawable, while the size check in initEvent does the actual blocking.
                if (mDatas.size() >= 3) {
                    mBinding.tvAddManager.setBackgroundResource(R.drawable.btn_common_round_64_disable);
                } else {
                    mBinding.tvAddManager.setBackgroundResource(R.drawable.btn_common_round_64_nor);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage, List<GroupMemberInfo> data) {
                // Load errors go only to the base callback, so the list, title and button keep
                // their previous state.
                super.onError(errorCode, errorMessage, data);
            }
        });
    }

    private void clearGroupManager(GroupMemberInfo groupMemberInfo) {
        mGroupInfoPresenter.clearGroupManager(groupID, groupMemberInfo.getAccount(), new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                // Broadcasts action type 1 on "GROUP_MANAGER_SET" so screens observing that key
                // refresh, then reloads this list directly.
                LiveEventInfo info = new LiveEventInfo();
                info.setActionType(1);
                LiveEventBus.get("GROUP_MANAGER_SET").post(info);
                loadGroupManager();
            }

            @Override
            public void onError(int errorCode, String errorMessage, Void data) {
                super.onError(errorCode, errorMessage, data);
            }
        });
    }
}
