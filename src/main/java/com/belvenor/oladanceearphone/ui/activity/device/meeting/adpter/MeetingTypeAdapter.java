/*
 * Binds each meeting-type row: the name and description come from string resource ids, the
 * selector image switches between a checked and a normal picture by the item's selected flag, and
 * the divider is hidden under the last row.
 */
package com.belvenor.oladanceearphone.ui.activity.device.meeting.adpter;

import android.view.View;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ItemMeetingTypeBinding;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.model.MeetingTypeModel;
import com.belvenor.oladanceearphone.ui.adapter.BaseBindingAdapter;
import com.belvenor.oladanceearphone.ui.adapter.VBViewHolder;

public class MeetingTypeAdapter extends BaseBindingAdapter<ItemMeetingTypeBinding, MeetingTypeModel> {
    @Override
    protected void convert(VBViewHolder<ItemMeetingTypeBinding> holder, MeetingTypeModel item) {
        // The model holds resource ids rather than text, so each id is resolved through the
        // adapter's context here.
        holder.getVb().tvName.setText(getContext().getString(item.getNameId()));
        holder.getVb().tvDesc.setText(getContext().getString(item.getDescId()));
        // With 3 items only position 2 hides the line; setting visibility in both branches keeps
        // the result from depending on what an earlier bind left on the view.
        if (getItemPosition(item) == getData().size() - 1) {
            holder.getVb().line.setVisibility(View.GONE);
        } else {
            holder.getVb().line.setVisibility(View.VISIBLE);
        }
        // Both images are set explicitly for the same reason, so a row never keeps the check image
        // after being deselected.
        if (item.isSelect()) {
            holder.getVb().ivSelect.setImageResource(R.mipmap.meeting_type_check);
        } else {
            holder.getVb().ivSelect.setImageResource(R.mipmap.meeting_type_nor);
        }
    }
}
