/*
 * Int codes for whether the firmware can be upgraded, as a lint-checked IntDef.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 是否可升级
 *
 */
@IntDef({
        // 0 means upgradable and 1 means not, so these must not be read as a boolean where nonzero
        // means yes.
        UpgradeStatus.CAN_BE_UPGRADED,
        UpgradeStatus.CANNOT_UPGRADE})
@Retention(RetentionPolicy.SOURCE)
public @interface UpgradeStatus {
    /**
     * 可升级
     */
    int CAN_BE_UPGRADED = 0;

    /**
     * 不可升级
     */
    int CANNOT_UPGRADE = 1;
}
