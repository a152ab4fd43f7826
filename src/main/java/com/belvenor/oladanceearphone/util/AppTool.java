/*
 * Resolves generic type arguments into concrete Class objects by reflection, and reads the build
 * channel from the manifest metadata. Channel lookup falls back to a default value when the
 * metadata cannot be read.
 */
package com.belvenor.oladanceearphone.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.belvenor.oladanceearphone.application.AppApplication;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class AppTool {

    public static Class<?> getInterfaceT(Object o, int i) {
        // The same i selects both the implemented interface and its type argument, so i=1 reads
        // the second argument of the second interface. A non-parameterized interface at that slot
        // fails the cast with ClassCastException.
        ParameterizedType parameterizedType = (ParameterizedType) o.getClass().getGenericInterfaces()[i];
        Type type = parameterizedType.getActualTypeArguments()[i];
        return checkType(type, i);
    }

    public static Class<?> getClassT(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        // Only a subclass that extends a parameterized superclass gets past this check. A raw or
        // plain superclass is rejected.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, but <"
                    + type + "> is of type " + (type == null ? "null" : type.getClass()
                    .getName()));
        }
        Type param = ((ParameterizedType) type).getActualTypeArguments()[i];
        return checkType(param, i);
    }

    private static Class<?> checkType(Type type, int i) {
        Class<?> tp;
        if (type instanceof Class) {
            tp = (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            // Unwraps nested generics with the same index. For example, List<User> with i=0
            // resolves to User. Wildcards, type variables and generic arrays reach the else branch
            // and throw.
            tp = checkType(((ParameterizedType) type).getActualTypeArguments()[i], i);
        } else {
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, but <"
                    + type + "> is of type " + (type == null ? "null" : type.getClass()
                    .getName()));
        }
        return tp;
    }


    public static String getChannelByMeta() {
        try {
            if (AppApplication.app.getPackageManager() != null && AppApplication.app.getPackageName() != null) {
                ApplicationInfo appInfo = AppApplication.app.getPackageManager().
                        getApplicationInfo(AppApplication.app.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    LogUtils.i("渠道号：" + appInfo.metaData.getString("CHANNEL"));
                    // Returns null when the metadata exists but has no CHANNEL entry.
                    return appInfo.metaData.getString("CHANNEL");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Used when the package manager or metadata is unavailable, or when the lookup throws.
        return "guanfang";
    }

    /**
     * 是否是谷歌渠道打包
     */
    public static boolean isGooglePlay() {
        // TextUtils.equals is null-safe, so a missing CHANNEL simply yields false.
        return TextUtils.equals(getChannelByMeta(), "googleplay");
    }

}
