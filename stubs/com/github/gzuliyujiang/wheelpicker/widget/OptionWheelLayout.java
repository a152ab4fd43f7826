/* Stand-in for the AndroidPicker wheel picker library (not served here): only the members this app calls. */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;

import java.util.List;

/** One wheel of options; the listener hears the option the user turns it to. */
public class OptionWheelLayout extends FrameLayout {
    private final WheelView wheelView;
    private OnOptionSelectedListener listener;

    public OptionWheelLayout(Context context) {
        this(context, null);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        wheelView.onUserSelect = () -> {
            if (listener != null) {
                listener.onOptionSelected(wheelView.getSelected(), wheelView.getSelectedItem());
            }
        };
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setData(List<?> data) {
        wheelView.setData(data, 0);
    }

    public void setDefaultPosition(int position) {
        wheelView.select(position);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }
}
