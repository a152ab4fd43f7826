/*
 * RecyclerView holder for BaseViewHolder-based adapters that keeps the view it was built with and
 * returns it from getItemView.
 */
package com.tencent.qcloud.tuicore.component;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 通用的 ViewHolder，持有 itemView
 */
public class CommonViewHolder extends BaseViewHolder {
    private View itemView;

    public CommonViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }
}
