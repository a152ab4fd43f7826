/*
 * Empty event class; posting an instance signals by type alone.
 */
package com.belvenor.oladanceearphone.bus.event;

public class UserInvalidEvent {
}
