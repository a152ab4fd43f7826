/*
 * Base class for an OTA data channel to one device. Subclasses send bytes through
 * writeOtaDataToDevice and pass each incoming packet to onDeviceOtaDataReceived. That method
 * forwards the packet to the listener installed by subscribing to receivedOtaDataFromDevice. A
 * subscription must therefore exist before replies arrive, or packets are logged and dropped.
 */
package com.belvenor.oladanceearphone.bluetooth.manager;

import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.OtaConnectionType;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

public abstract class AbsOtaInteractive {

    private static final String TAG = "IOtaInteractive";

    /**
     * Holds a single listener: each new subscription to receivedOtaDataFromDevice overwrites it,
     * so only the latest subscriber receives data.
     */
    private Consumer<byte[]> mReceiveOtaDataListener;

    protected boolean mIsWaitingBudsDisconnect = false;

    protected DeviceData mDeviceData;

    public final DeviceData getDeviceData() {
        return mDeviceData;
    }

    protected AbsOtaInteractive(DeviceData deviceData) {
        mDeviceData = deviceData;
    }

    public abstract Observable<Boolean> connectOta();

    public abstract OtaConnectionType getOtaConnectionType();

    protected abstract void callAfterOTAStop();

    public void setWaitingBudsDisconnect(boolean waitingBudsDisconnect) {
        mIsWaitingBudsDisconnect = waitingBudsDisconnect;
    }

    public boolean isWaitingBudsDisconnect() {
        return mIsWaitingBudsDisconnect;
    }

    protected abstract void writeOtaDataToDevice(byte[] data, Consumer<byte[]> onSuccess
            , Consumer<? super Throwable> onError);

    protected final void onDeviceOtaDataReceived(byte[] data) {
        Consumer<byte[]> consumer = mReceiveOtaDataListener;
        if (consumer == null) {
            XLog.tag(TAG).e("未设置消息处理监控");
            return;
        }
        // Errors thrown by the listener are logged here and are not propagated to the subclass
        // that delivered the data.
        try {
            consumer.accept(data);
        } catch (Throwable e) {
            XLog.tag(TAG).e(e);
        }
    }

    protected final Observable<byte[]> receivedOtaDataFromDevice() {
        // Disposing the subscription does not clear the listener; it stays installed and drops
        // data through the isDisposed check until a later subscription replaces it.
        return Observable.create(emitter -> mReceiveOtaDataListener = data -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(data);
            }
        });
    }
}
