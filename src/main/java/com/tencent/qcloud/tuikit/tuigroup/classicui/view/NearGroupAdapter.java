package com.tencent.qcloud.tuikit.tuigroup.classicui.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuicore.okgo.respone.NearGroupResp;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.databinding.ItemNearGroupBinding;

import java.util.List;

/**
 * Groups nearby: avatar, name and id, and a join button that reads "joined" once the join status
 * is 1 (request sent) or 2 (member). The button reports its taps (item child clicks).
 */
public class NearGroupAdapter extends BaseQuickAdapter<NearGroupResp, BaseViewHolder> {

    public NearGroupAdapter(List<NearGroupResp> data) {
        super(R.layout.item_near_group, data);
        addChildClickViewIds(R.id.agree);
    }

    @Override
    protected void convert(BaseViewHolder holder, NearGroupResp item) {
        ItemNearGroupBinding binding = ItemNearGroupBinding.bind(holder.itemView);
        binding.name.setText(item.getName());
        binding.description.setText("ID:" + TUIUtils.handlerGroupName(item.getGroupId()));
        binding.ivGroupAvatar.getGroupMemberIconList(item.getGroupId());
        boolean joined = item.getJoinStatus() == 1 || item.getJoinStatus() == 2;
        binding.agree.setText(joined ? R.string.tim_group_join_ok : R.string.tim_group_join_group);
        binding.agree.setEnabled(!joined);
    }
}
