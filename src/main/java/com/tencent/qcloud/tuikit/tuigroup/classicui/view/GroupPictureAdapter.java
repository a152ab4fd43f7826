/*
 * Binds one list of GroupImagesBean entries in which isTitle() picks the row kind: a date header
 * with a line, or a picture. Picture rows load the url and show a check mark while isSelect() is
 * true.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.okgo.models.GroupImagesBean;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.databinding.ItemGroupPictureLayoutBinding;

import java.util.List;

/**
 * The group album: date title rows and pictures, a selected picture marked.
 */
public class GroupPictureAdapter extends BaseQuickAdapter<GroupImagesBean, BaseViewHolder> {

    public GroupPictureAdapter(List<GroupImagesBean> data) {
        super(R.layout.item_group_picture_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupImagesBean item) {
        ItemGroupPictureLayoutBinding binding = ItemGroupPictureLayoutBinding.bind(holder.itemView);
        // All three visibilities are set before the early return, because a recycled row may last
        // have shown the other kind.
        binding.tvDate.setVisibility(item.isTitle() ? View.VISIBLE : View.GONE);
        binding.tvLine.setVisibility(item.isTitle() ? View.VISIBLE : View.GONE);
        binding.rlImage.setVisibility(item.isTitle() ? View.GONE : View.VISIBLE);
        if (item.isTitle()) {
            binding.tvDate.setText(item.getCreateTime());
            return;
        }
        GlideEngine.loadImage(binding.ivPic, item.getUrl());
        binding.ivSelect.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        // Every selected picture uses the same check image; unselected pictures hide it above.
        binding.ivSelect.setImageResource(R.mipmap.ic_choose_select);
    }
}
