package com.tencent.qcloud.tuikit.tuichat.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * Whether the app holds the permission; nothing is asked here.
     */
    public static boolean getPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
