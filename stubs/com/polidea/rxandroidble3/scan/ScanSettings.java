/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): only the members this app calls. */
package com.polidea.rxandroidble3.scan;

/** Scan mode and callback type, with the values of Android's own scan settings. */
public class ScanSettings {
    public static final int SCAN_MODE_LOW_LATENCY = android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_LATENCY;
    public static final int CALLBACK_TYPE_ALL_MATCHES = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES;

    private final int scanMode;
    private final int callbackType;

    private ScanSettings(int scanMode, int callbackType) {
        this.scanMode = scanMode;
        this.callbackType = callbackType;
    }

    public android.bluetooth.le.ScanSettings toAndroid() {
        return new android.bluetooth.le.ScanSettings.Builder().setScanMode(scanMode).setCallbackType(callbackType).build();
    }

    public static class Builder {
        private int scanMode = android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_POWER;
        private int callbackType = CALLBACK_TYPE_ALL_MATCHES;

        public Builder setScanMode(int scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public Builder setCallbackType(int callbackType) {
            this.callbackType = callbackType;
            return this;
        }

        public ScanSettings build() {
            return new ScanSettings(scanMode, callbackType);
        }
    }
}
