/*
 * Binds each system notice from the queryNotify response to a system_notice_item row showing its
 * title and content; no child-click views are registered, so only whole-row taps reach the hosting
 * page.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.notice;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuicore.okgo.respone.SystemNoticeResp;
import com.tencent.qcloud.tuikit.tuicontact.R;

import java.util.List;

public class SystemNoticeAdapter extends BaseQuickAdapter<SystemNoticeResp, BaseViewHolder> {

    public SystemNoticeAdapter(List<SystemNoticeResp> data) {
        super(R.layout.system_notice_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SystemNoticeResp item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
