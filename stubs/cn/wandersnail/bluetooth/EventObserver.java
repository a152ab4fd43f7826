/* Stand-in for the wandersnail Bluetooth (SPP) library (not served here): only the members this app calls. */
package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Events of a connection. Only methods marked with {@link cn.wandersnail.commons.observer.Observe}
 * are called, on the thread {@link cn.wandersnail.commons.poster.RunOn} names.
 */
public interface EventObserver {

    /** Data read from the device. */
    default void onRead(BluetoothDevice device, UUIDWrapper uuid, byte[] value) {
    }

    /** 0 disconnected, 1 connecting, 2 pairing, 3 paired, 4 connected, 5 released. */
    default void onConnectionStateChanged(BluetoothDevice device, UUIDWrapper uuid, int state) {
    }
}
