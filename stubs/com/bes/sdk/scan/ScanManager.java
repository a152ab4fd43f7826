/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.sdk.scan;

import com.bes.sdk.device.HmDevice;

import java.util.Collection;

/** Looks for devices over the protocols a collection contains (only contains() is asked). */
public interface ScanManager {

    interface ScanListener {
        void onScanResult(HmDevice device);

        void onDeviceOffline(HmDevice device);

        void onScanFailed(String message);
    }

    void startScan(Collection protocols, ScanListener listener, String nameFilter);

    void stopScan(Collection protocols);
}
