/*
 * PagerAdapter base that reports zero pages, treats each page object as its own view and removes
 * that view on destroy.
 */
package com.belvenor.oladanceearphone.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class PagerAdapterEz extends PagerAdapter {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition( Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,  Object object) {
        container.removeView((View) object);
    }
}
