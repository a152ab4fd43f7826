/*
 * RecyclerView that reports a height large enough for all of its rows, by replacing the parent's
 * height spec with a very large AT_MOST limit.
 */
package com.belvenor.oladanceearphone.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MaxRecyclerView(Context context) { super(context); }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // 以 AT_MOST 和很大的高度测量，使列表内容完全展开
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        // Shifting MAX_VALUE right by 2 keeps the size inside the 30 bits MeasureSpec leaves for
        // size. The width spec passes through unchanged.
        super.onMeasure(widthSpec, expandSpec);
    }

}
