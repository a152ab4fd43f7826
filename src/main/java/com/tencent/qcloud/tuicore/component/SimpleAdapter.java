/*
 * Banner adapter for image-wall pages: every page uses the view_user_img layout, and bindData
 * loads the bean's url into its iv_img through GlideEngine.
 */
package com.tencent.qcloud.tuicore.component;

import android.widget.ImageView;

import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.bean.ImageUrlBean;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * Pages of a user's image wall, one picture each.
 */
public class SimpleAdapter extends BaseBannerAdapter<ImageUrlBean> {

    @Override
    protected void bindData(BaseViewHolder<ImageUrlBean> holder, ImageUrlBean data, int position, int pageSize) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
        GlideEngine.loadImage(imageView, data.getUrl());
    }

    @Override
    public int getLayoutId(int viewType) {
        // One layout serves every view type, so viewType is not used.
        return R.layout.view_user_img;
    }
}
