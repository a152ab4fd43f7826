/*
 * Binds one group member row for a quick-adapter list. Each row shows a display name, the avatar
 * loaded through GlideEngine, and at most one role badge chosen from the member's group role.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.group;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.imsdk.group.GroupMemberInfo;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.List;

public class GroupManagersAdapter extends BaseQuickAdapter<ContactItemBean, BaseViewHolder> {
    public GroupManagersAdapter(List<ContactItemBean> userInfoModelList) {

        super(R.layout.contact_group_managers_item, userInfoModelList);

    }

    @Override
    protected void convert(BaseViewHolder helper, ContactItemBean item) {
        // This first value is always overwritten by the chain below: remark wins, then nickname,
        // then the raw id. Example: empty remark and nickname "Ann" shows "Ann".
        helper.setText(R.id.tvCity, item.getNickName());
        if (!TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tvCity, item.getRemark());
        } else if (!TextUtils.isEmpty(item.getNickName())) {
            helper.setText(R.id.tvCity, item.getNickName());
        } else {
            helper.setText(R.id.tvCity, item.getId());
        }
        GlideEngine.loadUserIcon(helper.getView(R.id.group_member_icon), item.getAvatarUrl());
        int role = item.getGroupRole();
        // Roles are compared with the IM SDK's GroupMemberInfo constants, not the contact bean of
        // the same name. setGone(id, true) hides a view, so an owner shows only iv_owner, an
        // administrator only iv_manager, and any other role neither.
        if (role == GroupMemberInfo.MEMBER_ROLE_OWNER) {
            helper.setGone(R.id.iv_owner, false);
            helper.setGone(R.id.iv_manager, true);
        } else if (role == GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR) {
            helper.setGone(R.id.iv_owner, true);
            helper.setGone(R.id.iv_manager, false);
        } else {
            helper.setGone(R.id.iv_owner, true);
            helper.setGone(R.id.iv_manager, true);
        }
    }
}
