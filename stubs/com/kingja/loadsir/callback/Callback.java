/* Stand-in for the LoadSir library (not served here): only the members this app calls. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * One page state (loading, empty, error...) shown in place of the content: its layout, whether
 * the content stays visible beneath it, and whether it keeps a tap from reloading.
 */
public abstract class Callback {
    /** The state's layout. */
    protected abstract int onCreateView();

    /** true consumes a tap on the state's view, so no reload starts. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }

    /** true keeps the content visible beneath the state's view. */
    public boolean getSuccessVisible() {
        return false;
    }
}
