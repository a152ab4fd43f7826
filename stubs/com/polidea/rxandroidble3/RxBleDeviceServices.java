/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): only the members this app calls. */
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothGattService;

import java.util.List;

/** The services a connected peripheral offers. */
public class RxBleDeviceServices {
    private final List<BluetoothGattService> services;

    RxBleDeviceServices(List<BluetoothGattService> services) {
        this.services = services;
    }

    public List<BluetoothGattService> getBluetoothGattServices() {
        return services;
    }
}
