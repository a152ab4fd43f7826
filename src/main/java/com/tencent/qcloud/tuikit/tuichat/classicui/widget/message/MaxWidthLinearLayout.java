/*
 * Caps the measured width of a message bubble at two thirds of the display width. The static
 * capWidth is shared with MaxWidthFrameLayout, and each layout runs it on the width spec before
 * its normal measuring.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A message bubble at most two thirds of the screen wide.
 */
public class MaxWidthLinearLayout extends LinearLayout {

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(capWidth(this, widthMeasureSpec), heightMeasureSpec);
    }

    /**
     * Example: a display 1080 pixels wide gives a max of 720. A spec of 1000 becomes AT_MOST 720,
     * a spec of 600 is kept as it is, and an UNSPECIFIED spec becomes AT_MOST 720. A max of 0
     * leaves every spec unchanged.
     */
    static int capWidth(View view, int widthMeasureSpec) {
        int max = view.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (max > 0 && (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || size > max)) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return widthMeasureSpec;
    }
}
