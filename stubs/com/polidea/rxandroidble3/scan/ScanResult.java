/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): only the members this app calls. */
package com.polidea.rxandroidble3.scan;

import com.polidea.rxandroidble3.RxBleDevice;

/** One advertisement seen: who sent it, how strong, and what it held. */
public class ScanResult {
    private final RxBleDevice bleDevice;
    /** The app sorts results by this field's name. */
    private final int rssi;
    private final ScanRecord scanRecord;

    public ScanResult(RxBleDevice bleDevice, int rssi, ScanRecord scanRecord) {
        this.bleDevice = bleDevice;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public RxBleDevice getBleDevice() {
        return bleDevice;
    }

    public int getRssi() {
        return rssi;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }
}
