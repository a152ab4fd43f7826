/*
 * Forwards each view click to a Listener together with the fixed source id given at construction,
 * so a single receiver can tell several click sources apart.
 */
package com.sollaria.module_base.generated.callback;

// 1: toolbarViewModel
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }

}
