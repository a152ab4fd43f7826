package com.tencent.qcloud.tuicore.interfaces;

/**
 * Result of a login or logout: exactly one of the two methods runs.
 */
public abstract class TUICallback {

    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
