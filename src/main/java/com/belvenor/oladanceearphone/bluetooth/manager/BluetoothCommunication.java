/*
 * Abstract transport for one device. connect stores the device data and its state holder, and a
 * subclass then connects, writes bytes in writeDataToDevice and reports incoming bytes through
 * onDeviceDataReceived. Those bytes reach whoever last subscribed to receivedDataFromDevice, which
 * is how BluetoothCommandManager feeds its receive path.
 */
package com.belvenor.oladanceearphone.bluetooth.manager;

import android.content.Context;

import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.listener.Listnener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * 蓝牙交互管理
 */
public abstract class BluetoothCommunication {
    private static final String TAG = "BluetoothCommunication";
    protected DeviceData mDeviceData;
    public BluetoothConnectionStateHolder mConnectionStateHolder;
    public final DeviceData getDeviceData() {
        return mDeviceData;
    }

    public final BleSystemData getBleSystemData() {
        return mDeviceData.getSystemData();
    }

    public final boolean isConnected() {
        if (mConnectionStateHolder == null) {
            return false;
        }
        return mConnectionStateHolder.isConnected();
    }

    /**
     * 保存设备数据和连接状态后开始连接
     */
    public void connect(DeviceData deviceData, BluetoothConnectionStateHolder connectionStateHolder) {
        mDeviceData = deviceData;
        mConnectionStateHolder = connectionStateHolder;
        connectDevice();
    }

    //连接
    protected abstract void connectDevice();
    //断开
    protected abstract void disconnectDevice();
    //初始化设备
    protected abstract void initDevice(Context context);
    //发送数据
    protected abstract void writeDataToDevice(byte[] data);
    //回调返回数据
    public void send(byte[] data, Listnener success){};

    private Consumer<byte[]> mReceiveDataListener;

    /**
     * Bytes arriving before any subscription are logged and lost. If the listener throws, the
     * error is logged, so the subclass's receive callback keeps working.
     */
    protected final void onDeviceDataReceived(byte[] data) {
        if (mReceiveDataListener == null) {
            XLog.tag(TAG).e("未设置消息处理监控");
            return;
        }

        try {
            mReceiveDataListener.accept(data);
        } catch (Throwable throwable) {
            XLog.tag(TAG).e(throwable);
        }
    }

    protected final Observable<byte[]> receivedDataFromDevice() {
        // Each call makes a new Observable, and each subscription overwrites the single listener
        // field, so only the latest subscriber receives data. The listener is not cleared on
        // dispose; a disposed observer simply ignores the bytes.
        return Observable.<byte[]>create(
                observer -> mReceiveDataListener = (byte[] bytes) -> {
                    if (!observer.isDisposed()) {
                        observer.onNext(bytes);
                    }
                });
    }
}
