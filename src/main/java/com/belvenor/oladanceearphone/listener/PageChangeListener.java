/*
 * Implements all three ViewPager page-change callbacks as empty methods, so subclasses override
 * only the events they need.
 */
package com.belvenor.oladanceearphone.listener;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
