/* Stand-in for the RecyclerViewDivider library (not served here): only the members this app calls. */
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** Lines between the rows of a vertical list, inset at both ends, optionally one above the first row. */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Each row gets a gap of size pixels below it except the last, plus one above the first when
     * showFirst is set, and onDraw fills those gaps with paint; unlike the library, this stub
     * handles only vertical lists, not horizontal lists or grids.
     */
    private final Paint paint = new Paint();
    private final int size;
    private final int insetStart;
    private final int insetEnd;
    private final boolean showFirst;

    private DividerDecoration(Builder b) {
        paint.setColor(b.color);
        size = b.size;
        insetStart = b.insetStart;
        insetEnd = b.insetEnd;
        showFirst = b.showFirst;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public void addTo(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, showFirst && position == 0 ? size : 0, 0, position == state.getItemCount() - 1 ? 0 : size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + insetStart;
        int right = parent.getWidth() - parent.getPaddingRight() - insetEnd;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int bottom = child.getBottom() + (int) child.getTranslationY();
            if (position != state.getItemCount() - 1) {
                c.drawRect(left, bottom, right, bottom + size, paint);
            }
            if (showFirst && position == 0) {
                int top = child.getTop() + (int) child.getTranslationY();
                c.drawRect(left, top - size, right, top, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int color = 0x1F000000;
        private int size = 1;
        private int insetStart;
        private int insetEnd;
        private boolean showFirst;

        Builder(Context context) {
            this.context = context;
        }

        /** Gaps in pixels between the line's ends and the list's start and end edges. */
        public Builder insets(int start, int end) {
            insetStart = start;
            insetEnd = end;
            return this;
        }

        public Builder showFirstDivider() {
            showFirst = true;
            return this;
        }

        /** Thickness in pixels. */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder colorRes(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
