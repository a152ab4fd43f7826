/*
 * Reserves space above each item that starts a tag section and paints that section's header there,
 * then paints the first visible item's header over the top of the list. getItemOffsets, onDraw and
 * onDrawOver all read datas by adapter position, so it must hold one entry per adapter position,
 * in adapter order. startsSection is the single rule for where headers go, and drawTitle paints
 * every header with the same band height and text layout.
 */
package com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws a section header with the tag above the first item of each tag, and keeps the current
 * section's header pinned at the top of the list.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends ISuspensionInterface> datas;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 24 dp and 16 dp converted to pixels and truncated: at density 3 that is 72 and 48.
     */
    private final int titleHeight;
    private final int textPadding;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (24 * density);
        textPadding = (int) (16 * density);
        backgroundPaint.setColor(Color.parseColor("#F6F6F6"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setDatas(List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        return this;
    }

    private boolean startsSection(int position) {
        // Rejects NO_POSITION (-1), which views being removed report, and positions past the end
        // of the list.
        if (datas == null || position < 0 || position >= datas.size()) {
            return false;
        }
        ISuspensionInterface item = datas.get(position);
        if (!item.isShowSuspension() || item.getSuspensionTag() == null) {
            return false;
        }
        // Tags A, A, B start sections at positions 0 and 2.
        return position == 0 || !item.getSuspensionTag().equals(datas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top gap changes, and onDraw paints the header into it.
        outRect.set(0, startsSection(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsSection(position)) {
                // The header fills the gap reserved just above the child.
                drawTitle(c, parent, child.getTop() - titleHeight, datas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (datas == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // The pinned header follows the first visible item even when that item does not start its
        // section. It is drawn over the content, so it covers whatever header or row lies under
        // it.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position < 0 || position >= datas.size() || !datas.get(position).isShowSuspension()) {
            return;
        }
        drawTitle(c, parent, parent.getPaddingTop(), datas.get(position).getSuspensionTag());
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        if (tag == null) {
            return;
        }
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, backgroundPaint);
        // Centers the text in the header band; ascent is negative, so the subtraction moves the
        // baseline down.
        float baseline = top + titleHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        c.drawText(tag, parent.getPaddingLeft() + textPadding, baseline, textPaint);
    }
}
