/*
 * A LoadSir error state that shows the error layout and keeps the library's default tap handling.
 */
package com.sollaria.module_base.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.sollaria.module_base.R;

public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_error;
    }

}
