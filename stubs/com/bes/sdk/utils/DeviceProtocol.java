/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.sdk.utils;

/** How the phone reaches a device. */
public enum DeviceProtocol {
    PROTOCOL_SPP,
    PROTOCOL_BLE
}
