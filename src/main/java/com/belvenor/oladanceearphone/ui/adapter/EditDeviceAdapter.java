/*
 * Binds each DeviceData row to a single text view showing the device name; no other fields or
 * click handling are set here.
 */
package com.belvenor.oladanceearphone.ui.adapter;

import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.databinding.ItemEditDeviceBinding;

public class EditDeviceAdapter extends BaseBindingAdapter<ItemEditDeviceBinding, DeviceData> {

    @Override
    protected void convert(VBViewHolder<ItemEditDeviceBinding> holder, DeviceData model) {
        holder.getVb().tvItemDeviceName.setText(model.getDeviceName());
    }
}
