/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): the GATT link under a connection, to the radio or to the earbuds stand-in. */
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothGattService;

import com.polidea.rxandroidble3.exceptions.BleDisconnectedException;

import java.util.List;
import java.util.UUID;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

interface GattIo {

    interface Listener {
        void onNotification(UUID characteristic, byte[] value);

        /** The link dropped after it was up. */
        void onDisconnected(BleDisconnectedException cause);
    }

    Completable connect(Listener listener);

    Single<List<BluetoothGattService>> discoverServices();

    Completable enableNotification(UUID characteristic);

    Single<byte[]> write(UUID characteristic, byte[] value);

    Single<Integer> requestMtu(int mtu);

    int getMtu();

    boolean requestConnectionPriority(int priority);

    /** Hangs up from the phone's side; no disconnection is reported back. */
    void disconnect();
}
