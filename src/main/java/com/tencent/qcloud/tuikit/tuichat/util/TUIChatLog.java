package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

/**
 * Log of the chat module; every tag gets the "TUIChat-" prefix.
 */
public class TUIChatLog {
    private static final String PRE = "TUIChat-";

    public static void v(String tag, String msg) {
        Log.v(PRE + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PRE + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PRE + tag, msg);
    }
}
