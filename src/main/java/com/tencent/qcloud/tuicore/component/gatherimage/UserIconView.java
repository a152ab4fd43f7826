package com.tencent.qcloud.tuicore.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The avatar beside a chat message.
 */
public class UserIconView extends SynthesizedImageView {

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
