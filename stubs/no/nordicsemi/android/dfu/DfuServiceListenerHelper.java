/* Stand-in for the Nordic DFU library (its service can't reach a device under the test host): only the members this app calls. */
package no.nordicsemi.android.dfu;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the listeners that the DFU service (in the app's process) reports to. */
public final class DfuServiceListenerHelper {

    static final List<DfuProgressListenerAdapter> LISTENERS = new CopyOnWriteArrayList<>();

    private DfuServiceListenerHelper() {
    }

    public static void registerProgressListener(Context context, DfuProgressListenerAdapter listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregisterProgressListener(Context context, DfuProgressListenerAdapter listener) {
        LISTENERS.remove(listener);
    }
}
