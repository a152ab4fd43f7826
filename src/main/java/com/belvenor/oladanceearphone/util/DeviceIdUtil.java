package com.belvenor.oladanceearphone.util;

import android.content.Context;
import android.provider.Settings;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.UUID;

/**
 * Id of this phone, sent with logs, feedback and statistics.
 */
public class DeviceIdUtil {
    private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    /**
     * The Android id of this phone, or a new random id where the system has none.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.isEmpty(androidId)) {
            return UUID.randomUUID().toString().replace("-", "");
        }
        return androidId;
    }

    public static String getDeviceIdIfNeed() {
        return getDeviceIdIfNeed(com.blankj.utilcode.util.Utils.getApp());
    }

    /**
     * The id stored on first use, so it stays the same across calls and launches.
     */
    public static String getDeviceIdIfNeed(Context context) {
        String id = SPUtils.getInstance().getString(KEY_DEVICE_ID);
        if (StringUtils.isEmpty(id)) {
            id = getDeviceId(context);
            SPUtils.getInstance().put(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
