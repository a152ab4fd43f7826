/*
 * Draws an expanding ripple of rounded outlines from the view's center. A 3-second, endlessly
 * repeating ValueAnimator drives it: its interpolator stores progress in value and invalidates on
 * every frame. onDraw maps value to the size and stroke of up to three outlines, which start at
 * progress 0, 0.4 and 0.6. The constructor starts the animation, stop and onDetachedFromWindow
 * cancel it, and isRun gates both start and drawing.
 */
package com.belvenor.oladanceearphone.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.belvenor.oladanceearphone.R;

public class SeachView extends BaseView {
    ValueAnimator anim;
    /**
     * Animation progress from 0 to 1, written by the interpolator and read by onDraw.
     */
    float value;
    Path path;
    /**
     * While true, start returns early; while false, onDraw draws nothing.
     */
    public boolean isRun;

    public SeachView(Context context) {
        this(context,null);
    }

    public SeachView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SeachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setStyle(Paint.Style.STROKE);
        int color = color(R.color.color_fff);
        paint.setColor(color);
        path = new Path();
        start();
    }

    public void start(){
        if (isRun) return;
        if (anim != null){
            anim.cancel();
        }
        anim = ValueAnimator.ofFloat(0, 1);
        anim.setDuration(3000);
        // getInterpolation serves as a per-frame hook. It records progress and posts an
        // invalidate, then returns input unchanged so the timing stays linear.
        anim.setInterpolator(new LinearInterpolator(){
            @Override
            public float getInterpolation(float input) {
                value = input;
                postInvalidate();
                return super.getInterpolation(input);
            }
        });
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
        isRun = true;
    }
    public void stop(){
        if (anim != null){
            anim.cancel();
        }
        isRun = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the endless animator from invalidating a detached view. Only the
        // constructor starts it automatically, so start must be called again after reattaching.
        if (anim != null && anim.isRunning())
            anim.cancel();
        isRun = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isRun) return;
        path.reset();
        // Center of the view; each outline is a rectangle of half-size dx by dy around it.
        int x = width/2;
        int y = height/2;

        int padding = size(R.dimen.px_15);
        int strokeWidth = size(R.dimen.px_30);
        int min = size(R.dimen.px_60);
        int strokeWidth1 = size(R.dimen.px_1);
        int dx = 0,dy = 0;
        // Phase 0 to 0.2: the first outline grows from padding to min at full px_30 stroke. At 0.1
        // the half-size is padding plus half of (min minus padding).
        if (value <= 0.2){
             dx = (int) (padding+(min-padding)*value/0.2);
             dy = dx;
        }else {
            if (value >= 0.2){
                // From 0.2 the half-size grows from min to half the view, reaching the edges at
                // 0.5. The formula is unclamped, so later it keeps growing past the bounds; at 0.8
                // it is min plus twice (width/2 minus min).
                dx = (int) (min + (width / 2 - min) * (value - 0.2) / 0.3);
                dy = (int) (min + (height / 2 - min) * (value - 0.2) / 0.3);
                //随着移动，宽度逐渐变小
                strokeWidth = (int) (strokeWidth * (1 - (value - 0.2) / 0.3));
                if (strokeWidth < strokeWidth1) {
                    strokeWidth = strokeWidth1;
                }
            }
            // Second outline: it starts at min half-size at 0.4 and its stroke thins from px_8 to
            // px_1 over the next 0.3 of progress.
            if (value >= 0.4){
                int dx2 = (int) (min + (width / 2 - min) * (value - 0.4) / 0.3);
                int dy2 = (int) (min + (height / 2 - min) * (value - 0.4) / 0.3);
                Path path2 = new Path();
                //随着移动，宽度逐渐变小
                int strokeWidth2 = (int) (size(R.dimen.px_8) * (1 - (value - 0.4) / 0.3));
                if (strokeWidth2 < strokeWidth1) {
                    strokeWidth2 = strokeWidth1;
                }
                paint.setStrokeWidth(strokeWidth2);
                path2.addRoundRect(x-dx2,y-dy2,x+dx2,y+dy2,dx2,dx2, Path.Direction.CCW);
                canvas.drawPath(path2, paint);
            }
            // Third outline: it starts at 0.6 and is always drawn with the px_1 hairline stroke.
            if (value >= 0.6){
                int dx2 = (int) (min + (width / 2 - min) * (value - 0.6) / 0.3);
                int dy2 = (int) (min + (height / 2 - min) * (value - 0.6) / 0.3);
                Path path2 = new Path();
                paint.setStrokeWidth(strokeWidth1);
                path2.addRoundRect(x-dx2,y-dy2,x+dx2,y+dy2,dx2,dx2, Path.Direction.CCW);
                canvas.drawPath(path2, paint);
            }
        }
        // The shared paint's stroke width has been changed by the outlines above, so the first
        // outline's width is set again right before it is drawn.
        paint.setStrokeWidth(strokeWidth);
        path.addRoundRect(x-dx,y-dy,x+dx,y+dy,dx,dx, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }
}
