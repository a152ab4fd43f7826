/*
 * A base PagerAdapter with no pages whose items are the page views themselves. isViewFromObject
 * compares identity, and destroyItem removes the object as a View. POSITION_NONE makes ViewPager
 * recreate every page on notifyDataSetChanged.
 */
package com.tencent.qcloud.tuicore.component;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class PagerAdapterEz extends PagerAdapter {
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
