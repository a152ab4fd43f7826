/* Stand-in for the RangeSeekBar library (not served here): only the members this app calls. */
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

/** {@link RangeSeekBar} standing upright: the minimum at the bottom, the maximum at the top. */
public class VerticalRangeSeekBar extends RangeSeekBar {
    public VerticalRangeSeekBar(Context context) {
        this(context, null);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vertical = true;
    }
}
