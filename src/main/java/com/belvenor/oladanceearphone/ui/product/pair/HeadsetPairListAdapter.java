/*
 * Fills each list row with one headset pair record: the target name and address, and its BT, A2DP
 * and HFP connection flags.
 */
package com.belvenor.oladanceearphone.ui.product.pair;

import com.belvenor.oladanceearphone.bluetooth.entity.BleHeadsetPairInfo;
import com.belvenor.oladanceearphone.databinding.ItemHeadsetPairListBinding;
import com.belvenor.oladanceearphone.ui.adapter.BaseBindingAdapter;
import com.belvenor.oladanceearphone.ui.adapter.VBViewHolder;

public class HeadsetPairListAdapter extends BaseBindingAdapter<ItemHeadsetPairListBinding, BleHeadsetPairInfo> {
    @Override
    protected void convert(VBViewHolder<ItemHeadsetPairListBinding> holder, BleHeadsetPairInfo t) {
        holder.getVb().tvName.setText(String.format("%s / %s", t.getTargetDeviceName(), t.getDisplayTargetDeviceBtAddress()));
        // The %s format prints each boolean as text, e.g. "BT: true / A2dp: false / Hfp: true".
        holder.getVb().tvStatus.setText(String.format("BT: %s / A2dp: %s / Hfp: %s", t.isBtConnected(), t.isA2dpConnected(), t.isHfpConnected()));
    }
}
