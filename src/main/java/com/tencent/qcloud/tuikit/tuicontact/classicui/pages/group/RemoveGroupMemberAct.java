/*
 * Lets a group member pick other members of one group and remove them after a confirmation dialog.
 * initView reads the group id and the caller's role from the intent extras and connects a new
 * ContactPresenter to the member list view. initTitle and initEvent both use mBinding and
 * presenter, so they depend on initView having run first. Each select or deselect in the list
 * updates mMembers and the counter on the done button, and the search box switches the list
 * between a search result and the full data source. After confirmation, removeGroupMembers sends
 * the selected accounts through the presenter and closes the page on success.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.databinding.BaseDialogConfirmBinding;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.livebus.LiveEventInfo;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactRemoveGroupMemberBinding;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

public class RemoveGroupMemberAct extends BaseLightActivity {
    private ContactPresenter presenter;
    /**
     * Current selection in tap order, one GroupMemberInfo per select callback; a deselect removes
     * every entry with that account.
     */
    private ArrayList<GroupMemberInfo> mMembers = new ArrayList<>();
    private ContactRemoveGroupMemberBinding mBinding;
    private String mGroupId;
    /**
     * Role read from the GROUP_ROLE extra; getInt yields 0 when the key is missing, which takes
     * the non-400 branch below.
     */
    private int groupRole;


    @Override
    protected void initView() {
        super.initView();
        mBinding = ContactRemoveGroupMemberBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        // getExtras() must not be null here, so the activity has to be started with an extras
        // bundle holding groupId and GROUP_ROLE.
        mGroupId = getIntent().getExtras().getString("groupId");
        groupRole = getIntent().getExtras().getInt("GROUP_ROLE");
        presenter = new ContactPresenter();
        presenter.setIsForCall(true);
        mBinding.groupCreateMemberList.setPresenter(presenter);
        mBinding.groupCreateMemberList.setGroupId(mGroupId);
        // 400 is the group owner role
        if(groupRole==400) {
            mBinding.groupCreateMemberList.setType(1);
        }else{
            mBinding.groupCreateMemberList.setType(2);
        }

        presenter.setContactListView(mBinding.groupCreateMemberList);
        // Any value posted on CREATE_GROUP_FROM_CHAT closes this page; the observer is bound to
        // this activity's lifecycle, so it stops with the activity.
        LiveEventBus.get(LiveBusConfig.USER.CREATE_GROUP_FROM_CHAT, Integer.class).observe(RemoveGroupMemberAct.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer aInt) {
                finish();
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.groupCreateTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.groupCreateTitleBar.setTitle(Utils.getApp().getString(R.string.tim_contact_remove_title), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupCreateTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The button starts as the remove string followed by "(0)"; initEvent rewrites this label
        // on every selection change.
        String value = Utils.getApp().getString(R.string.remove)+"(%s)";
        String str = String.format(value, 0);

        mBinding.tvDone.setText(str);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.groupCreateMemberList.setShowNot(true);
        mBinding.groupCreateMemberList.loadDataSource(5);
        // Selection callback from the list: on select it builds a GroupMemberInfo from the
        // contact's id, nickname and avatar and appends it, on deselect it drops that account,
        // then it refreshes the button label and background.
        mBinding.groupCreateMemberList.setOnSelectChangeListener((contact, isSelect) -> {
            if(isSelect) {
                GroupMemberInfo info = new GroupMemberInfo();
                info.setAccount(contact.getId());
                info.setNickName(contact.getNickName());
                info.setIconUrl(contact.getAvatarUrl());
                mMembers.add(info);
            }else {
                // Walks backwards so that removing index i does not shift entries still to be
                // checked; every entry whose account equals the contact id is removed, not only
                // the first.
                for (int i = mMembers.size() - 1; i >= 0; i-- ) {
                    if (mMembers.get(i).getAccount().equals(contact.getId())) {
                        mMembers.remove(i);
                    }
                }
            }
            String value = Utils.getApp().getString(R.string.remove);
            // An empty selection shows 0 with the disabled background; otherwise the count is the
            // list size, e.g. three selected members give the remove string followed by "(3)".
            if (mMembers.isEmpty()) {
                String str = String.format(value+"(%s)", 0);
                mBinding.tvDone.setText(str);
                mBinding.tvDone.setBackgroundResource(R.drawable.btn_common_round_64_disable);
            } else {
                String str = String.format(value+"(%s)", mMembers.size());
                mBinding.tvDone.setText(str);
                mBinding.tvDone.setBackgroundResource(R.drawable.apply_contact_btn_bg);
            }
        });
        mBinding.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected the tap is ignored and no dialog opens.
                if (mMembers.size() == 0) {
                    return;
                }
                // A false result from the throttle check drops the tap, so quick repeated taps do
                // not stack several dialogs.
                if (!ThrottleFirstUtils.isThrottleFirst()) return;
                DialogKits.centerDialog()
                        .setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm) {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                BaseDialogConfirmBinding baseDialogConfirmBinding = BaseDialogConfirmBinding.bind(v);
                                baseDialogConfirmBinding.tvTitle.setText(R.string.warning);
                                baseDialogConfirmBinding.tvMsg.setText(R.string.tim_contact_remove_tips);
                                baseDialogConfirmBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                baseDialogConfirmBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The dialog is dismissed before the removal starts; the
                                        // result of the call is handled in removeGroupMembers, not
                                        // here.
                                        dialog
                                                .dismiss();
                                        removeGroupMembers();
                                    }
                                });
                            }
                        }).show(mActivity);
            }
        });
        mBinding.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other actions return false so
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(mActivity);
                    mBinding.groupCreateMemberList.clear();
                    // The list is cleared and given the current selection before the search runs,
                    // so the result is built with mMembers already set.
                    mBinding.groupCreateMemberList.setMembers(mMembers);
                    mBinding.groupCreateMemberList.setShowNot(true);
                    mBinding.groupCreateMemberList.searchGroupMembersOUtSelf(mGroupId,mBinding.edtSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mBinding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text reloads the full list with the same source as initEvent;
                // non-empty text does nothing until the search action is pressed.
                if (TextUtils.isEmpty(s.toString())) {
                    mBinding.groupCreateMemberList.clear();
                    mBinding.groupCreateMemberList.setMembers(mMembers);
                    mBinding.groupCreateMemberList.setShowNot(true);
                    mBinding.groupCreateMemberList.loadDataSource(5);
                }

            }
        });
    }

    /**
     * Sends every selected account to the presenter in selection order; an empty selection returns
     * without a call. On success it shows a toast, posts a LiveEventInfo with action type 1 on the
     * GROUP_MANAGER_SET channel for observers there, and finishes the page.
     */
    private void removeGroupMembers() {
        if (mMembers.size() == 0) {
            return;
        }
        List<String> creatMember = new ArrayList<>();
        for (int j = 0; j < mMembers.size(); j++) {
            creatMember.add(mMembers.get(j).getAccount());
        }

        presenter.removeGroupMembers(mGroupId, creatMember, new IUIKitCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                super.onSuccess(data);
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_contact_invite_member_delete_ok));
                LiveEventInfo liveEventInfo = new LiveEventInfo();
                liveEventInfo.setActionType(1);
                liveEventInfo.setMessage("删除成员成功");
                LiveEventBus.get("GROUP_MANAGER_SET").post(liveEventInfo);
                finish();
            }

            // On failure only the base callback runs; the page stays open with the selection
            // unchanged, so the user can try again.
            @Override
            public void onError(int errCode, String errMsg, List<String> data) {
                super.onError(errCode, errMsg, data);
            }
        });
    }
}
