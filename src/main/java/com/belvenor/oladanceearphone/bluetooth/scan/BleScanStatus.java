/*
 * Scan states that can each carry a BleSystemData; since enum constants are singletons, data set
 * on a state is shared by everyone using it.
 */
package com.belvenor.oladanceearphone.bluetooth.scan;

import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;

public enum  BleScanStatus {
    READY, START, TIMEOUT,SUCCESS;

    private BleSystemData _bleSystemData;

    public BleSystemData getBleSystemData() {
        return _bleSystemData;
    }

    public void setBleSystemData(BleSystemData bleSystemData) {
        _bleSystemData = bleSystemData;
    }
}
