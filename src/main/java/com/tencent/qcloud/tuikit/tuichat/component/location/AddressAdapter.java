/*
 * Shows a list of strings through a BaseQuickAdapter that inflates the item_address_info layout
 * once for each entry.
 */
package com.tencent.qcloud.tuikit.tuichat.component.location;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Each string in data stands for one row; the row layout is fixed here and cannot be chosen by
     * the caller.
     */
    public AddressAdapter(List<String> data) {
        super(R.layout.item_address_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
