/*
 * Callbacks that report either that BLE use can proceed or which requirement is missing: Bluetooth
 * off or unavailable, location permission, or location services.
 */
package com.belvenor.oladanceearphone.bluetooth.listener;

public interface BleRequestPermissionListener {

    void onReady();

    void onBluetoothNotEnable();

    void onBluetoothNotAvailable();

    void onLocationPermissionNotGranted();

    void onLocationServicesNotEnable();

}
