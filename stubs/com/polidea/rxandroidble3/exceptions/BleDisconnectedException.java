/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): only the members this app calls. */
package com.polidea.rxandroidble3.exceptions;

/** The link to a peripheral was lost, or could not be made; status is the GATT status code. */
public class BleDisconnectedException extends BleException {
    public final String bluetoothDeviceAddress;
    public final int state;

    public BleDisconnectedException(String bluetoothDeviceAddress, int state) {
        super("Disconnected from " + bluetoothDeviceAddress + " with status " + state);
        this.bluetoothDeviceAddress = bluetoothDeviceAddress;
        this.state = state;
    }
}
