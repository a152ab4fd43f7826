/*
 * An image view that clips its drawing to a rounded rectangle of 6dp radius, rebuilt from the
 * current size on each draw.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.qcloud.tuicore.util.ScreenUtil;

/**
 * An image view whose corners are rounded (radius 6dp).
 */
public class RoundCornerImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius = ScreenUtil.getPxByDp(6);

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset and rebuilt on every draw, so a size change is followed and the old shape is not
        // added to twice.
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Save and restore limit the clip to the image itself, leaving later drawing on this
        // canvas unclipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
