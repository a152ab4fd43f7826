/* Stand-in for the BannerViewPager library (not served here): only the members this app calls. */
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one banner page, inflated from the adapter's layout. */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }
}
