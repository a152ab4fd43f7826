/*
 * Binds member rows with an optional check box that mirrors each item's isSelected. The selection
 * lives in the items, so the caller changes them and refreshes the list to show it.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.databinding.GroupMemberInfoItemBinding;

import java.util.List;

/**
 * A list of group members (avatar and name); with setCanCheck(true) each row shows whether it is
 * selected. The avatar reports its own taps (item child clicks).
 */
public class GroupMemberInfoAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {
    private boolean canCheck;

    public GroupMemberInfoAdapter(List<GroupMemberInfo> data) {
        super(R.layout.group_member_info_item, data);
        // Makes taps on the avatar arrive as child-click events of the adapter, apart from
        // whole-row clicks.
        addChildClickViewIds(R.id.group_member_icon);
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
        // Refreshes every row, because the visibility of each row's check box depends on this
        // flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupMemberInfo item) {
        GroupMemberInfoItemBinding binding = GroupMemberInfoItemBinding.bind(holder.itemView);
        GlideEngine.loadUserIcon(binding.groupMemberIcon, item.getIconUrl());
        binding.groupMemberName.setText(item.getDisplayName());
        binding.groupMemberCheckBox.setVisibility(canCheck ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.groupMemberCheckBox.setChecked(item.isSelected());
        // Not clickable, so the box only shows isSelected and does not toggle itself when tapped.
        binding.groupMemberCheckBox.setClickable(false);
    }
}
