/*
 * Lists sound effect types with a title, description and a check icon marking the current mode.
 * The final row shows an arrow in place of the check icon.
 */
package com.belvenor.oladanceearphone.ui.adapter;

import android.view.View;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ItemEffectBinding;
import com.belvenor.oladanceearphone.ui.product.soundeffect.SoundEffectType;

public class ItemEffectAdapter extends BaseBindingAdapter<ItemEffectBinding, SoundEffectType>  {

    private int posCurrent;

    /**
     * Only stores the value; the caller must refresh the adapter for rows to redraw.
     */
    public void setPosCurrent(int posCurrent) {
        this.posCurrent = posCurrent;
    }

    @Override
    protected void convert(VBViewHolder<ItemEffectBinding> holder, SoundEffectType model) {
        boolean isLast = getItemCount() -1 == getItemPosition(model);
        holder.getVb().ivChoose.setVisibility(isLast ? View.GONE : View.VISIBLE);
        holder.getVb().ivArrow.setVisibility(isLast ? View.VISIBLE : View.GONE);
        holder.getVb().tvTitle.setText(model.getTitle());
        holder.getVb().tvDesc.setText(model.getDesc());
        // Compares against the model's mode value, not its list position.
        holder.getVb().ivChoose.setImageResource(posCurrent == model.getMode() ? R.mipmap.ic_choose_base : R.mipmap.ic_choose_no_b2);
    }


}
