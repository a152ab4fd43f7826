/* Stand-in for the StatusBarUtil (leaf) library (not served here): only the members this app calls. */
package com.leaf.library;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowCompat;

public class StatusBarTools {
    /**
     * light: dark status bar icons for a light bar colour, else light icons. fullScreen: the
     * content is also laid out under the status bar.
     */
    public static void setLightStatusBar(Activity activity, boolean light, boolean fullScreen) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
        if (fullScreen) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
    }
}
