/*
 * Contract for per-module setup, split into an early phase and a late phase.
 */
package com.sollaria.module_base.module;

import android.app.Application;

import com.sollaria.module_base.BaseApplication;

public interface IModuleInit {

    /**
     * 初始化先手
     */
    boolean onInitAhead(Application application);

    /**
     * 初始化后手
     */
    boolean onInitAfter(BaseApplication application);
}
