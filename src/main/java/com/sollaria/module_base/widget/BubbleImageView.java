/*
 * The rounding comes from the view's outline, not from reshaping the bitmap. The provider reports
 * a rounded rectangle at the view's current size, and clipping to the outline masks everything the
 * view draws.
 */
package com.sollaria.module_base.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture of a chat bubble: the image clipped to a rounded rectangle.
 */
public class BubbleImageView extends AppCompatImageView {

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels: for example, density 3 gives a 24 px radius.
        final float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The size is read on every call, so the rounded rectangle follows the view when
                // it resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
