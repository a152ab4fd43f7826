/*
 * Keeps raw bytes in both directions: a reply is stored as it is, and the int constructor builds a
 * one-byte request.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public class BleErrorLog extends BleDataParsable implements BleDataSendable {

    private byte[] data;

    public BleErrorLog(byte[] bytes) {
        super(bytes);
        data = bytes;
    }

    public BleErrorLog(int index) {
        super(null);
        // The cast keeps the low 8 bits, so index 256 sends 0.
        data = new byte[]{(byte) index};
    }

    @Override
    public byte[] getBytesData() {
        return data;
    }
}
