/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberChangeInfo {
    String userID;

    public String getUserID() {
        return userID;
    }
}
