/*
 * Hooks a caller passes to RxApiHelper.startApiCall: a required success handler, plus optional
 * overrides for loading dialogs, failure handling, fallback error text and a view disabled during
 * the call.
 */
package com.belvenor.oladanceearphone.api;

import android.view.View;

public abstract class ApiResultCallback<T> {
    public abstract void onSuccess(T data);

    public boolean showLoading() { return false; }
    public boolean showError() { return true; }
    public void onFail(int errorCode, String message) {
    }

    public String defaultErrorMessage() {
        return null;
    }
    public View disableView() { return null; }
}
