/*
 * Checked throwable for connection problems; it carries one BleConnectionStatus value, read
 * through getType, naming the state involved.
 */
package com.belvenor.oladanceearphone.bluetooth.exception;

import com.belvenor.oladanceearphone.bluetooth.handler.BleConnectionStatus;

public class BluetoothConnectException extends Throwable {

    private final BleConnectionStatus type;

    public BluetoothConnectException(BleConnectionStatus type) {
        this.type = type;
    }

    public BleConnectionStatus getType() {
        return type;
    }
}
