/*
 * A LoadSir loading state that shows the loading layout while leaving the success view visible.
 */
package com.sollaria.module_base.loadsir;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.sollaria.module_base.R;

public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_loading;
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean getSuccessVisible() {
        return true;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

}
