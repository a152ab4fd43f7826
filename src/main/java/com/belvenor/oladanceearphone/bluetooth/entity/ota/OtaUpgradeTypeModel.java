/*
 * Carries an upgrade-type code, either parsed from a one-byte reply or set directly through
 * defaultModel with no payload.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

import com.belvenor.oladanceearphone.bluetooth.entity.BleDataParsable;

public class OtaUpgradeTypeModel extends BleDataParsable {
    private int type;

    public OtaUpgradeTypeModel(byte[] value) throws InstantiationException {
        super(value);
        throwInstantiationExceptionIfNotTargetLength(value, 1);
        // The byte is sign-extended, so values of 0x80 and above become negative ints; the
        // OtaUpgradeType codes 0x01 and 0x02 are unaffected.
        type = value[0];
    }

    private OtaUpgradeTypeModel(int type) {
        super(null);
        this.type = type;
    }

    public static OtaUpgradeTypeModel defaultModel(int type) {
        return new OtaUpgradeTypeModel(type);
    }

    @Override
    public String toString() {
        return "OtaUpgradeTypeModel{" +
                "type=" + type +
                '}';
    }
}
