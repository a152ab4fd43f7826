/*
 * Binds each BaseAction into a grid cell, showing its icon resource and its title resource as the
 * description text; ActionsPagerAdapter builds one of these per page over that page's slice of
 * actions.
 */
package com.belvenor.oladanceearphone.ui.adapter;

import com.belvenor.oladanceearphone.databinding.ItemActionBinding;
import com.belvenor.oladanceearphone.model.BaseAction;

import java.util.List;

public class ActionsGridViewAdapter extends BaseBindingAdapter<ItemActionBinding, BaseAction> {

    public ActionsGridViewAdapter(List<BaseAction> data) {
        super(data);
    }

    @Override
    protected void convert(VBViewHolder<ItemActionBinding> holder, BaseAction model) {
        holder.getVb().ivIcon.setImageResource(model.getIconResId());
        holder.getVb().tvDesc.setText(model.getTitleResId());
    }
}
