/*
 * Contract for messages written to the earphones, each supplying its raw byte payload.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public interface BleDataSendable {
    byte[] getBytesData();
}
