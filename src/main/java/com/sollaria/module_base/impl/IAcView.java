/*
 * Declares five setup hooks; afterOnCreate gets a Bundle, the others take nothing.
 */
package com.sollaria.module_base.impl;

import android.os.Bundle;

public interface IAcView {
    void initImmersionBar();

    void initEvents();

    void beforeOnCreate();

    void afterOnCreate(Bundle bundle);

    void initViews();

}
