/*
 * Runs each configured module initializer through two lifecycle steps, using class names from
 * ModuleLifecycleReflects, through one shared instance; nothing here enforces that initModuleAhead
 * runs before initModuleAfter.
 */
package com.sollaria.module_base.config;

import android.app.Application;

import com.sollaria.module_base.BaseApplication;
import com.sollaria.module_base.module.IModuleInit;

/**
 * Description:<Module生命周期分发>
 *
 * SingleHolder 单例模式实现
 */
public class ModuleLifecycleConfig {

    private ModuleLifecycleConfig() {
    }

    public static ModuleLifecycleConfig getInstance() {
        return ModuleLifecycleConfig.SingleHolder.instance;
    }

    private static class SingleHolder {
        private static ModuleLifecycleConfig instance = new ModuleLifecycleConfig();
    }

    //module的生命周期(初始化前)
    public void initModuleAhead(Application application) {
        for (String moduleInitName : ModuleLifecycleReflects.initModuleNames) {
            try {
                Class<?> aClass = Class.forName(moduleInitName);
                // Each pass builds a fresh object through the public no-argument constructor, so
                // state set in onInitAhead is not seen by the object that later gets onInitAfter.
                Object obj = aClass.newInstance();
                ((IModuleInit) obj).onInitAhead(application);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                // A missing or uninstantiable class is printed and skipped and the loop goes on; a
                // class not implementing IModuleInit throws an uncaught ClassCastException.
                e.printStackTrace();
            }
        }
    }

    //module的生命周期(初始化后)
    public void initModuleAfter(BaseApplication application) {
        for (String moduleInitName : ModuleLifecycleReflects.initModuleNames) {
            try {
                Class<?> aClass = Class.forName(moduleInitName);
                Object obj = aClass.newInstance();
                ((IModuleInit) obj).onInitAfter(application);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
    
}
