/*
 * Marker event posted on EventBus when the process comes to the foreground.
 */
package com.belvenor.oladanceearphone.application;

public class AppForegroundEvent {
}
