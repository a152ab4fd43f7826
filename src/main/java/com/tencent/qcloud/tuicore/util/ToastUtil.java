/*
 * Shows short or long toasts, handing each to BackgroundTasks to run on the UI thread.
 */
package com.tencent.qcloud.tuicore.util;

import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUILogin;

/**
 * Toasts of the kit, shown on the main thread whatever thread asks.
 */
public class ToastUtil {

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    /**
     * The toast is built inside the Runnable, so Toast is only touched on the UI thread.
     */
    private static void show(final String message, final int duration) {
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TUILogin.getAppContext(), message, duration).show();
            }
        });
    }
}
