/* Stand-in for the AndroidPicker wheel picker library (not served here): only the members this app calls. */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items (their toString()) showing five rows; the middle row is the selected
 * one. Dragging turns it, and on release it settles on the nearest item.
 */
public class WheelView extends View {
    /**
     * Five rows are always shown here, whereas the library's wheel lets the number of visible
     * items be set.
     */
    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Object> data = new ArrayList<>();
    private float textSize;
    private float selectedTextSize;
    int textColor = 0xFF888888;
    int selectedTextColor = 0xFF000000;
    boolean curtainEnabled;
    int curtainColor = 0x22000000;
    boolean indicatorEnabled = true;
    int indicatorColor = 0xFFC9C9C9;
    /** Scroll offset in pixels; item i is selected when it is i row heights. */
    private float offset;
    private int selected;
    private float lastY;
    private ValueAnimator settle;
    Runnable onUserSelect;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        selectedTextSize = textSize;
    }

    /** Normal rows' text size in pixels. */
    public void setTextSize(float px) {
        textSize = px;
        // the rows' height follows the size, so the selected row is scrolled to again
        select(selected);
        requestLayout();
        invalidate();
    }

    /** Selected row's text size in pixels. */
    public void setSelectedTextSize(float px) {
        selectedTextSize = px;
        // the rows' height follows the size, so the selected row is scrolled to again
        select(selected);
        requestLayout();
        invalidate();
    }

    void setData(List<?> items, int position) {
        data.clear();
        data.addAll(items);
        select(position);
        requestLayout();
    }

    void select(int position) {
        selected = data.isEmpty() ? 0 : Math.max(0, Math.min(data.size() - 1, position));
        offset = selected * rowHeight();
        invalidate();
    }

    int getSelected() {
        return selected;
    }

    Object getSelectedItem() {
        return data.isEmpty() ? null : data.get(selected);
    }

    private float rowHeight() {
        return Math.max(textSize, selectedTextSize) * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(Math.max(textSize, selectedTextSize));
        float widest = 0;
        for (Object o : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(o)));
        }
        int w = (int) widest + getPaddingLeft() + getPaddingRight() + (int) rowHeight();
        int h = (int) (rowHeight() * VISIBLE) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float center = getHeight() / 2f;
        if (curtainEnabled) {
            paint.setColor(curtainColor);
            canvas.drawRect(0, center - row / 2, getWidth(), center + row / 2, paint);
        }
        if (indicatorEnabled) {
            paint.setColor(indicatorColor);
            paint.setStrokeWidth(getResources().getDisplayMetrics().density);
            canvas.drawLine(0, center - row / 2, getWidth(), center - row / 2, paint);
            canvas.drawLine(0, center + row / 2, getWidth(), center + row / 2, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.size(); i++) {
            float y = center + i * row - offset;
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            boolean middle = Math.abs(y - center) < row / 2;
            paint.setColor(middle ? selectedTextColor : textColor);
            paint.setTextSize(middle ? selectedTextSize : textSize);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) {
                    settle.cancel();
                }
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, Math.min((data.size() - 1) * rowHeight(), offset + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                return true;
            // Letting go only settles on the nearest row. This stub tracks no velocity, so unlike
            // the library's wheel it never flings on past the finger.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                int target = Math.round(offset / rowHeight());
                settle = ValueAnimator.ofFloat(offset, target * rowHeight());
                settle.setDuration(150);
                settle.addUpdateListener(a -> {
                    offset = (float) a.getAnimatedValue();
                    invalidate();
                });
                settle.start();
                if (target != selected) {
                    selected = target;
                    if (onUserSelect != null) {
                        onUserSelect.run();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
