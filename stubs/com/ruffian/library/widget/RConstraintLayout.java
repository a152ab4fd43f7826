/* Stand-in for the RWidgetHelper library (not served here): only the members this app calls. */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** ConstraintLayout with the rounded, bordered state backgrounds of attrs_rwidget.xml. */
public class RConstraintLayout extends ConstraintLayout {
    public RConstraintLayout(Context context) {
        this(context, null);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RHelper(this, attrs);
    }

    public RConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new RHelper(this, attrs);
    }
}
