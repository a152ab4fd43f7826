/* Stand-in for the FastBle library (not served here): only the members this app calls. */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/** The app uses it for the adapter state only; it makes no connections through it. */
public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private Application context;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Disconnects what this library connected; the app connects nothing through it, so nothing is open. */
    public void disconnectAllDevice() {
    }
}
