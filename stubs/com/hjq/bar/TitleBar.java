/* Stand-in for the TitleBar library (not served here): only the members this app calls. */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A bar with a left button (a back arrow unless attrs_titlebar.xml's leftIcon says otherwise), a
 * centred title and an optional right button. The attributes are looked up by name, so this code
 * needs no generated R.
 */
public class TitleBar extends FrameLayout {
    private static final String[] NAMES = {"title", "leftIcon", "rightTitle", "rightIcon"};
    private final TextView left;
    private final TextView title;
    private final TextView right;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = dp(12);
        left = part(Gravity.START | Gravity.CENTER_VERTICAL, pad);
        title = part(Gravity.CENTER, pad);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        right = part(Gravity.END | Gravity.CENTER_VERTICAL, pad);
        setMinimumHeight(dp(48));

        // Only the four attributes in NAMES are read, looked up by name, so attributes that the
        // library's TitleBar also honours, such as leftTitle or titleColor, have no effect in this
        // stub.
        int[] ids = new int[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            ids[i] = context.getResources().getIdentifier(NAMES[i], "attr", context.getPackageName());
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        title.setText(ids[0] == 0 ? null : a.getText(Arrays.binarySearch(sorted, ids[0])));
        Drawable back = ids[1] != 0 && a.hasValue(Arrays.binarySearch(sorted, ids[1]))
                ? a.getDrawable(Arrays.binarySearch(sorted, ids[1]))
                : context.getDrawable(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        left.setCompoundDrawablesRelativeWithIntrinsicBounds(back, null, null, null);
        right.setText(ids[2] == 0 ? null : a.getText(Arrays.binarySearch(sorted, ids[2])));
        if (ids[3] != 0 && a.hasValue(Arrays.binarySearch(sorted, ids[3]))) {
            right.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, a.getDrawable(Arrays.binarySearch(sorted, ids[3])), null);
        }
        a.recycle();

        left.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(v);
        });
        title.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(v);
        });
        right.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(v);
        });
    }

    private TextView part(int gravity, int pad) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, 0, pad, 0);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return tv;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }
}
