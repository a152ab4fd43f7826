/*
 * Carries the device name as text in both directions: the byte constructor decodes a reply with
 * ConvertUtils.bytes2String, and getBytesData encodes the stored text with
 * ConvertUtils.string2Bytes for sending.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.blankj.utilcode.util.ConvertUtils;

public class BleDeviceName extends BleDataParsable implements BleDataSendable {

    private final String value;

    /**
     * Private, so outside code must give either a name or reply bytes.
     */
    private BleDeviceName() {
        super(null);
        value = "";
    }

    public BleDeviceName(String value) {
        super(null);
        this.value = value;
    }

    public BleDeviceName(byte[] bytes) throws InstantiationException {
        super(bytes);
        if (bytes == null) {
            throw new InstantiationException();
        }
        value = ConvertUtils.bytes2String(bytes);
    }

    public String getValue() {
        return value;
    }

    @Override
    public byte[] getBytesData() {
        return ConvertUtils.string2Bytes(value);
    }
}
