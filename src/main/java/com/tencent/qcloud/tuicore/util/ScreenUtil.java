/*
 * Converts dp sizes to pixels and reads the screen width.
 */
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Size conversions with the display density of the system.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Uses the system density, needing no Context: 10 dp at density 2.75 is 27.5, rounded to 28.
     */
    public static int getPxByDp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dip2px(float dpValue) {
        return getPxByDp(dpValue);
    }
}
