/*
 * A text view that paints a red rounded pill behind its own text, with a radius of half the
 * height, so a square size gives a circle.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An unread badge: the count in white on a red pill.
 */
public class UnreadCountTextView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#F74C31"));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        // The pill is drawn before super.onDraw, so the count text is drawn over it.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        super.onDraw(canvas);
    }
}
