package com.belvenor.oladanceearphone.ui.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

import com.belvenor.oladanceearphone.ui.activity.device.deviceinfo.BleSetSupBtnAct;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * DFU service whose notification opens BleSetSupBtnAct when tapped; DfuErrorSev is the same
 * service with BleSetSupErrorBtnAct as target.
 */
public class DfuSev extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return BleSetSupBtnAct.class;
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
