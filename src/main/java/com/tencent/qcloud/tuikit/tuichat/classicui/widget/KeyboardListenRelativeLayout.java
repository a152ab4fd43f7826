/*
 * A RelativeLayout that only forwards its constructor and adds no behaviour of its own.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of the chat screen.
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
