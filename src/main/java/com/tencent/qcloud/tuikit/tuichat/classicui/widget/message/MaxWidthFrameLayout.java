package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A message bubble part at most two thirds of the screen wide.
 */
public class MaxWidthFrameLayout extends FrameLayout {

    public MaxWidthFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MaxWidthLinearLayout.capWidth(this, widthMeasureSpec), heightMeasureSpec);
    }
}
