package com.belvenor.oladanceearphone.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Text field of the input dialog (dialog_app_type_input): one EditText whose text is set and read
 * as a plain String.
 */
public class InputTextLayout extends FrameLayout {

    private final EditText mEditText;

    public InputTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return mEditText;
    }

    /** Sets the text and puts the cursor after it. */
    public void setText(String text) {
        mEditText.setText(text);
        mEditText.setSelection(mEditText.length());
    }

    public String getText() {
        return mEditText.getText().toString();
    }
}
