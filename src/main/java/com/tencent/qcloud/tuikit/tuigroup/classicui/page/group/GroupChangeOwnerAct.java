/*
 * Lists the group's members, leaving out the signed-in user, so the owner can pick a new owner and
 * transfer the group to them. initView builds the adapter over mDatas and creates the presenter;
 * initDataInfo then reads group_id and asks the presenter for the group, and the result comes back
 * through onGroupInfoChanged, which refills mDatas. The search box reloads the member list and
 * filters it locally in searchMembers. Tapping a row opens a confirm dialog; confirming calls
 * transferGroupOwner, which notifies the static listener, shows a toast and finishes the screen.
 * initDataInfo relies on initView having already created mGroupInfoPresenter.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.databinding.BaseDialogConfirmBinding;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.view.GroupMemberInfoAdapter;
import com.tencent.qcloud.tuikit.tuigroup.databinding.GroupChangeOwnerActBinding;
import com.tencent.qcloud.tuikit.tuigroup.interfaces.IGroupMemberLayout;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupChangeOwnerAct extends BaseLightActivity implements IGroupMemberLayout {

    private GroupChangeOwnerActBinding mBinding;

    private GroupInfoPresenter mGroupInfoPresenter;
    private String groupID;
    /**
     * Backing list shared with the adapter. Both the full load and the search clear and rebuild it
     * in place, then hand it to replaceData.
     */
    private List<GroupMemberInfo> mDatas = new ArrayList<>();
    private GroupMemberInfoAdapter memberInfoAdapter;

    @Override
    protected void initView() {
        super.initView();
        mBinding = GroupChangeOwnerActBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();

        LiveEventManager.pointSend("SollariaEarphone.DSGroupSeletAdminVC");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBinding.recycler.setLayoutManager(layoutManager);
        memberInfoAdapter = new GroupMemberInfoAdapter(mDatas);
        mBinding.recycler.setAdapter(memberInfoAdapter);
        mGroupInfoPresenter = new GroupInfoPresenter(this);
        memberInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A click rejected by the throttle check is dropped, so rapid repeat taps do not
                // open several screens.
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                if (view.getId() == R.id.group_member_icon) {
                    //点击头像查看成员详情
                    Bundle bundle = new Bundle();
                    // position indexes mDatas directly, relying on it holding exactly the rows
                    // that the adapter shows.
                    bundle.putString("friendId", mDatas.get(position).getAccount());
                    TUICore.startActivity("FriendsDetailAct",bundle);
                }
            }
        });
        memberInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                //转让群主
                DialogKits.centerDialog()
                        .setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm) {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                BaseDialogConfirmBinding binding = BaseDialogConfirmBinding.bind(v);
                                binding.tvTitle.setText(R.string.tim_group_chang_owner);
                                String message = TUIUtils.getString(R.string.tim_group_chang_owner_tips);
                                // The name shown follows a fixed order: friend remark, then name
                                // card, then nickname, then account ID. The first non-empty one
                                // fills the format placeholder. For example, with an empty remark
                                // and the name card "Bob", the message uses "Bob" even if a
                                // nickname exists.
                                GroupMemberInfo memberInfo = mDatas.get(position);
                                if (!TextUtils.isEmpty(memberInfo.getFriendRemark())) {
                                    message = String.format(message, memberInfo.getFriendRemark());
                                    binding.tvMsg.setText(message);
                                } else if (!TextUtils.isEmpty(memberInfo.getNameCard())) {
                                    message = String.format(message, memberInfo.getNameCard());
                                    binding.tvMsg.setText(message);
                                } else if (!TextUtils.isEmpty(memberInfo.getNickName())) {
                                    message = String.format(message, memberInfo.getNickName());
                                    binding.tvMsg.setText(message);
                                } else {
                                    message = String.format(message, memberInfo.getAccount());
                                    binding.tvMsg.setText(message);
                                }
                                binding.tvConfirm.setText(TUIUtils.getString(R.string.ok));
                                binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                binding.tvConfirm.setOnClickListener( new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog closes before the transfer starts; the
                                        // transfer result is handled asynchronously in
                                        // transferGroupOwner.
                                        dialog.dismiss();
                                        transferGroupOwner(memberInfo.getAccount());
                                    }
                                });
                            }
                        }).show(mActivity);
            }
        });

        // GroupDetailAct posts on this key before it opens a group chat, so this screen closes
        // whenever that happens.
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
        // The presenter delivers the loaded group through onGroupInfoChanged, not through a return
        // value.
        groupID = getIntent().getStringExtra("group_id");
        mGroupInfoPresenter.loadGroupInfo(groupID);

    }


    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.groupNoticeTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.groupNoticeTitleBar.setTitle(
                getResources().getString(R.string.tim_group_chang_owner), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupNoticeTitleBar.getRightIcon().setVisibility( View.GONE);
        mBinding.groupNoticeTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action runs a search. Other actions return false, so the
                // default editor handling still applies.
                if ( actionId == EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(mActivity);
                    searchMembers();
                    return true;
                }
                return false;
            }
        });
        mBinding.edtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box reloads the unfiltered list. Typing non-empty text does not
                // search until the search action is pressed.
                if ( TextUtils.isEmpty(s.toString())){
                    searchMembers();
                }
            }
        });
    }

    private void searchMembers() {
        // Fetches the members again instead of filtering mDatas, because mDatas may already hold
        // the result of an earlier, narrower search.
        mGroupInfoPresenter.loadGroupInfo(groupID, new IUIKitCallback<List<GroupMemberInfo>>() {
            @Override
            public void onSuccess(List<GroupMemberInfo> data) {
                super.onSuccess(data);
                mDatas.clear();
                for ( GroupMemberInfo info : data){
                    String key = mBinding.edtKeyword.getText().toString();
                    if ( !TextUtils.isEmpty(key)){
                        // A member matches if the account equals the key exactly, or if the name
                        // card or nickname contains the key as a case-sensitive substring. The
                        // signed-in user is excluded in every case. For example, the key "an"
                        // matches the nickname "Dana" but not the account "an1".
                        if ( (TextUtils.equals(info.getAccount(), key)
                                || (!TextUtils.isEmpty(info.getNameCard()) && info.getNameCard().contains(key))
                                || (!TextUtils.isEmpty(info.getNickName()) && info.getNickName().contains(key)))
                                && !TextUtils.equals(info.getAccount(),TUILogin.getUserId())){
                            mDatas.add(info);
                        }
                    }else{
                        //群主不能转让给群主自己
                        if ( !TextUtils.equals(info.getAccount(),TUILogin.getUserId()) ) {
                            mDatas.add(info);
                        }
                    }
                }
                // Shows the filtered list. An empty result leaves the list blank.
                memberInfoAdapter.replaceData(mDatas);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                super.onError(module, errCode, errMsg);
                // Both error overloads show the raw code and message in a toast and leave the
                // current list unchanged.
                ToastUtil.toastShortMessage( "errCode " + errCode + " errMsg " + errMsg );
            }

            @Override
            public void onError(int errCode, String errMsg, List<GroupMemberInfo> data) {
                super.onError(errCode, errMsg, data);
                ToastUtil.toastShortMessage( "errCode " + errCode + " errMsg " + errMsg );
            }
        });
    }

    @Override
    public void onGroupInfoChanged(GroupInfo groupInfo) {
        //群成员信息拉取成功
        if (groupInfo != null && groupInfo.getMemberDetails() != null) {
            mDatas.clear();
            for (GroupMemberInfo memberInfo : groupInfo.getMemberDetails()) {
                //群主不能转让给群主自己
                if ( !TextUtils.equals(memberInfo.getAccount(),TUILogin.getUserId()) ) {
                    mDatas.add(memberInfo);
                }
            }
            memberInfoAdapter.replaceData(mDatas);
        }
    }

    private void transferGroupOwner(String newOwner){
        // On success, the static listener is notified if one is set, a toast is shown and the
        // screen finishes. On error, only a toast is shown and the screen stays open for another
        // attempt.
        mGroupInfoPresenter.transferGroupOwner(groupID, newOwner,  new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                if (changedListener != null) {
                    changedListener.onChanged();
                }
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_group_chang_owner_ok));
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg, Void data) {
                super.onError(errCode, errMsg, data);
                ToastUtil.toastShortMessage( "errCode " + errCode + " errMsg " + errMsg );
            }
        });

    }

    /**
     * Static, so a caller can register it before launching this screen. It stays set across
     * instances until setOnGroupNoticeChangedListener is called again.
     */
    private static OnGroupInfoChangedListener changedListener;

    public static void setOnGroupNoticeChangedListener(OnGroupInfoChangedListener listener) {
        changedListener = listener;
    }
    @Override
    public TitleBarLayout getTitleBar() {
        return null;
    }

    @Override
    public void onGroupInfoModified(Object object, int position) {

    }

    @Override
    public void setParentLayout(Object parent) {

    }

    public interface OnGroupInfoChangedListener {
        void onChanged();
    }

}
