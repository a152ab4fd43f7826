/*
 * Picks compact or full layout resources from the app screen height in pixels, choosing the full
 * layout only when the height exceeds the threshold.
 */
package com.belvenor.oladanceearphone.util;

import com.blankj.utilcode.util.ScreenUtils;
import com.belvenor.oladanceearphone.R;

/**
 * 管理手机适配的工具类
 */
public class ScreenAdapterUtils {

    public static int getHomeFragment() {
        int height = ScreenUtils.getAppScreenHeight();
        // A height of exactly 1920 still picks the small layout; 1921 picks the full one.
        return height > 1920 ? R.layout.fragment_home :
                R.layout.fragment_home_small;
    }

    public static int getHomeDeviceView() {
        int height = ScreenUtils.getAppScreenHeight();
        return height > 1920 ? R.layout.view_home_dev :
                R.layout.view_home_dev_small;
    }

    public static int getHomeRunnerDeviceView() {
        int height = ScreenUtils.getAppScreenHeight();
        return height > 1920 ? R.layout.view_home_dev_runner :
                R.layout.view_home_dev_runner_small;
    }


    public static int getHomeBtnDeviceView() {
        int height = ScreenUtils.getAppScreenHeight();
        return height > 1920 ? R.layout.view_home_dev_btn :
                R.layout.view_home_dev_btn_small;
    }

    public static int getProtectView() {
        int height = ScreenUtils.getAppScreenHeight();
        // This screen uses a higher cutoff of 2000, so a 1950-pixel screen gets the full home
        // layouts but the small protect layout.
        return height > 2000 ? R.layout.act_ble_set_protect :
                R.layout.act_ble_set_protect_small;
    }

}
