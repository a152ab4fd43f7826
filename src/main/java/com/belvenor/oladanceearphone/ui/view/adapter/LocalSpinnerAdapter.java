/*
 * Adapts a quick-adapter list to the power spinner's adapter interface and keeps a reference to
 * the spinner view it serves. setItems replaces the items all at once. A listener set here is both
 * stored and handed on to the spinner view. Rows use the item_local_spinner layout.
 */
package com.belvenor.oladanceearphone.ui.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvenor.oladanceearphone.R;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerInterface;
import com.skydoves.powerspinner.PowerSpinnerView;

import java.util.List;

public class LocalSpinnerAdapter extends BaseQuickAdapter<LocalSpinnerAdapter.LocalSpinnerItem, BaseViewHolder> implements PowerSpinnerInterface<LocalSpinnerAdapter.LocalSpinnerItem> {
    private PowerSpinnerView mPowerSpinnerView;
    private int mSelectedIndex;
    private OnSpinnerItemSelectedListener<LocalSpinnerItem> mOnSpinnerItemSelectedListener;

    public LocalSpinnerAdapter(PowerSpinnerView powerSpinnerView) {
        super(R.layout.item_local_spinner);
        mPowerSpinnerView = powerSpinnerView;
        // Seeds the local selection from the index the spinner view reports at construction time.
        mSelectedIndex = powerSpinnerView.getSelectedIndex();
    }

    @Nullable
    @Override
    public OnSpinnerItemSelectedListener<LocalSpinnerItem> getOnSpinnerItemSelectedListener() {
        return mOnSpinnerItemSelectedListener;
    }

    @Override
    public void setOnSpinnerItemSelectedListener(@NonNull OnSpinnerItemSelectedListener<LocalSpinnerItem> onSpinnerItemSelectedListener) {
        mOnSpinnerItemSelectedListener = onSpinnerItemSelectedListener;
        // Passes the same listener on to the spinner view, so both hold it; the getter returns the
        // stored one.
        mPowerSpinnerView.setOnSpinnerItemSelectedListener(onSpinnerItemSelectedListener);
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public void setIndex(int i) {

    }

    @NonNull
    @Override
    public PowerSpinnerView getSpinnerView() {
        return mPowerSpinnerView;
    }

    @Override
    public void setItems(@NonNull List<? extends LocalSpinnerItem> list) {
        // Unchecked cast from the wildcard list; setNewInstance replaces the adapter's data with
        // this list and refreshes the rows.
        setNewInstance((List<LocalSpinnerItem>) list);
    }

    @Override
    public void notifyItemSelected(int i) {

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocalSpinnerItem localSpinnerItem) {

    }

    public class LocalSpinnerItem {
    }
}
