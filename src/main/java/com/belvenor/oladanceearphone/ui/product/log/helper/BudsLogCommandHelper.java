/*
 * Reads the earbuds' error log over Bluetooth, stores it locally and then clears it on the device.
 * The count query stops at the first count of zero or less, so the fetch chain runs only for a
 * positive count. For each such count, the entries are requested one by one in index order and
 * their bytes are joined into one array. That array is decoded as UTF-8 and passed to
 * BudsLogHelper.save, and only after that step does the clear command run.
 */
package com.belvenor.oladanceearphone.ui.product.log.helper;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.bluetooth.entity.BleEmptyResponse;
import com.belvenor.oladanceearphone.bluetooth.entity.BleErrorLog;
import com.belvenor.oladanceearphone.bluetooth.entity.BleErrorLogCount;
import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 耳机日志命令助手
 */
public class BudsLogCommandHelper {
    private static final String TAG = "BudsLogCommandHelper";

    public static Observable<BleErrorLogCount> getLogCountTakeWhileCountNotZero() {
        return BluetoothCommandHelper.getErrorLogCount()
                .takeWhile(bleErrorLogCount -> bleErrorLogCount.getCount() > 0);
    }
    
    public static Observable<BleEmptyResponse> getLogThenSaveToLocalThenClear() {
        return getLogCountTakeWhileCountNotZero().compose(fetchLogDataThenSaveToLocalThenClearTransformer);
    }

    public static final ObservableTransformer<BleErrorLogCount, BleEmptyResponse> fetchLogDataThenSaveToLocalThenClearTransformer
            = (observable) -> observable.flatMap((count) -> {
        byte c = count.getCount();
        List<Observable<BleErrorLog>> obsList = new ArrayList<>();
        // A count of 3 gives requests for indices 0, 1 and 2. concat subscribes to each request
        // only after the previous one completes, so the entries arrive in index order.
        for (int i = 0; i < c; i++) {
            Observable<BleErrorLog> obs = BluetoothCommandHelper.getErrorLog(i);
            obsList.add(obs);
        }
        // Starts from an empty array and appends each entry's bytes, so the single emitted value
        // holds all entries back to back.
        return Observable.concat(obsList).reduce(new byte[] {}, (reduceBytes, bleErrorLog) ->
                ArrayUtils.add(reduceBytes, bleErrorLog.getBytesData())).toObservable();
    }).flatMap(reduceBytes -> {
        BleSystemData systemData = BluetoothInteractiveManager.shared().getDeviceData().getSystemData();
        String log = String.valueOf(ConvertUtils.bytes2Chars(reduceBytes));
        BudsLogHelper.save(systemData, new String(reduceBytes, StandardCharsets.UTF_8));
        return Observable.just(true);
    }).flatMap((whatEver) -> BluetoothCommandHelper.clearErrorLog());
}
