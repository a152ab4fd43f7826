/*
 * setYData copies the list and requests a redraw. onDraw positions each point from the current
 * size, stores it in its HearValueInfo, and draws the line before the dots so the dots sit on top.
 * pointF is therefore only set after a draw, and it changes when the view is resized.
 */
package com.belvenor.oladanceearphone.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.belvenor.oladanceearphone.model.HearValueInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The hearing chart's data layer: one point per value, evenly spread across the width under the
 * x labels, 0 dB at the top and MAX_DB at the bottom, joined by a line. Abnormal points are red,
 * normal ones green. Each value gets its drawn point as pointF.
 */
public class CustomView extends BaseView {
    private static final int MAX_DB = 50;
    private static final int NORMAL = Color.parseColor("#A3EA1B");
    private static final int ABNORMAL = Color.parseColor("#FC5F5F");

    private final List<HearValueInfo> data = new ArrayList<>();
    private final Path path = new Path();

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setYData(List<HearValueInfo> list) {
        // The list is copied but its items are shared, so the caller sees the pointF values onDraw
        // writes into them.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first layout or with no data, which also keeps step from
        // being computed for an empty list.
        if (data.isEmpty() || width == 0 || height == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Dots have a 4 dp radius; the same value pads the top and bottom so edge dots are not
        // clipped.
        float radius = 4 * density;
        float step = width / (float) data.size();
        path.reset();
        for (int i = 0; i < data.size(); i++) {
            // Values outside 0 to MAX_DB are clamped: -5 draws at 0 dB and 70 at 50 dB.
            int db = Math.max(0, Math.min(MAX_DB, data.get(i).getDbValue()));
            // Each point sits in the middle of its slot. With width 300 and three values, step is
            // 100 and x is 50, 150 and 250.
            float x = step * (i + 0.5f);
            // With height 208 and a radius of 4, 0 dB maps to y 4, 25 dB to 104 and 50 dB to 204.
            float y = radius + (height - 2 * radius) * db / MAX_DB;
            data.get(i).setPointF(new PointF(x, y));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(NORMAL);
        // The path is drawn first, so the filled dots cover its joints.
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (HearValueInfo info : data) {
            paint.setColor(info.isAbnormal() ? ABNORMAL : NORMAL);
            canvas.drawCircle(info.getPointF().x, info.getPointF().y, radius, paint);
        }
    }
}
