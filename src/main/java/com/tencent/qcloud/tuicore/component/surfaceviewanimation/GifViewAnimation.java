/*
 * Ties an animated drawable to whether the view can be seen: each visibility change starts or
 * stops the animation.
 */
package com.tencent.qcloud.tuicore.component.surfaceviewanimation;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Plays its animated drawable (e.g. the voice-playing waves) while it is shown, and stops it when
 * hidden.
 */
public class GifViewAnimation extends AppCompatImageView {

    public GifViewAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A drawable set while the view is already visible is not started here, because only a
        // visibility change runs this check.
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            // isShown also checks every ancestor, so hiding a parent stops the animation even
            // while this view is still VISIBLE.
            if (isShown()) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }
}
