/*
 * Lets the user pick friends for a new group and passes the picks to the CreateGroupNewAct route.
 * mMembers is the single record of picks: the select listener rewrites it, updateDone shows its
 * size on the done button, reload hands it back to the list so ticks survive a search, and
 * createGroup splits it into parallel id and name lists. initView sets up mBinding and the
 * presenter that initTitle and initEvent both use, so it has to run first.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.config.LiveBusConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactStartGroupChatNewBinding;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import java.util.ArrayList;

/**
 * First step of creating a group: pick friends (a friend passed as "UserId"/"UserName" starts
 * picked), then name the group in CreateGroupNewAct. The fast-group row creates a group nearby
 * without picking.
 */
public class StartGroupChatNewAct extends BaseLightActivity {
    private ContactStartGroupChatNewBinding mBinding;
    private ContactPresenter presenter;
    /**
     * Picks in the order they were made. There are no duplicates, because the select listener
     * removes any entry with the same account before it adds one.
     */
    private final ArrayList<GroupMemberInfo> mMembers = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        mBinding = ContactStartGroupChatNewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        Bundle extras = getIntent().getExtras();
        // extras is null when the screen is started without a bundle; in that case no friend
        // starts picked.
        String userId = extras == null ? null : extras.getString("UserId");
        if (!TextUtils.isEmpty(userId)) {
            GroupMemberInfo info = new GroupMemberInfo();
            info.setAccount(userId);
            info.setNickName(extras.getString("UserName"));
            mMembers.add(info);
        }
        presenter = new ContactPresenter();
        // The list and the presenter are wired both ways: the list asks the presenter to load, and
        // the presenter delivers results back through IContactListView.
        mBinding.groupCreateMemberList.setPresenter(presenter);
        presenter.setContactListView(mBinding.groupCreateMemberList);
        // Keeps the list's not-found tip hidden on this screen.
        mBinding.groupCreateMemberList.setShowNot(true);
        // Passed before the first load, so the preselected friend comes up ticked.
        mBinding.groupCreateMemberList.setMembers(mMembers);
        // The new group's chat opens from CreateGroupNewAct; this step closes then.
        LiveEventBus.get(LiveBusConfig.USER.CREATE_GROUP_FROM_CHAT, Integer.class).observe(this, value -> finish());
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.groupCreateTitleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.groupCreateTitleBar.setTitle(Utils.getApp().getString(R.string.tim_contact_create_title), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupCreateTitleBar.setOnLeftClickListener(v -> finish());
        // Shows the starting count, for example "(1)" when a friend was passed in and "(0)"
        // otherwise.
        updateDone();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.groupCreateMemberList.loadDataSource(ContactPresenter.FRIEND_LIST);
        mBinding.groupCreateMemberList.setOnSelectChangeListener((contact, isSelect) -> {
            // The loop runs backwards so that removing at i does not skip the next entry. Every
            // entry with this account goes, so a deselect clears it and a select never duplicates
            // it. Example: with picks [a, b], unticking b leaves [a]; then ticking c appends it,
            // giving [a, c].
            for (int i = mMembers.size() - 1; i >= 0; i--) {
                if (mMembers.get(i).getAccount().equals(contact.getId())) {
                    mMembers.remove(i);
                }
            }
            if (isSelect) {
                GroupMemberInfo info = new GroupMemberInfo();
                info.setAccount(contact.getId());
                info.setNickName(contact.getDisplayName());
                info.setIconUrl(contact.getAvatarUrl());
                mMembers.add(info);
            }
            updateDone();
        });
        mBinding.tvDone.setOnClickListener(v -> {
            // With no picks the done button does nothing. It is also gated by the same throttle
            // check as the fast-group row.
            if (mMembers.isEmpty() || !ThrottleFirstUtils.isThrottleFirst()) {
                return;
            }
            createGroup(0);
        });
        // The fast-group row works even with no picks; it sends whatever picks exist, with type 1.
        mBinding.rlFastGroup.setOnClickListener(v -> {
            if (!ThrottleFirstUtils.isThrottleFirst()) {
                return;
            }
            createGroup(1);
        });
        // Filtering only runs on the keyboard's search action. Other actions return false, so they
        // keep their default handling.
        mBinding.edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            KeyboardUtils.hideSoftInput(mActivity);
            reload(mBinding.edtSearch.getText().toString());
            return true;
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
                // Clearing the box restores the full friend list without pressing search; typing
                // text alone does not filter.
                if (TextUtils.isEmpty(s.toString())) {
                    reload("");
                }
            }
        });
    }

    /**
     * Loads the friends again, filtered by keyword, keeping the picks.
     */
    private void reload(String keyword) {
        // clear empties the shown rows, and setMembers syncs the list's tick set with mMembers, so
        // the reloaded rows come back ticked. An empty keyword loads every friend, because the
        // list treats an empty keyword as no filter.
        mBinding.groupCreateMemberList.clear();
        mBinding.groupCreateMemberList.setMembers(mMembers);
        mBinding.groupCreateMemberList.loadDataSource(keyword);
    }

    private void updateDone() {
        // Example: with two picks the button reads the finish_done text followed by "(2)".
        mBinding.tvDone.setText(String.format(Utils.getApp().getString(R.string.finish_done) + "(%s)", mMembers.size()));
        // The disabled background matches the click handler, which ignores taps while nothing is
        // picked.
        mBinding.tvDone.setBackgroundResource(mMembers.isEmpty() ? R.drawable.btn_common_round_64_disable : R.drawable.apply_contact_btn_bg);
    }

    /**
     * fastGroupType 1 creates a group nearby (CreateGroupNewAct asks for the location).
     */
    private void createGroup(int fastGroupType) {
        // ids and names are parallel lists: index i of each belongs to the same pick. A name can
        // be null for a preselected friend passed without "UserName".
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (GroupMemberInfo member : mMembers) {
            ids.add(member.getAccount());
            names.add(member.getNickName());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupMemberIdList", ids);
        bundle.putSerializable("groupMemberNameList", names);
        bundle.putInt("FAST_GROUP_TYPE", fastGroupType);
        // The next screen is started through TUICore by route name, not by class.
        TUICore.startActivity(this, "CreateGroupNewAct", bundle);
    }
}
