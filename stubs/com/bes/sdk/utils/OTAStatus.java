/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.sdk.utils;

/** Where an OTA task stands. */
public enum OTAStatus {
    STATUS_STARTED("started"),
    STATUS_SUCCEED("succeed"),
    STATUS_FAILED("failed"),
    STATUS_CANCELED("canceled");

    private final String mName;

    OTAStatus(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
