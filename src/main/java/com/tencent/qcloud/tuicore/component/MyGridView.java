/*
 * A GridView that takes the full height of all its rows instead of scrolling within its own
 * bounds.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context paramContext) {
        super(paramContext);
    }

    public MyGridView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public MyGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        // Replaces the parent's height limit with a very large AT_MOST size, so GridView adds up
        // the heights of all its rows.
        super.onMeasure(paramInt1, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
