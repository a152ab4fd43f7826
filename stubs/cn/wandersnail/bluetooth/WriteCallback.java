/* Stand-in for the wandersnail Bluetooth (SPP) library (not served here): only the members this app calls. */
package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothDevice;

/** Outcome of one write, on the connection's writer thread. */
public interface WriteCallback {
    void onWrite(BluetoothDevice device, String tag, byte[] value, boolean result);
}
