/*
 * Empty placeholder event with no data; only its type is seen.
 */
package com.belvenor.oladanceearphone.bus.event;

/**
 * 虚拟event对象
 */
public class DummyEvent {

    public DummyEvent() {
    }

}
