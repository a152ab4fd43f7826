/*
 * Mirrors RxBleClient.State one-to-one in the app's own enum, so callers can handle Bluetooth
 * readiness without the library type. from maps each library constant to the constant with the
 * same name.
 */
package com.belvenor.oladanceearphone.bluetooth;

import com.polidea.rxandroidble3.RxBleClient;

public enum BluetoothPermissionState {
    BLUETOOTH_NOT_AVAILABLE,
    LOCATION_PERMISSION_NOT_GRANTED,
    BLUETOOTH_NOT_ENABLED,
    LOCATION_SERVICES_NOT_ENABLED,
    READY;

    /**
     * Switching on a null state throws NullPointerException, and any library constant not listed
     * here leaves the result null.
     */
    public static BluetoothPermissionState from(RxBleClient.State state) {
        BluetoothPermissionState bluetoothState = null;
        switch (state) {
            case BLUETOOTH_NOT_AVAILABLE:
                bluetoothState = BLUETOOTH_NOT_AVAILABLE;
                break;
            case BLUETOOTH_NOT_ENABLED:
                bluetoothState = BLUETOOTH_NOT_ENABLED;
                break;
            case LOCATION_PERMISSION_NOT_GRANTED:
                bluetoothState = LOCATION_PERMISSION_NOT_GRANTED;
                break;
            case LOCATION_SERVICES_NOT_ENABLED:
                bluetoothState = LOCATION_SERVICES_NOT_ENABLED;
                break;
            case READY:
                bluetoothState = READY;
                break;
        }
        return bluetoothState;
    }
}
