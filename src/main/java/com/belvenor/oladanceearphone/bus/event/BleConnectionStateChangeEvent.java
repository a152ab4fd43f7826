/*
 * Bus event carrying one BleConnectionStatus value, fixed at construction and returned unchanged
 * by getState.
 */
package com.belvenor.oladanceearphone.bus.event;

import com.belvenor.oladanceearphone.bluetooth.handler.BleConnectionStatus;

public class BleConnectionStateChangeEvent {

    private final BleConnectionStatus _state;

    public BleConnectionStateChangeEvent(BleConnectionStatus state) {
        _state = state;
    }

    public BleConnectionStatus getState() {
        return _state;
    }

}
