/* Stand-in for the RWidgetHelper library (not served here): only the members this app calls. */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** EditText with the rounded, bordered state backgrounds of attrs_rwidget.xml. */
public class REditText extends EditText {
    public REditText(Context context) {
        this(context, null);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RHelper(this, attrs);
    }

    public REditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new RHelper(this, attrs);
    }
}
