/*
 * Page-state hooks: retry click, success, empty, and loading with an optional root.
 */
package com.sollaria.module_base.impl;

import android.view.View;

public interface INetView {

    void onRetryBtnClick();
    void showSuccess();
    void showLoading();
    void showLoading(View rootView);
    void showEmpty();
}
