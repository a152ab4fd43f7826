package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text box of the chat input, where members are mentioned as "@name ".
 */
public class TIMMentionEditText extends AppCompatEditText {

    public TIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
