/*
 * Binds UserInfoResp search results to search_user_info_item rows with the nickname, the signature
 * and an avatar from the image URL, and registers the info area and the action button as
 * child-click targets.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.GroupAvatarNewView;
import com.tencent.qcloud.tuicore.okgo.respone.UserInfoResp;
import com.tencent.qcloud.tuikit.tuicontact.R;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<UserInfoResp, BaseViewHolder> {

    public SearchUserAdapter(List<UserInfoResp> data) {
        super(R.layout.search_user_info_item,data);
        addChildClickViewIds(R.id.rl_user_info);
        addChildClickViewIds(R.id.tv_add_btn);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfoResp item) {
        holder.setText(R.id.tv_Name,item.getNick());
        holder.setText(R.id.tv_sign,item.getSign());
        GroupAvatarNewView viewById = holder.getView(R.id.iv_avatar);
        viewById.setType(2);
        viewById.setIconUrls(item.getImageUrl());
        // The friend check runs first, so a friend row shows the chat label; the logged-in user's
        // own row hides the button; every other user gets the add-friend label. Visibility is set
        // in every branch because row holders are reused, and a row hidden for the current user
        // would otherwise stay hidden when rebound to someone else.
        if(item.isFriend()){
            holder.setGone(R.id.tv_add_btn,false);
            holder.setText(R.id.tv_add_btn,R.string.add_friends_btn_chat);
        }else if(TextUtils.equals(TUILogin.getUserId(), item.getUserId())){
            holder.setGone(R.id.tv_add_btn,true);
        }else {
            holder.setGone(R.id.tv_add_btn,false);
            holder.setText(R.id.tv_add_btn,R.string.add_friends_btn_name);
        }
    }

}
