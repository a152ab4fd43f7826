/*
 * Supplies pager pages that each show one image from the ImageUrlBean list passed to the
 * constructor, with the image loaded through GlideEngine.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.qcloud.tuicore.bean.ImageUrlBean;
import com.tencent.qcloud.tuicore.component.PagerAdapterEz;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuicontact.R;

import java.util.ArrayList;
import java.util.List;

public class UserImagePagerAdapter extends PagerAdapterEz {

    private List<ImageUrlBean> listImg = new ArrayList<>();
    private Context mContext;

    public UserImagePagerAdapter(Context context, List<ImageUrlBean> list) {
        // Replaces the empty initial list with the caller's list, so every position requested must
        // fall within that list's size.
        listImg = list;
        this.mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates a fresh page for each position and attaches it to the container. It then logs
        // the URL and starts the Glide load. The returned view is the page's key object.
        View imageView = View.inflate(mContext, R.layout.view_user_img, null);
        ImageView iv_img = imageView.findViewById(R.id.iv_img);
        container.addView(imageView);
        ImageUrlBean imageUrlBean = listImg.get(position);
        LogUtils.i("获取服务器:getUrl:" + imageUrlBean.getUrl());
        GlideEngine.loadImage(iv_img, imageUrlBean.getUrl());
        return imageView;
    }
}
