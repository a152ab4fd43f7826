/*
 * Lists, in call order, the fully qualified initializer class names that ModuleLifecycleConfig
 * instantiates by reflection.
 */
package com.sollaria.module_base.config;

/**
 * Description:<使用反射来加载所配置好的module的生命周期>
 */
public class ModuleLifecycleReflects {

    //公共层初始化类的全类名
    private static final String BaseInit = "com.sollaria.module_base.module.CommonModuleInit";


    public static String[] initModuleNames = {BaseInit};
}
