package com.belvenor.oladanceearphone.bluetooth;

import com.elvishew.xlog.XLog;
import com.polidea.rxandroidble3.exceptions.BleScanException;

/**
 * Handles a failed BLE scan: logs it and keeps it in the scan exception log, which is uploaded
 * later with the other scan and connection errors.
 */
public class ScanExceptionHandler {
    private static final String TAG = "ScanExceptionHandler";

    public static void handleException(BleScanException exception) {
        XLog.tag(TAG).e("BLE scan failed", exception);
        ScanExceptionLogHelper.saveToLocal(exception, ScanExceptionLogHelper.ACTION_TYPE.BLE_SCAN);
    }
}
