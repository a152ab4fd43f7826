package com.draletec.yutils;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Entry of the yutils helpers; init hands the application to the utility library that tracks the
 * open screens for ActivityUtil.
 */
public class YUtils {

    public static void init(Application application) {
        Utils.init(application);
    }
}
