package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.reply;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Place under a message bubble for its reactions.
 */
public class ChatFlowReactView extends FrameLayout {

    public ChatFlowReactView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
