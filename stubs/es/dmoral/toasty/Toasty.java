/* Stand-in for the Toasty library (not served here): only the members this app calls. */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** Toasts with a rounded, coloured background and coloured text. */
public class Toasty {
    private static final int DEFAULT_BACKGROUND = 0xFF353A3E;
    private static int textSize = 16;

    /**
     * tintColor colours the background when shouldTint is set (else it is dark grey); textColor
     * colours the text; the icon shows before the text when withIcon is set.
     */
    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor, int textColor,
                               int duration, boolean withIcon, boolean shouldTint) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (24 * density), (int) (12 * density), (int) (24 * density), (int) (12 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(24 * density);
        background.setColor(shouldTint ? tintColor : DEFAULT_BACKGROUND);
        view.setBackground(background);
        if (withIcon && icon != null) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            view.setCompoundDrawablePadding((int) (8 * density));
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }

    /** Settings shared by all later toasts; they take effect on apply(). */
    public static class Config {
        private int textSize = Toasty.textSize;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        /** In sp. */
        public Config setTextSize(int sizeInSp) {
            textSize = sizeInSp;
            return this;
        }

        public void apply() {
            Toasty.textSize = textSize;
        }
    }
}
