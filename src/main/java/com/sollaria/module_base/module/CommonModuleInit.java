package com.sollaria.module_base.module;

import android.app.Application;

import com.sollaria.module_base.BaseApplication;
import com.tencent.mmkv.MMKV;

/**
 * The base module's initialiser, loaded by name from ModuleLifecycleReflects.
 */
public class CommonModuleInit implements IModuleInit {

    /**
     * The key-value store BaseSessionManager and the chat kit read must be open before either
     * runs.
     */
    @Override
    public boolean onInitAhead(Application application) {
        MMKV.initialize(application);
        return true;
    }

    @Override
    public boolean onInitAfter(BaseApplication application) {
        return true;
    }
}
