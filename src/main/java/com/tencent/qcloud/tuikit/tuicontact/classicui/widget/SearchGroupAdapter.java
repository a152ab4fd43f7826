/*
 * Binds GroupInfoResp search results to search_group_info_item rows, showing the name, the
 * introduction and a group avatar built from the group id. The constructor registers the action
 * button and the info area as child-click targets, so the host's child-click listener can tell a
 * button press from a press on the row. convert gives the button the chat label for groups the
 * user already belongs to and the join label for any other group.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuicore.component.GroupAvatarNewView;
import com.tencent.qcloud.tuicore.okgo.respone.GroupInfoResp;
import com.tencent.qcloud.tuikit.tuicontact.R;

import java.util.List;

public class SearchGroupAdapter  extends BaseQuickAdapter<GroupInfoResp, BaseViewHolder> {

    public SearchGroupAdapter(List<GroupInfoResp> data) {
        super(R.layout.search_group_info_item,data);
        addChildClickViewIds(R.id.tv_add_btn);
        addChildClickViewIds(R.id.rl_user_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupInfoResp item) {
        holder.setText(R.id.tv_Name,item.getName());
        holder.setText(R.id.tv_sign,item.getIntroduction());
        GroupAvatarNewView viewById = holder.getView(R.id.iv_avatar);
        viewById.setType(2);
        viewById.getGroupMemberIconList(item.getGroupId());
        if(item.isTeamMember()){
            holder.setText(R.id.tv_add_btn,R.string.add_friends_btn_chat);
        }else {
            holder.setText(R.id.tv_add_btn,R.string.tim_group_join_group);
        }
    }
}
