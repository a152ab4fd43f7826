package com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A one-line notice bar above the chat, e.g. the pending requests to join a group; tapping it acts
 * on the notice. Hidden until there is something to say.
 */
public class NoticeLayout extends LinearLayout {
    private final TextView content;

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        content = new TextView(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public TextView getContent() {
        return content;
    }
}
