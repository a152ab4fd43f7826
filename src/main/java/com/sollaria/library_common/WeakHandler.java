package com.sollaria.library_common;

import android.os.Handler;

/**
 * The common library's name for the base module's WeakHandler.
 */
public class WeakHandler extends com.sollaria.module_base.base_util.WeakHandler {

    public WeakHandler(Handler.Callback callback) {
        super(callback);
    }
}
