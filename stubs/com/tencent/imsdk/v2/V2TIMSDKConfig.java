/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

/** Settings of the real service (log level); the stand-in keeps nothing. */
public class V2TIMSDKConfig {
    public void setLogLevel(int logLevel) {
    }
}
