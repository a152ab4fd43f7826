/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.sdk.ota;

import com.bes.sdk.device.HmDevice;
import com.bes.sdk.utils.OTAStatus;

/** An OTA transfer's status reports. */
public interface OTATask {

    interface StatusListener {
        void onOTAStatusChanged(OTAStatus status, HmDevice device);

        /** Percent of the image the device has checked in. */
        void onOTAProgressChanged(int progress, HmDevice device);
    }
}
