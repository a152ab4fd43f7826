/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): only the members this app calls. */
package com.polidea.rxandroidble3.scan;

import android.os.ParcelUuid;

import java.util.List;

/** Matches advertisements that list a service UUID; a filter without one matches all. */
public class ScanFilter {
    private final ParcelUuid serviceUuid;

    private ScanFilter(ParcelUuid serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public boolean matches(ScanResult result) {
        if (serviceUuid == null) {
            return true;
        }
        List<ParcelUuid> uuids = result.getScanRecord().getServiceUuids();
        return uuids != null && uuids.contains(serviceUuid);
    }

    public android.bluetooth.le.ScanFilter toAndroid() {
        return new android.bluetooth.le.ScanFilter.Builder().setServiceUuid(serviceUuid).build();
    }

    public static class Builder {
        private ParcelUuid serviceUuid;

        public Builder setServiceUuid(ParcelUuid serviceUuid) {
            this.serviceUuid = serviceUuid;
            return this;
        }

        public ScanFilter build() {
            return new ScanFilter(serviceUuid);
        }
    }
}
