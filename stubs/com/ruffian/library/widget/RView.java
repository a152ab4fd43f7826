/* Stand-in for the RWidgetHelper library (not served here): only the members this app calls. */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** View with the rounded, bordered state backgrounds of attrs_rwidget.xml. */
public class RView extends View {
    public RView(Context context) {
        this(context, null);
    }

    public RView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RHelper(this, attrs);
    }

    public RView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new RHelper(this, attrs);
    }
}
