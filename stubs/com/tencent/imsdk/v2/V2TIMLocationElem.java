/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

public class V2TIMLocationElem extends V2TIMElem {
    final String desc;
    final double longitude;
    final double latitude;

    V2TIMLocationElem(String desc, double longitude, double latitude) {
        this.desc = desc;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getDesc() {
        return desc;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
