package com.sollaria.module_base.base_manage;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Operations on the app's open screens.
 */
public class ActivityUtil {

    /**
     * Finishes every open screen except those of the given class.
     */
    public static void finishExcept(Class<? extends Activity> keep) {
        ActivityUtils.finishOtherActivities(keep);
    }
}
