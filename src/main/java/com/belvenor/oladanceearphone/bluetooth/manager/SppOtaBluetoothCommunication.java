/*
 * Opens a classic Bluetooth SPP channel to the earbuds for OTA and reports when it is ready.
 * connectOta first releases any channel for this device and UUID, then waits, creates a Connection
 * through BTManager and connects it. Incoming bytes go to onDeviceOtaDataReceived, and
 * connection-state changes drive the returned stream. writeOtaDataToDevice sends data over the
 * Connection that connectOta stored. disconnectDevice releases the channel through the manager by
 * device id and UUID.
 */
package com.belvenor.oladanceearphone.bluetooth.manager;

import android.bluetooth.BluetoothDevice;

import cn.wandersnail.bluetooth.BTManager;
import cn.wandersnail.bluetooth.ConnectCallback;
import cn.wandersnail.bluetooth.Connection;
import cn.wandersnail.bluetooth.EventObserver;
import cn.wandersnail.bluetooth.UUIDWrapper;
import cn.wandersnail.commons.observer.Observe;
import cn.wandersnail.commons.poster.RunOn;
import cn.wandersnail.commons.poster.Tag;
import cn.wandersnail.commons.poster.ThreadMode;

import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.OtaConnectionType;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothConnectException;
import com.belvenor.oladanceearphone.bluetooth.handler.BleConnectionStatus;
import com.belvenor.oladanceearphone.bus.event.BleOtaCompleteEvent;
import com.belvenor.oladanceearphone.util.Utils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 经典蓝牙（SPP）的 OTA 实现类：
 * 1、连接（创建连接、连接、读取数据、写入数据）
 * 2、断开
 */
public class SppOtaBluetoothCommunication extends AbsOtaInteractive {

    private static final String TAG = SppOtaBluetoothCommunication.class.getSimpleName();
    /**
     * Fixed channel UUID, used both to create and to release the connection, so the two always
     * address the same channel.
     */
    private static final UUID OTA_UUID = UUID.fromString("66666666-6666-6666-6666-666666666666");
    private static final UUIDWrapper OTA_UUID_WRAPPER = UUIDWrapper.useCustom(OTA_UUID);

    private final BTManager mBTManager;
    /**
     * Null until a subscription to connectOta creates the connection; writeOtaDataToDevice
     * dereferences it, so connectOta must have run and reached this point first.
     */
    private Connection mBluetoothOTAConnection;

    public SppOtaBluetoothCommunication(BTManager btManager, DeviceData deviceData) {
        super(deviceData);
        mBTManager = btManager;
    }

    @Override
    public OtaConnectionType getOtaConnectionType() {
        return OtaConnectionType.SPP;
    }

    /**
     * The stream emits true once the channel reports state 4. It completes without error when a
     * disconnect arrives while the inherited mIsWaitingBudsDisconnect flag is set, and errors with
     * BluetoothConnectException on any other disconnect, a failed create or connect, or a timeout.
     */
    @Override
    public Observable<Boolean> connectOta() {
        // Runs when connectOta is called, before anyone subscribes, so the old channel is released
        // ahead of the one-second wait that follows.
        disconnectDevice();
        // Flow: wait one second, then build the connection on the io scheduler. ambWith races it
        // against a 20-second timer, and whichever source emits first wins, so the channel must
        // reach state 4 or fail within 20 seconds, or the stream errors with CONNECT_FAILED. Any
        // inner error also releases the channel, and each emitted value is held for one more
        // second before it reaches the subscriber.
        return Observable.just(true)

                .delay(1, TimeUnit.SECONDS)

                .flatMap(b -> Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    String deviceId = mDeviceData.getDeviceId();
                    // The observer's callbacks are the only path by which the device's data and
                    // state changes reach this class.
                    mBluetoothOTAConnection = mBTManager.createConnection(deviceId, OTA_UUID_WRAPPER, new EventObserver() {
                        @Observe
                        @Override
                        public void onRead(BluetoothDevice device, UUIDWrapper uuid, byte[] value) {
                            // Raw payload bytes are handed unchanged to the inherited OTA data
                            // handler.
                            onDeviceOtaDataReceived(value);
                        }

                        @Tag("onConnectionStateChanged")
                        @RunOn(ThreadMode.MAIN)
                        @Observe
                        @Override
                        public void onConnectionStateChanged(BluetoothDevice device, UUIDWrapper serviceUUID, int connectionState) {
                            switch (connectionState) {
                                case 0:// 已断开
                                    Utils.LogE("【OTA】设备（%s）通道连接状态: 已断开" + device.getAddress());
                                    // A disconnect is expected once the upgrade has finished. It
                                    // then posts BleOtaCompleteEvent and completes the stream
                                    // instead of failing it.
                                    if (mIsWaitingBudsDisconnect) {
                                        Utils.LogE("【OTA】OTA升级完成正在等待设备断连中，接收到断连事件，发送OTA升级完成事件，不发送断连通知，返回中...");
                                        EventBus.getDefault().post(new BleOtaCompleteEvent());
                                        if (!emitter.isDisposed()) {
                                            emitter.onComplete();
                                        }
                                        return;
                                    }
                                    // An unexpected disconnect, before or during the transfer,
                                    // fails the stream. That failure also triggers
                                    // disconnectDevice through doOnError.
                                    if (!emitter.isDisposed()) {
                                        emitter.onError(new BluetoothConnectException(BleConnectionStatus.DISCONNECTED));
                                    }
                                    break;
                                case 1:// 连接中
                                    Utils.LogE("【OTA】设备（%s）通道连接状态: 连接中" + device.getAddress());
                                    break;
                                case 4:// 已连接
                                    Utils.LogE("【OTA】设备（%s）通道连接状态: 已连接" + device.getAddress());
                                    if (!emitter.isDisposed()) {
                                        // Readiness is signalled only here, not from the connect
                                        // callback's onSuccess.
                                        emitter.onNext(true);
                                    }
                                    break;
                                case 2:// 配对中
                                    Utils.LogE("【OTA】设备（%s）通道连接状态: 配对中" + device.getAddress());
                                    break;
                                case 3:// 已配对
                                    Utils.LogE("【OTA】设备（%s）通道连接状态: 已配对" + device.getAddress());
                                    break;
                                case 5:// 已释放
                                    Utils.LogE("【OTA】设备（%s）通道连接状态: 已释放" + device.getAddress());
                                    break;
                            }
                        }
                    });
                    // A null result means the manager could not create the channel, so connect is
                    // never attempted.
                    if (mBluetoothOTAConnection == null) {
                        Utils.LogE("【OTA】通道创建连接失败：");
                        if (!emitter.isDisposed()) {
                            emitter.onError(new BluetoothConnectException(BleConnectionStatus.CONNECT_FAILED));
                        }
                    } else {
                        // onSuccess only logs. The stream waits for state 4 from the observer
                        // before it emits.
                        mBluetoothOTAConnection.connect(new ConnectCallback() {
                            @Override
                            public void onSuccess() {
                                Utils.LogE("【OTA】通道连接成功");
                            }

                            @Override
                            public void onFail(String errorMsg, Throwable e) {
                                Utils.LogE("【OTA】通道连接失败：" + errorMsg);
                                if (!emitter.isDisposed()) {
                                    emitter.onError(new BluetoothConnectException(BleConnectionStatus.CONNECT_FAILED));
                                }
                            }
                        });
                    }
                })
                        .ambWith(Observable.timer(20L, TimeUnit.SECONDS)
                                .flatMap(res -> Observable.error(new BluetoothConnectException(BleConnectionStatus.CONNECT_FAILED)))
                        )
                        .doOnError(throwable -> disconnectDevice())
                )

                .subscribeOn(Schedulers.io())

                .delay(1, TimeUnit.SECONDS);
    }

    /**
     * Releases through the manager by id and UUID rather than through mBluetoothOTAConnection, so
     * it works even before a connection has been stored.
     */
    protected void disconnectDevice() {
        Utils.LogE("【OTA】断开与设备的连接...");
        String deviceId = mDeviceData.getDeviceId();
        mBTManager.releaseConnection(deviceId, OTA_UUID_WRAPPER);
    }

    @Override
    protected void callAfterOTAStop() {
        Utils.LogE("【OTA】callAfterOTAStop...");
    }

    @Override
    protected void writeOtaDataToDevice(byte[] data, Consumer<byte[]> onSuccess, Consumer<? super Throwable> onFailure) {
        mBluetoothOTAConnection.write("待定", data, (device, tag, value, success) -> {
            if (success) {
                if (onSuccess != null) {
                    // Exceptions thrown by the caller's consumers are caught and logged, so they
                    // never propagate back into the Bluetooth write callback.
                    try {
                        onSuccess.accept(value);
                    } catch (Throwable throwable) {
                        Utils.LogE(throwable.getMessage());
                    }
                }
                Utils.LogE("【OTA】SPP写入数据到【成功】...【MAC 地址: " + device.getAddress() + "】【tag: " + tag + "】");
            } else {
                if (onFailure != null) {
                    try {
                        // The failure consumer receives a Throwable with no message or cause, so
                        // callers can only tell that the write failed.
                        onFailure.accept(new Throwable());
                    } catch (Throwable throwable) {
                        Utils.LogE(throwable.getMessage());
                    }
                }
                Utils.LogE("【OTA】SPP写入数据到【失败】...【MAC 地址: " + device.getAddress() + "】【tag: " + tag + "】");
            }
        });
    }
}
