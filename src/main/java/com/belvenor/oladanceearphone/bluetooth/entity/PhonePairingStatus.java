/*
 * Int codes for the earbud's pairing and connection state with the phone. They form a
 * source-retained IntDef, so only lint checks them.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 手机配对状态
 *
 */
@IntDef({
        // The codes run from 0 to 4 with no gaps, from discoverable and connectable through to
        // neither discoverable nor reconnectable.
        PhonePairingStatus.DISCOVERABLE_AND_CONNECTABLE,
        PhonePairingStatus.CONNECTING,
        PhonePairingStatus.ALREADY_CONNECTED,
        PhonePairingStatus.NOT_DISCOVERABLE_AND_CONNECTABLE,
        PhonePairingStatus.UNDISCOVERABLE_AND_UNCONNECTABLE})
@Retention(RetentionPolicy.SOURCE)
public @interface PhonePairingStatus {
    /**
     * 可发现并可连接
     */
    int DISCOVERABLE_AND_CONNECTABLE = 0;

    /**
     * 正在连接
     */
    int CONNECTING = 1;

    /**
     * 已连接
     */
    int ALREADY_CONNECTED = 2;

    /**
     * 不可被发现，可重连
     */
    int NOT_DISCOVERABLE_AND_CONNECTABLE = 3;

    /**
     * 不可被发现，不可重连
     */
    int UNDISCOVERABLE_AND_UNCONNECTABLE = 4;
}
