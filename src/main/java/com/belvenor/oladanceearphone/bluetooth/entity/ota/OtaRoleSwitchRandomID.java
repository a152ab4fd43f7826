/*
 * Holds a two-byte random ID from the device as a hex string. The ID stays null when the object is
 * built through defaultModel or the no-argument constructor.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDataParsable;

public class OtaRoleSwitchRandomID extends BleDataParsable {
    private String randomId = null;

    public OtaRoleSwitchRandomID(byte[] value) throws InstantiationException {
        super(value);
        throwInstantiationExceptionIfNotTargetLength(value, 2);
        // Two bytes such as {0x1A, 0x2B} become the uppercase string "1A2B".
        randomId = ConvertUtils.bytes2HexString(value);
    }

    public OtaRoleSwitchRandomID() {
        super(null);
    }

    public static OtaRoleSwitchRandomID defaultModel() {
        return new OtaRoleSwitchRandomID();
    }

    @Override
    public String toString() {
        return "OtaRoleSwitchRandomID{" +
                "randomId='" + randomId + '\'' +
                '}';
    }
}
