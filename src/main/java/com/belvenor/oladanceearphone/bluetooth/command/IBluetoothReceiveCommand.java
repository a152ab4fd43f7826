/*
 * Lets a wrapper ask any parsed reply frame for its success flag and payload bytes.
 */
package com.belvenor.oladanceearphone.bluetooth.command;

public interface IBluetoothReceiveCommand {
    boolean isSuccess();

    byte[] getExtraData();
}
