/*
 * Wraps a device reply as text, converting all its bytes with ConvertUtils.bytes2String; a null
 * reply throws InstantiationException.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.blankj.utilcode.util.ConvertUtils;

public class BleDeviceInfoExtra2 extends BleDataParsable {

    private final String info;

    public BleDeviceInfoExtra2(byte[] data) throws InstantiationException {
        super(data);
        throwInstantiationExceptionIfNull(data);
        this.info = ConvertUtils.bytes2String(data);
    }

    public String getInfo() {
        return info;
    }
}
