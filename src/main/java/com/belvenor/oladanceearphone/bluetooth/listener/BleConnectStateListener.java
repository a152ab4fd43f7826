/*
 * Callbacks for each stage of a BLE scan and connection: scanning, connecting, their timeouts, a
 * failed connect, success and disconnect.
 */
package com.belvenor.oladanceearphone.bluetooth.listener;

public interface BleConnectStateListener {

    void onScanning();

    void onScanningTimeout();

    void onConnecting();

    void onConnectingTimeout();

    void onConnectFailed();

    void onConnected();

    void onDisConnect();
}
