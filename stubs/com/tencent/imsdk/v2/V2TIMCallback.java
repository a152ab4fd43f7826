/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
