/*
 * Rounded-corner avatar view with no behaviour of its own beyond its parent's.
 */
package com.tencent.qcloud.tuicore.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.tuicore.component.RoundCornerImageView;

/**
 * An avatar image with rounded corners.
 */
public class ShadeImageView extends RoundCornerImageView {

    /**
     * Only the inflation constructor is offered.
     */
    public ShadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
