/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

public class V2TIMReceiveMessageOptInfo {
    String userID;
    int opt;

    public String getUserID() {
        return userID;
    }

    public int getC2CReceiveMessageOpt() {
        return opt;
    }
}
