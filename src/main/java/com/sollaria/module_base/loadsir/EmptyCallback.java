/*
 * A LoadSir state that shows the empty layout. onReloadEvent returns false, so a tap falls through
 * to the reload listener.
 */
package com.sollaria.module_base.loadsir;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.sollaria.module_base.R;

public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_empty;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

}
