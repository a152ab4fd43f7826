package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

/**
 * A row whose bubble shows the message's content itself (text, voice).
 */
public abstract class MessageContentHolder extends MessageCommonHolder {

    public MessageContentHolder(View itemView) {
        super(itemView);
    }
}
