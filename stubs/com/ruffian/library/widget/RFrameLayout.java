/* Stand-in for the RWidgetHelper library (not served here): only the members this app calls. */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** FrameLayout with the rounded, bordered state backgrounds of attrs_rwidget.xml. */
public class RFrameLayout extends FrameLayout {
    public RFrameLayout(Context context) {
        this(context, null);
    }

    public RFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RHelper(this, attrs);
    }

    public RFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new RHelper(this, attrs);
    }
}
