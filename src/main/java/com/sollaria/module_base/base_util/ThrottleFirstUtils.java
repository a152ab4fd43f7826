package com.sollaria.module_base.base_util;

import android.os.SystemClock;

/**
 * Click guard shared by the whole app: only the first call in each 500 ms window passes.
 */
public class ThrottleFirstUtils {
    private static final long WINDOW_MS = 500;
    private static long lastPass = -WINDOW_MS;

    public static synchronized boolean isThrottleFirst() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastPass < WINDOW_MS) {
            return false;
        }
        lastPass = now;
        return true;
    }
}
