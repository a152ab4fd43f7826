/*
 * Each entry is either the marker "-1", drawn as the add area, or an image path that GlideEngine
 * loads into the tile.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.databinding.ReportIamgeItemBinding;

import java.util.List;

/**
 * The pictures of a report, by path; the entry "-1" is the tile that adds a picture.
 */
public class ReportImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReportImageAdapter(List<String> data) {
        super(R.layout.report_iamge_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ReportIamgeItemBinding binding = ReportIamgeItemBinding.bind(holder.itemView);
        // The comparison is made on the literal, so a null entry counts as a picture rather than
        // the add tile.
        boolean addTile = "-1".equals(item);
        binding.frAdd.setVisibility(addTile ? View.VISIBLE : View.GONE);
        // Both views are set on every bind, because recycled rows may have shown the other kind.
        binding.ivAvatar.setVisibility(addTile ? View.GONE : View.VISIBLE);
        if (!addTile) {
            GlideEngine.loadImage(binding.ivAvatar, item);
        }
    }
}
