/*
 * Empty event with no fields; receivers react to its type alone.
 */
package com.belvenor.oladanceearphone.bus.event;

public class BleLocationNotEnableEvent {

    public BleLocationNotEnableEvent() {
    }

}
