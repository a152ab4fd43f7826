package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The list of folded conversations; it shows rows the same way as the main list.
 */
public class FoldedConversationListLayout extends ConversationListLayout {

    public FoldedConversationListLayout(@NonNull Context context) {
        super(context);
    }

    public FoldedConversationListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
