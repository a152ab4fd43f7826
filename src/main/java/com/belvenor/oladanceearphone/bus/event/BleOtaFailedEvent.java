/*
 * Empty event with no fields; only its type carries meaning.
 */
package com.belvenor.oladanceearphone.bus.event;

public class BleOtaFailedEvent {

    public BleOtaFailedEvent() {

    }

}
