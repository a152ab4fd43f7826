/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): only the members this app calls. */
package com.polidea.rxandroidble3.exceptions;

/** A scan that could not start; the reason says why. */
public class BleScanException extends BleException {
    public static final int BLUETOOTH_CANNOT_START = 0;
    public static final int BLUETOOTH_DISABLED = 1;
    public static final int BLUETOOTH_NOT_AVAILABLE = 2;
    public static final int LOCATION_PERMISSION_MISSING = 3;
    public static final int LOCATION_SERVICES_DISABLED = 4;
    /** The system scanner refused; the message carries its error code. */
    public static final int SCAN_FAILED = 5;

    private final int reason;

    public BleScanException(int reason) {
        this(reason, "Scan failed, reason " + reason);
    }

    public BleScanException(int reason, String message) {
        super(message);
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}
