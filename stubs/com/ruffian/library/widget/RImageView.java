/* Stand-in for the RWidgetHelper library (not served here): only the members this app calls. */
package com.ruffian.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView whose picture is clipped to the corner radius (or a circle) of attrs_rwidget.xml. */
public class RImageView extends ImageView {
    private final RHelper helper;

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RHelper(this, attrs);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RHelper(this, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = helper.clip(canvas, this);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        helper.drawBorder(canvas, this);
    }
}
