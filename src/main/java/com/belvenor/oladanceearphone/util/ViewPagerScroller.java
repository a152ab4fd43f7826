package com.belvenor.oladanceearphone.util;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.elvishew.xlog.XLog;

import java.lang.reflect.Field;

/**
 * Slows a ViewPager's page change down to a fixed duration, so the manual pages glide over.
 */
public class ViewPagerScroller extends Scroller {

    private static final int DURATION_MS = 600;

    public ViewPagerScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION_MS);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION_MS);
    }

    /**
     * Puts this scroller in place of the pager's own.
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            XLog.e("ViewPagerScroller", e);
        }
    }
}
