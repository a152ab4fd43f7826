/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
