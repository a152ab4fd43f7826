/*
 * Binds each ConversationInfo to an avatar-only item, using one GroupAvatarNewView for every
 * conversation. Groups have their member icons fetched by conversation id, while other
 * conversations pass their own icon URL list. Every item sets the avatar type to 3 after starting
 * the load.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuicore.component.GroupAvatarNewView;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

public class ShareConversationAdapter extends BaseQuickAdapter<ConversationInfo, BaseViewHolder> {

    public ShareConversationAdapter(@Nullable List<ConversationInfo> data) {
        super(R.layout.contact_conversation_avatar_adapter_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConversationInfo conversationInfo) {

        GroupAvatarNewView iv_group_avatar = helper.getView(R.id.iv_group_avatar);
        if (conversationInfo.isGroup()) {
            iv_group_avatar.getGroupMemberIconList(conversationInfo.getId());
        } else {
            iv_group_avatar.setIconUrls(conversationInfo.getIconUrlList());
        }
        iv_group_avatar.setType(3);
    }
}
