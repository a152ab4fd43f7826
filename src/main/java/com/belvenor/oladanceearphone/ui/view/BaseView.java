/*
 * Subclasses draw in onDraw with the shared paint and lay out from width and height. color turns a
 * color resource id into a color int, and size turns a dimension id into pixels.
 */
package com.belvenor.oladanceearphone.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Base of the app's drawn views: one anti-aliased paint, the current size and resource helpers.
 */
public class BaseView extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both stay 0 until the first layout calls onSizeChanged, so drawing code should check them; a
     * subclass overriding onSizeChanged must call super or they go stale.
     */
    protected int width;
    protected int height;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    protected int color(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * getDimensionPixelSize rounds to a whole pixel, and to at least 1 for a non-zero size.
     */
    protected int size(int dimenRes) {
        return getResources().getDimensionPixelSize(dimenRes);
    }
}
