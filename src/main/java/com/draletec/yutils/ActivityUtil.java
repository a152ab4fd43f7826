package com.draletec.yutils;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Screen helpers that need no context: they start from, and return, the screen in front.
 */
public class ActivityUtil {

    public static void start(Class<? extends Activity> cls) {
        ActivityUtils.startActivity(cls);
    }

    public static void start(Class<? extends Activity> cls, Bundle extras) {
        ActivityUtils.startActivity(extras, cls);
    }

    public static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }
}
