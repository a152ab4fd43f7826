package com.tencent.qcloud.tuicore.interfaces;

/**
 * Connection and login-state changes of the IM service, relayed by TUILogin. Override only what is
 * needed.
 */
public abstract class TUILoginListener {

    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
