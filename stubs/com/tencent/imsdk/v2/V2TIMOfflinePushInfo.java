/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

/** Offline push settings. There is no push service here, so they are taken and dropped. */
public class V2TIMOfflinePushInfo {
    public void setExt(byte[] ext) {
    }

    public void setAndroidOPPOChannelID(String channelID) {
    }

    public void setAndroidSound(String sound) {
    }

    public void setAndroidFCMChannelID(String channelID) {
    }

    public void setAndroidHuaWeiCategory(String category) {
    }
}
