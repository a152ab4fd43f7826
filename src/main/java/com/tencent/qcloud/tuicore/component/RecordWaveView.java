/*
 * Draws seven rounded bars whose heights follow a sine of the clock, scheduling its next frame
 * about every 80 ms while the view is shown, so it animates without a separate timer.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bars that move like a sound wave while the view is shown, for a recording in progress.
 */
public class RecordWaveView extends View {
    private static final int BARS = 7;
    private static final long FRAME_MS = 80;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#29CC85"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each bar is half its slot wide and centred in it; for example a width of 140 gives slot
        // 20, bar 10 and a first left edge of 5.
        float slot = getWidth() / (float) BARS;
        float barWidth = slot / 2;
        double phase = System.currentTimeMillis() / 150.0;
        for (int i = 0; i < BARS; i++) {
            // Height ranges from 0.3 to 1.0 of the view, and each bar is offset by 0.9 rad from
            // its neighbour so the wave appears to travel.
            float level = (float) (0.3 + 0.7 * Math.abs(Math.sin(phase + i * 0.9)));
            float barHeight = getHeight() * level;
            float left = i * slot + (slot - barWidth) / 2;
            float top = (getHeight() - barHeight) / 2;
            canvas.drawRoundRect(left, top, left + barWidth, top + barHeight, barWidth / 2, barWidth / 2, paint);
        }
        // The loop stops by itself once the view is hidden and resumes only when something
        // invalidates the view again.
        if (isShown()) {
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
