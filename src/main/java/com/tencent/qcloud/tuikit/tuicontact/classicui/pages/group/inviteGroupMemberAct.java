/*
 * Lets the user pick contacts and invite them into an existing group. initView reads the group id
 * and the already-selected account list from the intent, registers a friend list listener on a new
 * ContactPresenter and passes both to the member list view; onDestroy removes that listener.
 * Selection changes update mMembers and the counter on the done button, the search box switches
 * between a search result and the full contact source, and toCreateGroupChat sends the invitations
 * and closes the page on success.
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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.config.LiveBusConfig;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.livebus.LiveEventInfo;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactStartGroupChatNewBinding;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

public class inviteGroupMemberAct extends BaseLightActivity {
    private ContactPresenter presenter;
    private ArrayList<GroupMemberInfo> mMembers = new ArrayList<>();
    private ContactStartGroupChatNewBinding mBinding;
    private String mGroupId;
    /**
     * Accounts from the selectedList extra, handed unchanged to the list view through
     * setAlreadySelectedList.
     */
    private ArrayList<String> alreadySelectedList;

    @Override
    protected void initView() {
        super.initView();
        LiveEventManager.pointSend("SollariaEarphone.DSGroupChoseContactsVC");
        mBinding = ContactStartGroupChatNewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        mGroupId = getIntent().getExtras().getString("groupId");
        alreadySelectedList = getIntent().getExtras().getStringArrayList("selectedList");
        // Calls size() on the list, so the selectedList extra must be present when the activity
        // starts.
        LogUtils.i("选择的成员:"+alreadySelectedList.size());
        presenter = new ContactPresenter();
        // Registered here and removed in onDestroy; the two calls must stay paired.
        presenter.setFriendListListener();
        mBinding.groupCreateMemberList.setPresenter(presenter);
        mBinding.groupCreateMemberList.setAlreadySelectedList(alreadySelectedList);
        presenter.setContactListView(mBinding.groupCreateMemberList);
        mBinding.groupCreateMemberList.setShowNot(true);
        // Any value posted on CREATE_GROUP_FROM_CHAT closes this page; the observer ends with this
        // activity's lifecycle.
        LiveEventBus.get(LiveBusConfig.USER.CREATE_GROUP_FROM_CHAT, Integer.class).observe(inviteGroupMemberAct.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer aInt) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.removeFriendListListener();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.groupCreateTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.groupCreateTitleBar.setTitle(Utils.getApp().getString(R.string.tim_contact_create_title), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupCreateTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The button starts as the invite string followed by "(0)" and is rewritten on each
        // selection change.
        String value = Utils.getApp().getString(R.string.invite)+"(%s)";
        String str = String.format(value, 0);

        mBinding.tvDone.setText(str);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.groupCreateMemberList.loadDataSource(1);
        // On select it appends a GroupMemberInfo built from the contact's id, nickname and avatar;
        // on deselect it removes that account, then it refreshes the button.
        mBinding.groupCreateMemberList.setOnSelectChangeListener((contact, isSelect) -> {
            if(isSelect) {
                GroupMemberInfo info = new GroupMemberInfo();
                info.setAccount(contact.getId());
                info.setNickName(contact.getNickName());
                info.setIconUrl(contact.getAvatarUrl());
                mMembers.add(info);
            }else {
                // Iterates from the end so removals do not skip entries, and removes every copy of
                // the account, not just the first.
                for (int i = mMembers.size() - 1; i >= 0; i-- ) {
                    if (mMembers.get(i).getAccount().equals(contact.getId())) {
                        mMembers.remove(i);
                    }
                }
            }
            String value = Utils.getApp().getString(R.string.invite);
            // With no selection the label shows 0 on the disabled background; otherwise it shows
            // the size, e.g. two picks give the invite string followed by "(2)".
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
                // Unlike the remove screen there is no empty check here; toCreateGroupChat returns
                // early when mMembers is empty.
                if (!ThrottleFirstUtils.isThrottleFirst()) return;
                toCreateGroupChat();
            }
        });
        mBinding.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other actions return false and
                // fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(mActivity);
                    mBinding.groupCreateMemberList.clear();
                    mBinding.groupCreateMemberList.setMembers(mMembers);
                    mBinding.groupCreateMemberList.setShowNot(true);
                    // The typed text is passed as a String, which selects the search overload
                    // instead of the numeric source used in initEvent.
                    mBinding.groupCreateMemberList.loadDataSource(mBinding.edtSearch.getText().toString());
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
                // Clearing the text reloads the full source with the same argument as initEvent,
                // after handing the list the current selection.
                if (TextUtils.isEmpty(s.toString())) {
                    mBinding.groupCreateMemberList.clear();
                    mBinding.groupCreateMemberList.setMembers(mMembers);
                    mBinding.groupCreateMemberList.setShowNot(true);
                    mBinding.groupCreateMemberList.loadDataSource(1);
                }

            }
        });
    }

    /**
     * Despite its name this invites the selected accounts into mGroupId, in selection order; an
     * empty selection returns without a call.
     */
    private void toCreateGroupChat() {
        if (mMembers.size() == 0) {
            return;
        }
        List<String> creatMember = new ArrayList<>();
        for (int j = 0; j < mMembers.size(); j++) {
            creatMember.add(mMembers.get(j).getAccount());
        }

        presenter.inviteGroupMembers(mGroupId, creatMember, new IUIKitCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                super.onSuccess(data);
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_contact_invite_member_ok));
                LiveEventInfo liveEventInfo = new LiveEventInfo();
                // Posts a LiveEventInfo with action type 1 on the GROUP_MANAGER_SET channel so
                // observers there learn of the change before the page finishes.
                liveEventInfo.setActionType(1);
                liveEventInfo.setMessage("邀请成员成功");
                LiveEventBus.get("GROUP_MANAGER_SET").post(liveEventInfo);
                finish();
            }

            // On failure only the base callback runs; the page stays open and mMembers keeps the
            // selection for another attempt.
            @Override
            public void onError(int errCode, String errMsg, List<String> data) {
                super.onError(errCode, errMsg, data);
            }
        });
    }
}
