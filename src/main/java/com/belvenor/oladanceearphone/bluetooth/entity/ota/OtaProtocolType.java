/*
 * Names the two protocol versions and gives each as the four-byte array to send. getVersion builds
 * a new array on each call, and the two arrays differ only in the last byte: 0x01 for V1 and 0x00
 * for V0.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

import com.blankj.utilcode.util.ArrayUtils;

public enum OtaProtocolType {

    /**
     * 通信协议版本号为v0.0.0.0
     */
    V0("0.0.0.0"),

    V1("0.0.0.1");

    private String version;

    OtaProtocolType(String version) {
        this.version = version;
    }

    public byte[] getVersion() {
        switch (this) {
            case V1:
                return ArrayUtils.newByteArray((byte) 0x00, (byte)0x00, (byte)0x00, (byte)0x01);
            case V0:
            // Any constant other than V1 falls through to the V0 bytes.
            default:
                return ArrayUtils.newByteArray((byte) 0x00, (byte)0x00, (byte)0x00, (byte)0x00);
        }
    }
}
