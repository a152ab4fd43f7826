/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

public class V2TIMFriendInfoResult {
    int resultCode;
    String resultInfo = "";
    int relation;
    V2TIMFriendInfo friendInfo;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    /** One of the V2TIMFriendCheckResult relation types. */
    public int getRelation() {
        return relation;
    }

    public V2TIMFriendInfo getFriendInfo() {
        return friendInfo;
    }
}
