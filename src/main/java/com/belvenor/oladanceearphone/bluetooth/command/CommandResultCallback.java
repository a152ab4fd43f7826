/*
 * Receives the outcome of one command: a parsed result model on success, or the timeout, failure
 * or parsing exception otherwise.
 */
package com.belvenor.oladanceearphone.bluetooth.command;

import com.belvenor.oladanceearphone.bluetooth.entity.BleDataParsable;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdException;

public interface CommandResultCallback<T extends BleDataParsable> {
    void onSuccess(T resultDataModel);

    void onError(BluetoothCmdException bluetoothCommandException);
}
