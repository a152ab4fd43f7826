/* Stand-in for the wandersnail Bluetooth (SPP) library (not served here): only the members this app calls. */
package cn.wandersnail.bluetooth;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps one SPP connection per address and service UUID. */
public class BTManager {
    public static boolean isDebugMode;

    private static final BTManager INSTANCE = new BTManager();

    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    private Application application;

    private BTManager() {
    }

    public static BTManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Application application) {
        this.application = application;
    }

    private static String key(String address, UUIDWrapper uuidWrapper) {
        return address + "/" + uuidWrapper.getUuid();
    }

    /**
     * A new connection (not yet connecting); one already made for the same address and UUID is
     * released first. Null without initialize, without a Bluetooth adapter, or for an invalid address.
     */
    public Connection createConnection(String address, UUIDWrapper uuidWrapper, EventObserver observer) {
        if (application == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            return null;
        }
        releaseConnection(address, uuidWrapper);
        Connection connection = new Connection(adapter, address, uuidWrapper, observer);
        connections.put(key(address, uuidWrapper), connection);
        return connection;
    }

    public void releaseConnection(String address, UUIDWrapper uuidWrapper) {
        if (address == null) {
            return;
        }
        Connection connection = connections.remove(key(address, uuidWrapper));
        if (connection != null) {
            connection.release();
        }
    }
}
