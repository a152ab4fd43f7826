/*
 * Lists the sound effect modes with their numeric codes. Each mode maps to string resources for a
 * title and a description. Each mode is also sent to the device as a one-byte command payload.
 */
package com.belvenor.oladanceearphone.ui.product.soundeffect;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDataSendable;

public enum SoundEffectType implements BleDataSendable {
    DEFAULT(0),             // 默认
    VOICE_ENHANCEMENT(1),   // 人声增强
    CUSTOM(2),              // 自定义
    BASS(3);               // 低频增强

    private final int mode;

    SoundEffectType(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Linear search over all modes; an unknown code such as 7 returns DEFAULT instead of null.
     */
    public static SoundEffectType from(int mode) {
        for (SoundEffectType type : values()) {
            if (type.mode == mode) {
                return type;
            }
        }
        return DEFAULT;
    }

    public int getTitle() {
        // The default branch covers DEFAULT.
        switch (this) {
            case VOICE_ENHANCEMENT: return R.string.eff_type_t1;
            case CUSTOM: return R.string.eff_type_t2;
            case BASS: return R.string.eff_type_t3;
            default: return R.string.eff_type_t0;
        }
    }

    public int getDesc() {
        switch (this) {
            case VOICE_ENHANCEMENT: return R.string.eff_type_m1;
            case CUSTOM: return R.string.eff_type_m2;
            case BASS: return R.string.eff_type_m3;
            default: return R.string.eff_type_m0;
        }
    }

    /**
     * Only CUSTOM has a further settings page.
     */
    public boolean hasChildrenPage() {
        return this == CUSTOM;
    }

    @Override
    public byte[] getBytesData() {
        // The cast keeps the low 8 bits; codes 0 to 3 fit, so BASS sends {3}.
        return new byte[]{(byte) mode};
    }
}
