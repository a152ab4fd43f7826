package com.belvenor.oladanceearphone.ui.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

import com.belvenor.oladanceearphone.ui.activity.device.deviceinfo.BleSetSupErrorBtnAct;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * DFU service whose notification opens BleSetSupErrorBtnAct when tapped; DfuSev is the same
 * service with BleSetSupBtnAct as target.
 */
public class DfuErrorSev extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return BleSetSupErrorBtnAct.class;
    }

    @Override
    protected boolean isDebug() {
        // Here return true if you want the service to print anything to the Logcat
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder res = super.onBind(intent);
        return res;
    }
}
