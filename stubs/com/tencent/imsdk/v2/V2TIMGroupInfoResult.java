/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    int resultCode;
    String resultMessage = "";
    V2TIMGroupInfo groupInfo;

    /** 0, or 10010 when the group does not exist. */
    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
