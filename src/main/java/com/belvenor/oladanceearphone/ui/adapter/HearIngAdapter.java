/*
 * Banner adapter that inflates item_hearing_info for every view type; bindData writes nothing into
 * the holder, so each page keeps the layout's own content.
 */
package com.belvenor.oladanceearphone.ui.adapter;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.model.HearMainInfo;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class HearIngAdapter extends BaseBannerAdapter<HearMainInfo> {
    @Override
    protected void bindData(BaseViewHolder<HearMainInfo> holder, HearMainInfo data, int position, int pageSize) {

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_hearing_info;
    }
}
