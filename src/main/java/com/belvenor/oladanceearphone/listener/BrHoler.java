/*
 * Wraps an item view for BaseViewHolder without adding any members of its own.
 */
package com.belvenor.oladanceearphone.listener;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BrHoler extends BaseViewHolder {
    public BrHoler(View itemView) {
        super(itemView);
    }

}
