package com.tencent.qcloud.tuicore.component.surfaceviewanimation;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The talking animation of a conversation row.
 */
public class ConversationViewAnimation extends GifViewAnimation {

    public ConversationViewAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
