/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

/** Named by the app's conversation listener; this stand-in tracks no online status, so none is ever made. */
public class V2TIMUserStatus {
}
