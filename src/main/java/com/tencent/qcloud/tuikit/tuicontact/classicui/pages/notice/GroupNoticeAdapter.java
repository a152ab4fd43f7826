/*
 * Binds each join request to a group_notice_item row: sender nickname, request message and avatar,
 * followed by either the agree and reject buttons or a result label. The agree and reject buttons
 * are registered as child-click views, so their taps reach the hosting page's
 * OnItemChildClickListener rather than its item click listener.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.notice;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuicore.bean.GroupCoreApplyInfo;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.R;

import java.util.List;

public class GroupNoticeAdapter extends BaseQuickAdapter<GroupCoreApplyInfo, BaseViewHolder> {

    /**
     * Registering both ids here is what lets GroupNoticeAct tell the two buttons apart by view id.
     */
    public GroupNoticeAdapter(List<GroupCoreApplyInfo> data) {
        super(R.layout.group_notice_item, data);
        addChildClickViewIds(R.id.agree);
        addChildClickViewIds(R.id.reject);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupCoreApplyInfo item) {
        // Name, message and avatar are read from the V2TIM group application inside the item, not
        // from the outer GroupCoreApplyInfo fields.
        helper.setText(R.id.name, item.getGroupApplication().getFromUserNickName());
        helper.setText(R.id.description, item.getGroupApplication().getRequestMsg());
        GlideEngine.loadUserIcon(helper.<ShadeImageView>getView(R.id.avatar), item.getGroupApplication()
                .getFromUserFaceUrl());
        // Button visibility is set only for status 0. A handle result of 1 hides both buttons and
        // shows the accepted label; another handled one shows the refused label; an unhandled one
        // shows the buttons.
        if (item.getStatus() == 0) {
            // The handle-result check comes before isStatusHandled, so a request with result 1
            // shows the accepted label even if it also counts as handled; a handled request with
            // any other result shows refused.
            if (item.getGroupApplication().getHandleResult() == 1) {
                helper.setGone(R.id.agree, true);
                helper.setGone(R.id.reject, true);
                helper.setGone(R.id.result_tv, false);
                helper.setText(R.id.result_tv, TUIUtils.getString(R.string.accepted));
            } else if (item.isStatusHandled()) {
                helper.setGone(R.id.agree, true);
                helper.setGone(R.id.reject, true);
                helper.setGone(R.id.result_tv, false);
                helper.setText(R.id.result_tv, TUIUtils.getString(R.string.refused));
            } else {
                helper.setGone(R.id.agree, false);
                helper.setGone(R.id.reject, false);
                helper.setGone(R.id.result_tv, true);
            }
        }
    }
}
