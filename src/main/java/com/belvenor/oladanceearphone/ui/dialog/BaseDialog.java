/*
 * Plain Dialog subclass that only forwards the context and creation call to Dialog, adding no
 * behavior.
 */
package com.belvenor.oladanceearphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class BaseDialog extends Dialog {


    public BaseDialog(Context context) {
        super(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
