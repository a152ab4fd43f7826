/* Stand-in for the StatusBarUtil (leaf) library (not served here): only the members this app calls. */
package com.leaf.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

public class StatusBarUtil {
    /** A see-through status bar with the content laid out under it. */
    public static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
