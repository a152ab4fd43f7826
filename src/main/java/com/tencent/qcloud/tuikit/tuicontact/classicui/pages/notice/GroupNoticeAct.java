/*
 * Shows the list of requests to join a group and lets the user open, accept or refuse each one.
 * Each resume calls loadApplyInfo, which asks ContactPresenter for the requests and swaps them
 * into mData, the same list object the adapter was built on. Tapping a row that is not yet handled
 * opens the GroupNoticeInfoAct page by name through TUICore, with the request's fields in a
 * Bundle. The agree and reject buttons in a row instead send the request straight to
 * FriendProfilePresenter, and reload the whole list when that call succeeds.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.notice;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.bean.GroupCoreApplyInfo;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactGroupApplyInfo;
import com.tencent.qcloud.tuikit.tuicontact.databinding.GroupNoticeActivityBinding;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 群通知
 */
public class GroupNoticeAct extends BaseLightActivity {
    /**
     * initTitle reads the title bar through this binding, so it must be set before initTitle runs.
     */
    private GroupNoticeActivityBinding mBinding;

    private ContactPresenter presenter;
    private GroupNoticeAdapter mGroupNoticeAdapter;
    /**
     * Backing list shared with the adapter. loadApplyInfo clears and refills this same object, and
     * both click listeners index into it by adapter position, so the adapter rows and this list
     * must stay in step.
     */
    private List<GroupCoreApplyInfo> mData = new ArrayList<>();
    private FriendProfilePresenter mFriendProfilePresenter;

    @Override
    protected void initView() {
        super.initView();
        setStatusBarLightColor();
        mBinding = GroupNoticeActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // ContactPresenter only loads the request list here; accept and refuse go through
        // FriendProfilePresenter, created on the next line.
        presenter = new ContactPresenter();
        mFriendProfilePresenter = new FriendProfilePresenter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mBinding.recycler.setLayoutManager(linearLayoutManager);
        // The adapter is handed mData itself, which is why a click position can be used directly
        // as an index into mData below.
        mGroupNoticeAdapter = new GroupNoticeAdapter(mData);
        mBinding.recycler.setAdapter(mGroupNoticeAdapter);
        mGroupNoticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int
                    position) {
                GroupCoreApplyInfo applyInfo = mData.get(position);
                // Handled requests have nothing left to act on, so a tap on them does nothing.
                if (!applyInfo.isStatusHandled()) {
                    Bundle bundle = new Bundle();
                    // These keys must match what GroupNoticeInfoAct reads from its extras:
                    // friendId, groupId, FRIEND_TIME, friendRemark and groupApplication.
                    bundle.putString("friendId", applyInfo.getFromUser());
                    bundle.putString("groupId", applyInfo.getGroupApplication().getGroupID());
                    bundle.putLong("FRIEND_TIME", applyInfo.getGroupApplication().getAddTime());
                    bundle.putString("friendRemark", applyInfo.getGroupApplication().getRequestMsg());
                    bundle.putSerializable("groupApplication", applyInfo.getGroupApplication());
                    // The page is started through TUICore by its registered name
                    // GroupNoticeInfoAct, not by an Intent on the class.
                    TUICore.startActivity("GroupNoticeInfoAct", bundle);
                }
            }
        });
        mGroupNoticeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int
                    position) {
                // The adapter registers only the agree and reject ids as child-click views, so any
                // other id falls through both branches without action.
                if (view.getId() == R.id.agree) {
                    // Copies the row's sender, nickname, request message and V2TIM group
                    // application into the ContactGroupApplyInfo form that the presenter takes.
                    ContactGroupApplyInfo info = new ContactGroupApplyInfo();
                    info.setFromUser(mData.get(position).getFromUser());
                    info.setFromUserNickName(mData.get(position).getFromUserNickName());
                    info.setRequestMsg(mData.get(position).getRequestMsg());
                    info.setTimGroupApplication(mData.get(position).getGroupApplication());
                    mFriendProfilePresenter.acceptJoinGroupApply(info, new IUIKitCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            super.onSuccess(data);
                            // Reloads the whole list instead of editing the one row, so the row's
                            // new handled state comes from the fresh data.
                            loadApplyInfo();
                        }

                        // Errors only reach the base callback; the list and the row's buttons stay
                        // as they were, so the user can tap again.
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            super.onError(module, errCode, errMsg);
                        }

                        @Override
                        public void onError(int errCode, String errMsg, Void data) {
                            super.onError(errCode, errMsg, data);
                        }
                    });
                } else if (view.getId() == R.id.reject) {
                    ContactGroupApplyInfo info = new ContactGroupApplyInfo();
                    info.setFromUser(mData.get(position).getFromUser());
                    info.setFromUserNickName(mData.get(position).getFromUserNickName());
                    info.setRequestMsg(mData.get(position).getRequestMsg());
                    info.setTimGroupApplication(mData.get(position).getGroupApplication());
                    mFriendProfilePresenter.refuseJoinGroupApply(info, "", new IUIKitCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            super.onSuccess(data);
                            // Same full reload as after an accept.
                            loadApplyInfo();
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
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // White title bar, centred group-notice title, and a left button that just closes this
        // page.
        mBinding.newFriendTitlebar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.newFriendTitlebar.setTitle(TUIUtils.getString(R.string.tim_contact_group_notice),
                ITitleBarLayout.Position.MIDDLE);
        mBinding.newFriendTitlebar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not only once, means a request accepted or refused on the
        // detail page shows its new state when the user comes back here.
        loadApplyInfo();
    }

    /**
     * 加载入群申请列表
     */
    private void loadApplyInfo() {
        // Results arrive in the callback. mData is cleared before refilling, so rows from an
        // earlier load never linger next to the new ones.
        presenter.loadApplyInfo(new IUIKitCallback<List<GroupCoreApplyInfo>>() {
            @Override
            public void onSuccess(List<GroupCoreApplyInfo> data) {
                super.onSuccess(data);
                mData.clear();
                mData.addAll(data);
                // The adapter already holds mData, so this call mostly serves to redraw the list
                // with the new contents.
                mGroupNoticeAdapter.replaceData(mData);
            }

            // On error mData keeps the rows from the previous load.
            @Override
            public void onError(int errCode, String errMsg, List<GroupCoreApplyInfo> data) {
                super.onError(errCode, errMsg, data);
            }
        });
    }
}
