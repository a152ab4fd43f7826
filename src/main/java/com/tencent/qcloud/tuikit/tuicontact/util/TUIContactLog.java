package com.tencent.qcloud.tuikit.tuicontact.util;

import android.util.Log;

/**
 * Log lines of the contact module, tagged with its name.
 */
public class TUIContactLog {
    private static final String PREFIX = "TUIContact-";

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
