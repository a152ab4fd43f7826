/*
 * Keeps a received payload unchanged in the public data field; its sendable form is an empty byte
 * array.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public class BleNorInfo extends BleDataParsable implements BleDataSendable {
    public byte[] data;

    public BleNorInfo(byte[] bytes) {
        super(bytes);
        data = bytes;
    }


    @Override
    public byte[] getBytesData() {
        return new byte[0];
    }
}
