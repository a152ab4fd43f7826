/*
 * Lists devices by name with an icon chosen by model, and lets at most one row be in an edit state
 * that shows its delete button and sort handle. The edit row is tracked by object identity in
 * currentItem.
 */
package com.belvenor.oladanceearphone.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.module.DraggableModule;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.databinding.ItemDeviceBinding;

public class DeviceAdapter extends BaseBindingAdapter<ItemDeviceBinding, DeviceData> implements
        DraggableModule {

    private DeviceData currentItem;

    /**
     * Toggles the edit row: passing the row that is already current clears it, while any other
     * row, or null, replaces it. The full refresh rebinds the previous row too so its buttons
     * hide.
     */
    public void setCurrentItem(DeviceData currentItem) {
        if (this.currentItem == currentItem) {
            this.currentItem = null;
        } else {
            this.currentItem = currentItem;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(VBViewHolder<ItemDeviceBinding> holder, DeviceData model) {

        holder.getVb().tvItemDeviceName.setText(model.getDeviceName());
        boolean isEditState = model == currentItem;
        // INVISIBLE rather than GONE keeps the buttons' space, so rows do not shift when the edit
        // state changes.
        holder.getVb().btnItemDeviceDelete.setVisibility(isEditState ? View.VISIBLE : View.INVISIBLE);
        holder.getVb().ivItemDeviceSort.setVisibility(isEditState ? View.VISIBLE : View.INVISIBLE);
        int drawableRes = model.isBreakerOrBreakerPro() ?
                R.drawable.bg_buds_breaker_small : R.drawable.bg_buds_small;
        holder.getVb().ivItemDeviceIcon.setImageResource(drawableRes);
    }
}
