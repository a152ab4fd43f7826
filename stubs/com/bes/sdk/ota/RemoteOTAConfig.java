/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.sdk.ota;

/** Where the firmware image lies. */
public class RemoteOTAConfig {
    private String mLocalPath;

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }
}
