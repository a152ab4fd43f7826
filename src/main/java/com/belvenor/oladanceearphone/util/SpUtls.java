/*
 * Keeps app settings in one SharedPreferences file named "ola_hy", read and written through static
 * helpers keyed by the string constants declared here. The file is opened on first use from the
 * application context and the handle is reused by every later call. Each write opens its own
 * editor and saves through apply(), so the in-memory value changes at once and reaches disk later.
 * Reads return a fixed fallback for a key that was never stored, and each getter has its own
 * fallback.
 */
package com.belvenor.oladanceearphone.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvenor.oladanceearphone.application.AppApplication;

public class SpUtls {

    /**
     * Cached handle shared by all callers; it stays null until getSp first runs.
     */
    static SharedPreferences sp;

    public static final String KEY_BIND_BTN_DEVICE = "KEY_BIND_BTN_DEVICE";
    public static final String KEY_CURRENT_DEV = "KEY_CURRENT_DEV";

    public static final String KEY_FIRST_MAIN = "KEY_FIRST_MAIN";
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    public static final String KEY_REMEMBER_CODE = "KEY_REMEMBER_CODE";
    /**
     * The stored key text is "KEY_USERT", not the constant's name, and saved data can only be
     * found under that exact string.
     */
    public static final String KEY_USER = "KEY_USERT";
    public static final String KEY_LAST_DEVICE = "KEY_LAST_DEVICE";
    public static final String KEY_LAST_DEVICE_ID = "KEY_LAST_DEVICE_ID";

    /**
     * The stored key text is "KEY_FIRST_TIP", which differs from the constant's name.
     */
    public static final String KEY_SHOW_TIP = "KEY_FIRST_TIP";

    public static final String KEY_Single_TIP = "KEY_Single_TIP";

    //设置的语言标识单独存
    public static final String KEY_LAST_LANG = "KEY_LAST_LANG";

    public static final String KEY_SET_LANG = "KEY_SET_LANG";

    //判断应用关闭后再次打开系统默认语言和设置的语言是否一致，如果不一致，那么就需要切换；如果一致，不需要切换
    public static final String KEY_LANG_POS = "KEY_LANG_POS";




    //设置里面的eq图片存储单独存
    //1,2,3,4,5
    public static  final String KEY_DEV_EQ = "KEY_DEV_EQ";

    public static  final String KEY_DEV_EQ_POS = "KEY_DEV_EQ_POS";

    /**
     * The left and right key texts differ in the case of their last word, and preference keys are
     * case-sensitive.
     */
    public static final String KEY_DEV_Charging_Status_Left = "KEY_DEV_Charging_Status_left";//左/右耳机充电状态 true为正在充电，false为未充电
    public static final String KEY_DEV_Charging_Status_Right = "KEY_DEV_Charging_Status_Right";//左/右耳机充电状态 true为正在充电，false为未充电

    // 是否使用自定义图片
    public static final String KEY_USE_PHOTO = "KEY_USE_PHOTO";

    public static final  String KEY_DEV_COLOR = "KEY_DEV_COLOR";

    //自定义图片耳机颜色和展示的图片随着配置文件配置，图片单独保存在本地

    public static final  String KEY_ANT_ACT_OPEN = "KEY_ANT_ACT_OPEN";

    public static final  String KEY_ANT_ACT_OPEN_MODEL = "KEY_ANT_ACT_OPEN_MODEL";

    public static final String UPDATE_APP_RECORDER="UPDATE_APP_RECORDER";

    //获取设备超时次数
    public static final String DEVICE_TIMEOUT_COUNT = "DEVICE_TIMEOUT_COUNT";
    public static final String ota_error_whole_crc = "ota_error_whole_crc";//存储全局包校验失败抛出的异常





    /**
     * AppApplication.app must already be set when this first runs, because the preferences file is
     * opened from it.
     */
    private static SharedPreferences getSp() {
        if (sp == null) {
            sp = AppApplication.app.getSharedPreferences("ola_hy", Context.MODE_PRIVATE);
        }
        return sp;
    }

    public static void put(String key, int value) {
        if (getSp() != null) {
            getSp().edit().putInt(key, value).apply();
        }
    }

    public static void put(String key, long value) {
        if (getSp() != null) {
            getSp().edit().putLong(key, value).apply();
        }
    }

    public static void put(String key, boolean value) {
        if (getSp() != null) {
            getSp().edit().putBoolean(key, value).apply();
        }
    }

    public static void put(String key, String value) {
        if (getSp() != null) {
            getSp().edit().putString(key, value).apply();
        }
    }


    /**
     * Returns "" when the key is absent; getString throws ClassCastException if the key holds a
     * value of another type.
     */
    public static String get(String key) {
        String value = "";
        if (getSp() != null) {
            value = getSp().getString(key, "");
        }
        return value;
    }


    /**
     * The fallback is 0, so a stored 0 and a missing key look the same to callers.
     */
    public static int getInt(String key) {
        int value = 0;
        if (getSp() != null) {
            value = getSp().getInt(key, 0);
        }
        return value;
    }

    /**
     * The fallback is -1, so callers can tell an unset key apart as long as -1 is never stored.
     */
    public static int getIntByDefault(String key) {
        int value = -1;
        if (getSp() != null) {
            value = getSp().getInt(key, -1);
        }
        return value;
    }

    public static boolean getBool(String key) {
        boolean value = false;
        if (getSp() != null) {
            value = getSp().getBoolean(key, false);
        }
        return value;
    }

    /**
     * Uses the same -1 fallback as getIntByDefault, so -1 means no colour has been saved.
     */
    public static int getDeviceColor(String key) {
        int value = -1;
        if (getSp() != null) {
            value = getSp().getInt(key, -1);
        }
        return value;
    }
}
