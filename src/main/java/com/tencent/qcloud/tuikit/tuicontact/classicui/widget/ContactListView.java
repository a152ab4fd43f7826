/*
 * Shows ContactItemBean rows in a RecyclerView with a side index bar and floating section headers,
 * acting as the IContactListView that ContactPresenter fills. A load call records the source type,
 * sets selectability on the adapter and asks the presenter. The presenter answers through
 * onDataSourceChanged, which filters by keyword and by removal type, restores ticks from
 * selectedIds, and hands the same mData list to the adapter, the index bar and the decoration.
 * setPresenter must come before any load, since load returns without fetching when no presenter is
 * set.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactListBinding;
import com.tencent.qcloud.tuikit.tuicontact.interfaces.IContactListView;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A contact list with an index bar and section headers, filled by ContactPresenter: the contact
 * tab (entry rows and friends), friends to pick, or group members to pick. Friends and members
 * lists are selectable.
 */
public class ContactListView extends LinearLayout implements IContactListView {
    /** setType values of the member-removing screen. */
    private static final int TYPE_OWNER = 1;
    private static final int TYPE_ADMIN = 2;
    private static final int ROLE_MEMBER = 200;

    private final ContactListBinding binding;
    /**
     * One list shared by the adapter, the decoration and the index bar. It is always mutated in
     * place, so all three see the same rows.
     */
    private final List<ContactItemBean> mData = new ArrayList<>();
    private final ContactGroupAdapter mAdapter = new ContactGroupAdapter(mData);
    private final SuspensionDecoration mDecoration;
    private ContactPresenter presenter;
    /**
     * Stays -1 until the first load.
     */
    private int dataSourceType = -1;
    /**
     * 0 by default, which means no owner or admin filtering.
     */
    private int type;
    private String groupId;
    /**
     * Null or empty means no filter. Only loadDataSource(String) sets it, and the other loads
     * clear it.
     */
    private String keyword;
    private boolean isShowNot;
    /**
     * Ids to tick on the next load. Taps do not update this set, so callers push their picks back
     * through setMembers before reloading.
     */
    private final Set<String> selectedIds = new HashSet<>();

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ContactListBinding.inflate(LayoutInflater.from(context), this, true);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(context);
        binding.contactMemberList.setLayoutManager(manager);
        binding.contactMemberList.setAdapter(mAdapter);
        mDecoration = new SuspensionDecoration(context, mData);
        binding.contactMemberList.addItemDecoration(mDecoration);
        // The index bar shares the list's layout manager, so it can scroll the list to the chosen
        // section.
        binding.contactIndexBar.setPressedShowTextView(binding.contactTvSideBarHint)
                .setNeedRealIndex(false)
                .setLayoutManager(manager);
        // Hidden until a load starts.
        binding.contactLoadingBar.setVisibility(GONE);
    }

    public void setPresenter(ContactPresenter presenter) {
        this.presenter = presenter;
        mAdapter.setPresenter(presenter);
    }

    /**
     * For removing members: 1 (owner) lists everyone but the user, 2 (admin) plain members only.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * true keeps the "not found" tip hidden when the list is empty.
     */
    public void setShowNot(boolean showNot) {
        isShowNot = showNot;
    }

    /**
     * Users that are already in (e.g. group members when inviting): ticked and locked.
     */
    public void setAlreadySelectedList(ArrayList<String> alreadySelectedList) {
        mAdapter.setAlreadySelectedList(alreadySelectedList);
    }

    /**
     * Users picked so far: they stay ticked when the list is loaded again.
     */
    public void setMembers(ArrayList<GroupMemberInfo> members) {
        // Replaces the set rather than merging into it.
        selectedIds.clear();
        for (GroupMemberInfo member : members) {
            selectedIds.add(member.getAccount());
        }
    }

    public void setOnSelectChangeListener(ContactGroupListView.OnSelectChangedListener listener) {
        mAdapter.setOnSelectChangedListener(listener);
    }

    public void setOnItemClickListener(ContactGroupListView.OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    /**
     * ContactPresenter.FRIEND_LIST, CONTACT_LIST or GROUP_MEMBER_LIST (of the group set by
     * setGroupId).
     */
    public void loadDataSource(int dataSource) {
        // Clears any earlier search so it does not filter this load.
        keyword = null;
        load(dataSource);
    }

    /**
     * Friends whose name or id contains keyword.
     */
    public void loadDataSource(String keyword) {
        this.keyword = keyword;
        load(ContactPresenter.FRIEND_LIST);
    }

    private void load(int dataSource) {
        dataSourceType = dataSource;
        mAdapter.setDataSourceType(dataSource);
        // Contact-tab rows cannot be ticked; friend and member rows can.
        mAdapter.setSelectable(dataSource == ContactPresenter.FRIEND_LIST || dataSource == ContactPresenter.GROUP_MEMBER_LIST);
        // Without a presenter the type and selectability are still recorded, but nothing loads and
        // the loading bar stays hidden.
        if (presenter == null) {
            return;
        }
        binding.contactLoadingBar.setVisibility(VISIBLE);
        if (dataSource == ContactPresenter.GROUP_MEMBER_LIST) {
            presenter.loadGroupMemberListAll(groupId);
        } else {
            presenter.loadDataSource(dataSource);
        }
    }

    /**
     * Members of the group whose name or id contains keyword, leaving out the user.
     */
    public void searchGroupMembersOUtSelf(String groupId, String keyword) {
        // The keyword goes to the presenter instead. A leftover local keyword would otherwise
        // filter its results a second time in onDataSourceChanged.
        this.keyword = null;
        dataSourceType = ContactPresenter.GROUP_MEMBER_LIST;
        mAdapter.setDataSourceType(dataSourceType);
        mAdapter.setSelectable(true);
        if (presenter == null) {
            return;
        }
        binding.contactLoadingBar.setVisibility(VISIBLE);
        presenter.searchGroupMembersOutSelf(groupId, keyword);
    }

    /**
     * Empties the rows and refreshes all three views. keyword, type and selectedIds are kept.
     */
    public void clear() {
        mData.clear();
        mAdapter.setDataSource(mData);
        binding.contactIndexBar.setSourceDatas(mData).invalidate();
        mDecoration.setDatas(mData);
    }

    @Override
    public void onDataSourceChanged(List<ContactItemBean> dataSource) {
        binding.contactLoadingBar.setVisibility(GONE);
        String self = ContactUtils.getLoginUser();
        // Lower-cased once with Locale.ROOT, the same way contains lowers each field, so results
        // do not depend on the device locale. Example: "Ann" matches the nickname "joANNa".
        String key = TextUtils.isEmpty(keyword) ? null : keyword.toLowerCase(Locale.ROOT);
        mData.clear();
        for (ContactItemBean bean : dataSource) {
            if (key != null && !matches(bean, key)) {
                continue;
            }
            // Both removal types drop the logged-in user. Admin mode also keeps only rows with
            // role 200, so an owner row with role 400 is skipped.
            if ((type == TYPE_OWNER || type == TYPE_ADMIN) && TextUtils.equals(self, bean.getId())) {
                continue;
            }
            if (type == TYPE_ADMIN && bean.getGroupRole() != ROLE_MEMBER) {
                continue;
            }
            // Ticks are reset from selectedIds on every load, overwriting the bean's previous
            // state. The check uses the bean id, not orderId.
            bean.setSelected(selectedIds.contains(bean.getId()));
            mData.add(bean);
        }
        boolean empty = mData.isEmpty();
        // The tip shows only when the list is empty, setShowNot has not suppressed it, and the tip
        // has text.
        binding.notFoundTip.setVisibility(empty && !isShowNot && !TextUtils.isEmpty(binding.notFoundTip.getText()) ? VISIBLE : GONE);
        binding.contactMemberList.setVisibility(empty ? GONE : VISIBLE);
        // All three views get the same filtered list.
        binding.contactIndexBar.setSourceDatas(mData).invalidate();
        mAdapter.setDataSource(mData);
        mDecoration.setDatas(mData);
    }

    private static boolean matches(ContactItemBean bean, String key) {
        // Matches on id, nickname or remark, case-insensitively; the display name is not checked
        // itself.
        return contains(bean.getId(), key) || contains(bean.getNickName(), key) || contains(bean.getRemark(), key);
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }

    @Override
    public void onFriendApplicationChanged() {
        // The new-friends row, first in the contact tab, shows the unread count.
        if (dataSourceType == ContactPresenter.CONTACT_LIST && !mData.isEmpty()) {
            // Rebinding row 0 makes the adapter fetch the unread count again.
            mAdapter.notifyItemChanged(0);
        }
    }
}
