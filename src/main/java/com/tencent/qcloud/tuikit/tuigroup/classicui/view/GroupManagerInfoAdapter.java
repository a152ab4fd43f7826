/*
 * Binds rows for a group's admins through BaseQuickAdapter: convert fills in avatar and name and
 * wires two tap areas to OnAdapterEvent, the user area to onClickItem and the delete area to
 * onDelete. Whether the delete area shows depends on the delete flag when the row is bound.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.databinding.GroupManagertInfoItemBinding;

import java.util.List;

/**
 * The admins of a group; a tap on a row opens the user, and with setDelete(true) each row has a
 * delete action that removes the admin role.
 */
public class GroupManagerInfoAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {
    /**
     * Read only in convert; setDelete does not refresh the list, so rows already bound keep their
     * old state until they are bound again, for example after notifyDataSetChanged.
     */
    private boolean delete;
    private OnAdapterEvent onAdapterEvent;

    public interface OnAdapterEvent {
        void onDelete(GroupMemberInfo groupMemberInfo);

        void onClickItem(GroupMemberInfo info);
    }

    public GroupManagerInfoAdapter(List<GroupMemberInfo> data) {
        super(R.layout.group_managert_info_item, data);
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setOnAdapterEvent(OnAdapterEvent onAdapterEvent) {
        this.onAdapterEvent = onAdapterEvent;
    }

    @Override
    protected void convert(BaseViewHolder holder, final GroupMemberInfo item) {
        GroupManagertInfoItemBinding binding = GroupManagertInfoItemBinding.bind(holder.itemView);
        GlideEngine.loadUserIcon(binding.groupMemberIcon, item.getIconUrl());
        binding.groupMemberName.setText(item.getDisplayName());
        // The item layout has a check box, which this list always hides.
        binding.groupMemberCheckBox.setVisibility(View.GONE);
        binding.llDelete.setVisibility(delete ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind because rows are recycled and must report the item they
        // now show; while no OnAdapterEvent is set, taps do nothing.
        binding.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterEvent != null) {
                    onAdapterEvent.onDelete(item);
                }
            }
        });
        binding.llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterEvent != null) {
                    onAdapterEvent.onClickItem(item);
                }
            }
        });
    }
}
