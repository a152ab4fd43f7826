/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): only the members this app calls. */
package com.polidea.rxandroidble3.exceptions;

/** Base of every error the BLE library reports. */
public class BleException extends RuntimeException {

    public BleException() {
    }

    public BleException(String message) {
        super(message);
    }
}
