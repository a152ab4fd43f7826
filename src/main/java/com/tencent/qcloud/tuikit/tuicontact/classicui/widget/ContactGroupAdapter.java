/*
 * Binds ContactItemBean rows for a RecyclerView and turns row taps into either item clicks or
 * selection changes. The owning list sets the data, presenter and mode flags. onBindViewHolder
 * resets every optional view first and then draws an entry row or a user row, while onRowClick
 * re-reads the bean at the holder's current position. Selection lives on the beans (isSelected,
 * isEnable) and in alreadySelectedList, which locks users in the ticked state, and each change is
 * reported to the OnSelectChangedListener one bean at a time.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactSelecableAdapterItemBinding;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a contact or member list: entry rows (new friends with their unread count, group and
 * system notices, the admins' header) and user rows with avatar, name and role badge. In
 * selectable lists a tap ticks the row; users already chosen elsewhere stay ticked and locked.
 */
public class ContactGroupAdapter extends RecyclerView.Adapter<ContactGroupAdapter.ViewHolder> {
    /** Id of the header row above a group's owner and admins. */
    private static final String MEMBER_ROLE_ADMIN = "MEMBER_ROLE_ADMIN";
    /**
     * The group-role values that show the admin and owner badges.
     */
    private static final int ROLE_ADMIN = 300;
    private static final int ROLE_OWNER = 400;

    private List<ContactItemBean> mData;
    private ContactPresenter presenter;
    /**
     * Stays -1 until set. The new-friends unread count is fetched only when this equals
     * CONTACT_LIST.
     */
    private int dataSourceType = -1;
    private boolean isGroupList;
    private boolean selectable;
    private boolean singleSelectMode;
    /**
     * Never null, since the setter swaps null for an empty list. It holds user ids, matched
     * against userId(bean).
     */
    private List<String> alreadySelectedList = new ArrayList<>();
    private ContactGroupListView.OnSelectChangedListener onSelectChangedListener;
    private ContactGroupListView.OnItemClickListener onItemClickListener;

    /**
     * The list object is kept, not copied. The owning view mutates that same list and then calls
     * setDataSource to refresh.
     */
    public ContactGroupAdapter(List<ContactItemBean> data) {
        mData = data;
    }

    /**
     * Redraws every row, even when the same list is passed in again.
     */
    public void setDataSource(List<ContactItemBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setDataSourceType(int dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public void setPresenter(ContactPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Rows are groups: their avatar is built from the members' faces.
     */
    public void setIsGroupList(boolean isGroupList) {
        this.isGroupList = isGroupList;
    }

    /**
     * Rows can be ticked, with a check box.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * At most one row ticked at a time.
     */
    public void setSingleSelectMode(boolean singleSelectMode) {
        this.singleSelectMode = singleSelectMode;
    }

    public void setAlreadySelectedList(List<String> alreadySelectedList) {
        this.alreadySelectedList = alreadySelectedList == null ? new ArrayList<>() : alreadySelectedList;
        notifyDataSetChanged();
    }

    public void setOnSelectChangedListener(ContactGroupListView.OnSelectChangedListener listener) {
        onSelectChangedListener = listener;
    }

    public void setOnItemClickListener(ContactGroupListView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Entry rows are recognised only by these fixed ids. They get no avatar and no check box, and
     * a tap on one always goes to the item-click listener.
     */
    private static boolean isEntryRow(ContactItemBean bean) {
        return MEMBER_ROLE_ADMIN.equals(bean.getId()) || ContactPresenter.ITEM_NEW_FRIENDS.equals(bean.getId())
                || ContactPresenter.ITEM_GROUP_NOTICE.equals(bean.getId()) || ContactPresenter.ITEM_SYSTEM_NOTICE.equals(bean.getId());
    }

    /**
     * A pinned member row keeps the member's id in orderId.
     */
    private static String userId(ContactItemBean bean) {
        // Example: a bean with id "X" and orderId "u1" is checked against the lock list as "u1";
        // with an empty orderId it is checked as "X".
        return TextUtils.isEmpty(bean.getOrderId()) ? bean.getId() : bean.getOrderId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ContactSelecableAdapterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContactItemBean bean = mData.get(position);
        ContactSelecableAdapterItemBinding b = holder.binding;
        // Holders are reused, so a holder that last showed an entry row with an unread badge must
        // not keep that badge on a user row.
        b.ivHeadAvatar.setVisibility(View.GONE);
        b.ivAvatar.setVisibility(View.GONE);
        b.userStatus.setVisibility(View.GONE);
        b.tvTips.setVisibility(View.GONE);
        b.conversationUnread.setVisibility(View.GONE);
        b.ivOwner.setVisibility(bean.getGroupRole() == ROLE_OWNER ? View.VISIBLE : View.GONE);
        b.ivManager.setVisibility(bean.getGroupRole() == ROLE_ADMIN ? View.VISIBLE : View.GONE);
        if (isEntryRow(bean)) {
            b.ivUserAvatar.setVisibility(View.GONE);
            b.ivGroupAvatar.setVisibility(View.GONE);
            b.contactCheckBox.setVisibility(View.GONE);
            b.tvCity.setText(entryTitle(bean));
            if (ContactPresenter.ITEM_NEW_FRIENDS.equals(bean.getId()) && dataSourceType == ContactPresenter.CONTACT_LIST
                    && presenter != null) {
                // The count arrives asynchronously on every bind of the new-friends row. The
                // holder may have been rebound meanwhile, so the callback first checks that it
                // still shows this same bean object.
                presenter.getFriendApplicationUnreadCount(new IUIKitCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        int pos = holder.getBindingAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION || pos >= mData.size() || mData.get(pos) != bean) {
                            return;
                        }
                        b.conversationUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        b.conversationUnread.setText(String.valueOf(count));
                    }
                });
            }
        } else {
            b.tvCity.setText(bean.getDisplayName());
            if (isGroupList) {
                b.ivUserAvatar.setVisibility(View.GONE);
                b.ivGroupAvatar.setVisibility(View.VISIBLE);
                b.ivGroupAvatar.getGroupMemberIconList(bean.getId());
            } else {
                b.ivGroupAvatar.setVisibility(View.GONE);
                b.ivUserAvatar.setVisibility(View.VISIBLE);
                GlideEngine.loadUserIcon(b.ivUserAvatar, bean.getAvatarUrl());
            }
            // A locked user always shows ticked and disabled. Other users are ticked by their
            // selection and enabled by isEnable.
            boolean locked = alreadySelectedList.contains(userId(bean));
            // In lists that are not selectable the box is hidden, but its state is still set.
            b.contactCheckBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
            b.contactCheckBox.setChecked(locked || bean.isSelected());
            b.contactCheckBox.setEnabled(!locked && bean.isEnable());
        }
        // The position is read at click time rather than at bind time, so later inserts or
        // removals cannot send the tap to the wrong bean. NO_POSITION (-1) is caught by
        // onRowClick's range check.
        holder.itemView.setOnClickListener(v -> onRowClick(holder.getBindingAdapterPosition()));
    }

    /**
     * A non-empty nickname wins. Otherwise the title is chosen by id, and any id other than new
     * friends and group notice gets the system-notice title.
     */
    private static String entryTitle(ContactItemBean bean) {
        if (!TextUtils.isEmpty(bean.getNickName())) {
            return bean.getNickName();
        }
        if (ContactPresenter.ITEM_NEW_FRIENDS.equals(bean.getId())) {
            return TUIUtils.getString(R.string.contact_new_friends);
        } else if (ContactPresenter.ITEM_GROUP_NOTICE.equals(bean.getId())) {
            return TUIUtils.getString(R.string.tim_contact_group_notice);
        }
        return TUIUtils.getString(R.string.tim_contact_system_notice);
    }

    private void onRowClick(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        ContactItemBean bean = mData.get(position);
        // In a list that is not selectable, or on an entry row, a tap is a plain item click and
        // never changes selection.
        if (!selectable || isEntryRow(bean)) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, bean);
            }
            return;
        }
        // A locked or disabled row ignores the tap entirely: no item click and no select event.
        if (alreadySelectedList.contains(userId(bean)) || !bean.isEnable()) {
            return;
        }
        boolean select = !bean.isSelected();
        // Example in single mode: with A ticked, tapping B sends (A, false) and then (B, true).
        // Unticking B skips this loop and sends only (B, false).
        if (select && singleSelectMode) {
            for (int i = 0; i < mData.size(); i++) {
                ContactItemBean other = mData.get(i);
                if (other != bean && other.isSelected()) {
                    other.setSelected(false);
                    notifyItemChanged(i);
                    if (onSelectChangedListener != null) {
                        onSelectChangedListener.onSelectChanged(other, false);
                    }
                }
            }
        }
        bean.setSelected(select);
        notifyItemChanged(position);
        if (onSelectChangedListener != null) {
            onSelectChangedListener.onSelectChanged(bean, select);
        }
    }

    @Override
    public int getItemCount() {
        // A null data list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ContactSelecableAdapterItemBinding binding;

        ViewHolder(ContactSelecableAdapterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
