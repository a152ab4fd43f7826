/* Stand-in for the RangeSeekBar library (not served here): only the members this app calls. */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * A single-thumb slider (the left thumb) between a minimum and a maximum, with tick marks for
 * the steps and, while dragged, an indicator showing the value. Horizontal here; the vertical
 * subclass runs from the bottom (minimum) to the top (maximum).
 */
public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 100f;
    private int steps;
    private DecimalFormat decimalFormat = new DecimalFormat("0");
    private String stringFormat = "%s";
    private boolean dragging;
    private OnRangeChangedListener listener;
    boolean vertical;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setIndicatorTextDecimalFormat(String format) {
        decimalFormat = new DecimalFormat(format);
    }

    public void setIndicatorTextStringFormat(String format) {
        stringFormat = format;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    /** Number of equal intervals between minimum and maximum, drawn as tick marks. */
    public void setSteps(int steps) {
        this.steps = steps;
        invalidate();
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setValue(leftSeekBar.progress, false);
    }

    public void setProgress(float value) {
        setValue(value, false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private void setValue(float value, boolean fromUser) {
        leftSeekBar.progress = Math.max(min, Math.min(max, value));
        invalidate();
        if (listener != null) {
            // This stub has only the left thumb, so its one value goes out as both the left and
            // the right value, whereas the library's range mode moves two thumbs and reports each
            // separately.
            listener.onRangeChanged(this, leftSeekBar.progress, leftSeekBar.progress, fromUser);
        }
    }

    private float radius() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    /** Length of the track in pixels; a vertical bar keeps room above it for the indicator. */
    private float trackLength() {
        return (vertical ? getHeight() : getWidth()) - 2 * radius() - (vertical ? textSize() * 2 : 0);
    }

    private float textSize() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    private float fraction() {
        return max == min ? 0f : (leftSeekBar.progress - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float len = trackLength();
        float offset = r;
        float cross = vertical ? getWidth() / 2f : getHeight() / 2f;
        paint.setStrokeWidth(r / 3);
        paint.setColor(Color.LTGRAY);
        line(canvas, offset, offset + len, cross);
        for (int i = 0; steps > 0 && i <= steps; i++) {
            float at = offset + len * i / steps;
            point(canvas, at, cross, r / 3);
        }
        float at = offset + len * fraction();
        paint.setColor(0xFF29A3EA);
        point(canvas, at, cross, r);
        if (dragging) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(textSize());
            paint.setTextAlign(Paint.Align.CENTER);
            String text = String.format(stringFormat, decimalFormat.format(leftSeekBar.progress));
            if (vertical) {
                canvas.drawText(text, cross, getHeight() - at - r - textSize() / 2, paint);
            } else {
                canvas.drawText(text, at, cross - r - textSize() / 2, paint);
            }
        }
    }

    private void line(Canvas canvas, float from, float to, float cross) {
        if (vertical) {
            canvas.drawLine(cross, getHeight() - from, cross, getHeight() - to, paint);
        } else {
            canvas.drawLine(from, cross, to, cross, paint);
        }
    }

    private void point(Canvas canvas, float along, float cross, float r) {
        if (vertical) {
            canvas.drawCircle(cross, getHeight() - along, r, paint);
        } else {
            canvas.drawCircle(along, cross, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float along = vertical ? getHeight() - event.getY() : event.getX();
        float offset = radius();
        float len = trackLength();
        float value = min + (len <= 0 ? 0 : (along - offset) / len) * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                if (listener != null) listener.onStartTrackingTouch(this, true);
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
