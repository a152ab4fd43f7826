/* Stand-in for the AndroidPicker wheel picker library (not served here): only the members this app calls. */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/**
 * A bottom dialog with Cancel and OK above the date wheels; OK hands the picked date to the
 * listener. The buttons carry the ids dialog_modal_cancel and dialog_modal_ok of the app's
 * resources (looked up by name), so callers can find them.
 */
public class DatePicker extends Dialog {
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener listener;

    public DatePicker(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button(activity, "dialog_modal_cancel", android.R.string.cancel, pad);
        TextView ok = button(activity, "dialog_modal_ok", android.R.string.ok, pad);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        cancel.setGravity(Gravity.START);
        ok.setGravity(Gravity.END);
        root.addView(bar);
        wheelLayout = new DateWheelLayout(activity);
        root.addView(wheelLayout);
        setContentView(root);
        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDatePicked(wheelLayout.getSelectedYear(), wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
            }
            dismiss();
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Activity activity, String idName, int text, int pad) {
        TextView tv = new TextView(activity);
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id != 0) {
            tv.setId(id);
        }
        tv.setText(text);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }
}
