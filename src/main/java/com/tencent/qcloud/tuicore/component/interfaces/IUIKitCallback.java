package com.tencent.qcloud.tuicore.component.interfaces;

/**
 * Result of a kit request. Callers override the forms they need.
 */
public abstract class IUIKitCallback<T> {

    public void onSuccess(T data) {
    }

    public void onError(String module, int errCode, String errMsg) {
    }

    public void onError(int errCode, String errMsg, T data) {
    }
}
