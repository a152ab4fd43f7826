package com.tencent.qcloud.tuicore.push;

/**
 * Told whether an offline push was taken over (true) or ignored (false).
 */
public interface HandleOfflinePushCallBack {

    void onHandleOfflinePush(boolean hasLogged);
}
