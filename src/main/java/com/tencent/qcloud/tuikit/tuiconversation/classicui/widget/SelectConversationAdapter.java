/*
 * Binds each ConversationInfo to a selectable list row showing the title, an avatar and a
 * checkbox. Groups use a GroupAvatarNewView of type 3 that loads member icons by conversation id.
 * Other conversations show one image from the first icon URL, or the default user icon. The
 * checkbox mirrors item.isSelect() and is shown only while selection mode is on.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuicore.component.GroupAvatarNewView;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

public class SelectConversationAdapter extends BaseQuickAdapter<ConversationInfo, BaseViewHolder> {

    /**
     * Changes only the flag; rows already on screen keep their checkbox visibility until they are
     * bound again.
     */
    public void setSelectCheck(boolean selectCheck) {
        isSelectCheck = selectCheck;
    }

    private boolean isSelectCheck;

    public SelectConversationAdapter(@Nullable List<ConversationInfo> data) {
        super(R.layout.contact_select_conversation_adapter_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConversationInfo item) {
        helper.setText(R.id.tvCity, item.getTitle());
        if (item.isGroup()) {

            GroupAvatarNewView iv_group_avatar = helper.getView(R.id.iv_group_avatar);
            iv_group_avatar.setType(3);
            // setGone(id, false) shows a view and true hides it; both avatar views are set in each
            // branch because a recycled row keeps whatever visibility its previous item left.
            helper.setGone(R.id.iv_group_avatar, false);
            helper.setGone(R.id.ll_user_avatar, true);
            iv_group_avatar.getGroupMemberIconList(item.getId());

        } else {

            helper.setGone(R.id.iv_group_avatar, true);
            helper.setGone(R.id.ll_user_avatar, false);

            ImageView iv_user_avatar = helper.getView(R.id.iv_user_avatar);
            if (item.getIconUrlList() != null && !item.getIconUrlList().isEmpty()) {
                // The first icon entry is cast to String, so for non-group items it must be a
                // String or null-free URL value.
                GlideEngine.loadImageSize(iv_user_avatar, (String) item.getIconUrlList().get(0));
            } else {
                iv_user_avatar.setImageResource(R.drawable.core_default_user_icon_light);
            }
        }

        boolean contactSelect = item.isSelect();
        CheckBox checkBox = helper.getView(R.id.contact_check_box);
        // The checked state is set on every bind so a recycled row does not carry over the
        // previous item's selection.
        checkBox.setChecked(contactSelect);
        if (isSelectCheck) {
            helper.setGone(R.id.contact_check_box, false);
        } else {
            helper.setGone(R.id.contact_check_box, true);
        }
    }


}
