/* Stand-in for the VariedItemDecoration library (not served here): only the members this app calls. */
package com.donkingliang.varieditemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: each item gets horizontalSpace on its right and verticalSpace below it, painted
 * with the given drawables when they are not null.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final Drawable horizontalDivider;
    private final int verticalSpace;
    private final Drawable verticalDivider;

    public GridItemDecoration(int horizontalSpace, Drawable horizontalDivider, int verticalSpace, Drawable verticalDivider) {
        this.horizontalSpace = horizontalSpace;
        this.horizontalDivider = horizontalDivider;
        this.verticalSpace = verticalSpace;
        this.verticalDivider = verticalDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, horizontalSpace, verticalSpace);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (horizontalDivider != null && horizontalSpace > 0) {
                horizontalDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + horizontalSpace, child.getBottom() + verticalSpace);
                horizontalDivider.draw(c);
            }
            if (verticalDivider != null && verticalSpace > 0) {
                verticalDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + verticalSpace);
                verticalDivider.draw(c);
            }
        }
    }
}
