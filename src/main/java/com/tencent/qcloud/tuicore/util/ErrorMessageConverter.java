package com.tencent.qcloud.tuicore.util;

import android.text.TextUtils;

/**
 * Text shown for a failed IM or server request: its own description, or the code when it has
 * none.
 */
public class ErrorMessageConverter {

    public static String convertIMError(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        return "Error code: " + code;
    }
}
