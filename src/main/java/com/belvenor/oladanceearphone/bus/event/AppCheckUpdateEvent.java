/*
 * Empty event class whose type alone carries the signal; it holds no data.
 */
package com.belvenor.oladanceearphone.bus.event;

public class AppCheckUpdateEvent {
}
