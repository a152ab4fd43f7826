/*
 * Passes the binding's root to BaseViewHolder as the row view, and keeps the binding so adapters
 * reach typed views through getVb.
 */
package com.belvenor.oladanceearphone.ui.adapter;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A list row holding its view binding.
 */
public class VBViewHolder<VB extends ViewBinding> extends BaseViewHolder {
    private final VB vb;

    public VBViewHolder(VB vb) {
        super(vb.getRoot());
        this.vb = vb;
    }

    public VB getVb() {
        return vb;
    }
}
