/*
 * Binds each language row: sets its name, shows the check mark only when the item is selected, and
 * hides the divider line on the last row so the list has no trailing separator.
 */
package com.belvenor.oladanceearphone.ui.activity.device.meeting.adpter;

import android.view.View;

import com.belvenor.oladanceearphone.databinding.ItemMeetingLanguageBinding;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.model.LanguageModel;
import com.belvenor.oladanceearphone.ui.adapter.BaseBindingAdapter;
import com.belvenor.oladanceearphone.ui.adapter.VBViewHolder;

public class LanguageAdapter extends BaseBindingAdapter<ItemMeetingLanguageBinding, LanguageModel> {
    @Override
    protected void convert(VBViewHolder<ItemMeetingLanguageBinding> holder, LanguageModel item) {
        boolean isSelect = item.isSelect();
        holder.getVb().tvName.setText(item.getName());
        holder.getVb().ivSelect.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        // A row counts as last when the position found for this item equals the data size minus
        // one; with 5 items only index 4 hides the line, and both branches set visibility so
        // nothing left from an earlier bind remains.
        if (getItemPosition(item) == getData().size() - 1) {
            holder.getVb().line.setVisibility(View.GONE);
        } else {
            holder.getVb().line.setVisibility(View.VISIBLE);
        }
    }
}
