/*
 * Holds a 4-byte protocol version reply, which toString prints in hex.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDataParsable;

public class OtaProtocolVersion extends BleDataParsable {

    private final byte[] version;

    public OtaProtocolVersion(byte[] value) throws InstantiationException {
        super(value);
        throwInstantiationExceptionIfNotTargetLength(value, 4);
        // Keeps a reference to the caller's array rather than a copy, so later changes to that
        // array show through here.
        this.version = value;
    }

    @Override
    public String toString() {
        return "OtaProtocolVersion{" +
                "version=" + ConvertUtils.bytes2HexString(version) +
                '}';
    }
}
