/*
 * A TextWatcher whose three callbacks do nothing, so a subclass can override only the callback it
 * needs and inherit the rest.
 */
package com.belvenor.oladanceearphone.listener;

import android.text.Editable;
import android.text.TextWatcher;

public class TextChange implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
