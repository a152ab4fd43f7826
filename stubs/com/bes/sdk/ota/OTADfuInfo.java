/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.sdk.ota;

/** One transfer request: an id, and whether to resume from the device's break point (1) or start over (0). */
public class OTADfuInfo {
    private final String mId;
    private final int mBreakpoint;

    public OTADfuInfo(String id, int breakpoint) {
        mId = id;
        mBreakpoint = breakpoint;
    }

    public String getId() {
        return mId;
    }

    public int getBreakpoint() {
        return mBreakpoint;
    }
}
