package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Bar above the chat input for a message being replied to or quoted; hidden while there is none.
 */
public class ReplyPreviewBar extends FrameLayout {

    public ReplyPreviewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
