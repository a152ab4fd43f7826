/*
 * The field's end compound drawable is the clear button. Text edits and focus changes both call
 * updateClearButton, which puts the drawable into the end slot or takes it out. A finger lifted
 * over that end area empties the text instead of passing the touch to the editor, and the emptied
 * text then hides the button through the text watcher.
 */
package com.sollaria.library_common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Text field with a clear button at its end, shown while it has focus and text; a tap on the
 * button empties the field.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default keeps the platform's normal edit-text look when the
        // view is inflated without a style of its own.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The button scales with the font: for example, 40 px text gives a 48 px square drawable.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires for every edit, including the setText("") done by the button itself,
                // so the button hides as soon as the field becomes empty.
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Running once here sets the right starting state for a field that is created with text or
        // with focus.
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    private void updateClearButton() {
        boolean show = clearDrawable != null && hasFocus() && length() > 0;
        Drawable[] d = getCompoundDrawablesRelative();
        // Only the end slot (index 2) is replaced; start, top and bottom drawables set elsewhere
        // are kept.
        setCompoundDrawablesRelative(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // updateClearButton leaves the end slot holding either the clear drawable or null, so a
        // non-null value here means the button is showing.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // The hit area is the drawable width plus the compound padding, counted inward from
            // the end edge. For example, with width 400, paddingEnd 20, a 48 px drawable and 8 px
            // padding, a lift at x >= 324 counts as a tap on the button.
            int width = end.getBounds().width() + getCompoundDrawablePadding();
            boolean onButton = rtl
                    ? event.getX() <= getPaddingLeft() + width
                    : event.getX() >= getWidth() - getPaddingEnd() - width;
            if (onButton) {
                // Returning true consumes the lift, so the editor doesn't also react to it as a
                // normal tap.
                setText("");
                return true;
            }
        }
        // Every other touch goes to the normal editor handling.
        return super.onTouchEvent(event);
    }
}
