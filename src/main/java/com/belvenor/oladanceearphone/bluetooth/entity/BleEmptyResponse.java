/*
 * Accepts any reply, including null, without parsing it.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public class BleEmptyResponse extends BleDataParsable {

    public BleEmptyResponse(byte[] data) {
        super(data);
    }

}
