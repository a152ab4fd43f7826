package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A settings row (name, content or switch, arrow) configured by the LineControllerView
 * attributes. ReControllerView already draws such a row from the same attributes.
 */
public class LineControllerView extends ReControllerView {

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
