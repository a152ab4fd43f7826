/*
 * Backs a grid of member tiles followed by action tiles. setDataSource stores the group and keeps
 * only as many members as fit beside the action tiles, so members plus actions stay within
 * MAX_TILES. getCount and getView then work from that list and from actionCount. Positions below
 * the member count are members, the next one is the add tile and, for managers, the one after it
 * is the remove tile. Every tap goes to the IGroupMemberListener from setManagerCallBack; while
 * none is set, taps do nothing.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.interfaces.IGroupMemberListener;
import com.tencent.qcloud.tuikit.tuigroup.databinding.GroupMemberItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The member grid of the group settings: the first members (a tap opens all members), then an
 * "add" tile and, for the owner and admins, a "remove" tile.
 */
public class GroupInfoAdapter extends BaseAdapter {
    /**
     * The total number of tiles in the grid, member tiles and action tiles together.
     */
    private static final int MAX_TILES = 10;

    /**
     * Only the members that are shown, not the whole group; setDataSource refills it.
     */
    private final List<GroupMemberInfo> members = new ArrayList<>();
    private GroupInfo groupInfo;
    private IGroupMemberListener managerCallBack;

    public void setManagerCallBack(IGroupMemberListener managerCallBack) {
        this.managerCallBack = managerCallBack;
    }

    public void setDataSource(GroupInfo groupInfo) {
        // Set before actionCount is read below, because the number of action tiles depends on this
        // group.
        this.groupInfo = groupInfo;
        members.clear();
        if (groupInfo.getMemberDetails() != null) {
            // A manager gets 2 action tiles, so 10 - 2 = 8 members are kept; anyone else gets 1,
            // so 9. They are the first ones in getMemberDetails order.
            int shown = MAX_TILES - actionCount();
            for (GroupMemberInfo member : groupInfo.getMemberDetails()) {
                if (members.size() < shown) {
                    members.add(member);
                }
            }
        }
        notifyDataSetChanged();
    }

    private int actionCount() {
        // 0 before any group is set, 2 (add and remove) when isCanManagerGroup() is true,
        // otherwise 1 (add only).
        return groupInfo == null ? 0 : groupInfo.isCanManagerGroup() ? 2 : 1;
    }

    @Override
    public int getCount() {
        return members.size() + actionCount();
    }

    @Override
    public Object getItem(int position) {
        // Action tiles have no item behind them and return null.
        return position < members.size() ? members.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled tile is rebound rather than inflated again; it may last have shown the other
        // kind of tile, so both branches set every view's visibility.
        GroupMemberItemLayoutBinding item = convertView == null
                ? GroupMemberItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : GroupMemberItemLayoutBinding.bind(convertView);
        if (position < members.size()) {
            GroupMemberInfo member = members.get(position);
            item.groupActionIcon.setVisibility(View.GONE);
            item.groupMemberIcon.setVisibility(View.VISIBLE);
            GlideEngine.loadUserIcon(item.groupMemberIcon, member.getIconUrl());
            item.groupMemberName.setText(member.getDisplayName());
            item.ivOwner.setVisibility(member.getMemberType() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER ? View.VISIBLE : View.GONE);
            item.ivManager.setVisibility(member.getMemberType() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ? View.VISIBLE : View.GONE);
            item.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (managerCallBack != null) {
                        // Any member tile opens the full member list, not that one member.
                        managerCallBack.forwardListMember(groupInfo);
                    }
                }
            });
        } else {
            // The first position after the members is the add tile; any later position is the
            // remove tile, which only exists when actionCount is 2.
            final boolean add = position == members.size();
            item.groupMemberIcon.setVisibility(View.GONE);
            item.ivOwner.setVisibility(View.GONE);
            item.ivManager.setVisibility(View.GONE);
            item.groupMemberName.setText(add ? R.string.tim_contact_invite_member : R.string.tim_contact_remove_member);
            item.groupActionIcon.setVisibility(View.VISIBLE);
            item.groupActionIcon.setImageResource(add ? R.drawable.contact_menus_add : R.drawable.tim_contact_remove_member);
            item.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (managerCallBack == null) {
                        return;
                    }
                    if (add) {
                        managerCallBack.forwardAddMember(groupInfo);
                    } else {
                        managerCallBack.forwardDeleteMember(groupInfo);
                    }
                }
            });
        }
        return item.getRoot();
    }
}
