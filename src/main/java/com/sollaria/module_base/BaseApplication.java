package com.sollaria.module_base;

import android.app.Application;

import com.sollaria.module_base.config.ModuleLifecycleConfig;

/**
 * Application base of the modules: keeps the instance for code without a context and runs the
 * module initialisers listed in ModuleLifecycleReflects around its own start.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ModuleLifecycleConfig.getInstance().initModuleAhead(this);
        ModuleLifecycleConfig.getInstance().initModuleAfter(this);
    }
}
