package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a message text with its time in the same line.
 */
public class TimeInLineTextLayout extends FrameLayout {

    public TimeInLineTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
