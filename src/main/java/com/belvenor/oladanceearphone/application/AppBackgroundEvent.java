/*
 * Marker event posted on EventBus when the process goes to the background.
 */
package com.belvenor.oladanceearphone.application;

public class AppBackgroundEvent {
}
