/*
 * Parses a single-byte reply into a SoundEffectType through SoundEffectType.from; the other
 * constructor wraps an existing value, and nothing here encodes it for sending.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.belvenor.oladanceearphone.ui.product.soundeffect.SoundEffectType;

public class BleEqType extends BleDataParsable {

    private final SoundEffectType value;

    public BleEqType(SoundEffectType value) {
        super(null);
        this.value = value;
    }

    public BleEqType(byte[] bytes) throws InstantiationException {
        super(bytes);
        throwInstantiationExceptionIfNotTargetLength(bytes, 1);
        value = SoundEffectType.from(bytes[0]);
    }

    public SoundEffectType getValue() {
        return value;
    }
}
