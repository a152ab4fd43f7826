/*
 * Holds a device MAC address as a hex string, either decoded from a 6-byte payload or given
 * directly, and turns it back into bytes for sending.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.blankj.utilcode.util.ConvertUtils;

public class BleMacAddress extends BleDataParsable implements BleDataSendable {

    private final String value;

    // 用于默认访问
    private BleMacAddress() {
        super(null);
        this.value = "";
    }

    public BleMacAddress(String value) {
        super(null);
        this.value = value;
    }

    public BleMacAddress(byte[] bytes) throws InstantiationException {
        super(bytes);
        if (bytes == null || bytes.length != 6) {
            throw new InstantiationException();
        }
        this.value = ConvertUtils.bytes2HexString(bytes);
    }

    public String getValue() {
        return value;
    }

    @Override
    public byte[] getBytesData() {
        // Colons are removed first, so colon-separated and plain hex strings encode to the same
        // bytes.
        return ConvertUtils.hexString2Bytes(this.value.replaceAll(":", ""));
    }

}
