/*
 * Opens system settings screens for Bluetooth, location and this app's permission details,
 * starting each one through ActivityUtils.
 */
package com.belvenor.oladanceearphone.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

public class AppActivityUtil {
    /**
     * 跳转到系统蓝牙设置页面
     */
    public static void toSystemBluetoothSettings() {
        ActivityUtils.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    /**
     * 跳转到系统位置设置页面
     */
    public static void toSystemLocationSettings() {
        ActivityUtils.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void toSystemPermissionSettings() {
        // The "package:" URI tells the details screen which app to show, here the running app's
        // own package.
        Uri packageURI = Uri.parse("package:" + AppUtils.getAppPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        ActivityUtils.startActivity(intent);
    }

}
