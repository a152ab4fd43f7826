/*
 * Manages one BLE link to a device through RxAndroidBle. connectDevice clears any earlier link,
 * opens a GATT connection and discovers and checks services. It then enables notifications and
 * tunes connection priority and MTU before reporting CONNECTED. Incoming notification bytes go to
 * onDeviceDataReceived, or to the OTA helper when OTA is enabled, and writes go out through
 * writeDataToDevice, writeOtaDataToDevice or send. Connection-scoped subscriptions live in two
 * CompositeDisposables, so disconnectDevice tears the link down by clearing them, and a
 * 20-plus-3-second timer marks a stalled connect as timed out.
 */
package com.belvenor.oladanceearphone.bluetooth.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.OtaConnectionType;
import com.belvenor.oladanceearphone.bluetooth.exception.BleDeviceServicesMismatchException;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothConnectException;
import com.belvenor.oladanceearphone.bluetooth.handler.BleConnectionStatus;
import com.belvenor.oladanceearphone.bluetooth.handler.BleServicesHandler;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.bus.event.BleOtaCompleteEvent;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.util.TimerUtil;
import com.belvenor.oladanceearphone.util.Utils;
import com.polidea.rxandroidble3.RxBleClient;
import com.polidea.rxandroidble3.RxBleConnection;
import com.polidea.rxandroidble3.RxBleDevice;
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Instances come only from create; the connection state holder, device data and system data used
 * here are not declared in this class and come from the superclass.
 */
public class BleBluetoothCommunication extends BluetoothCommunication {

    private static final String TAG = "BleBluetoothCommunication";

    /**
     * OTA characteristic UUIDs are used for the second notification stream and for OTA and send
     * writes; connectDevice and writeDataToDevice overwrite both according to isBtn, so their
     * value follows the last device type handled.
     */
    public UUID OTA_WRITE_CHARACTERISTIC = UUID.fromString("77777777-7777-7777-7777-777777777777");
    public UUID OTA_READ_CHARACTERISTIC = UUID.fromString("77777777-7777-7777-7777-777777777777");


    private RxBleClient mRxBleClient;
    private RxBleDevice mBleDevice;
    private RxBleConnection mRxBleConnection;
    /**
     * Holds the connection, notification, state-watch and priority subscriptions; clearing it
     * disposes the establishConnection subscription, which makes RxAndroidBle close the GATT link.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Pending writes are kept in their own container so disconnectDevice can cancel them as well.
     */
    private final CompositeDisposable mWriteDataCompositeDisposable = new CompositeDisposable();
    /**
     * Drives the two-stage connect timeout in runBleConnectingTimeoutTimer; connectDeviceSuccess
     * and disconnectDevice both call closeTimer on it.
     */
    private final TimerUtil mBleConnectingTimeoutTimer = new TimerUtil();

    /**
     * Read when notifications are set up: only if true is the OTA characteristic stream forwarded
     * to the OTA helper, so it must be set before connectDevice reaches that step.
     */
    private boolean mUseOta = false;

    /**
     * Milliseconds waited between stages: with 100, notification setup starts at least 200 ms
     * after service discovery, and CONNECTED comes at least 300 ms after notifications are up.
     */
    private int delay =100;

    private final PublishSubject<Exception> mConnectionErrorSubject = PublishSubject.create();


    public void setUseOta(boolean useOta) {
        mUseOta = useOta;
    }


    public static BleBluetoothCommunication create(RxBleClient rxBleClient, DeviceData deviceData) {
        return new BleBluetoothCommunication(rxBleClient, deviceData);
    }

    private BleBluetoothCommunication(RxBleClient rxBleClient, DeviceData deviceData) {
        mRxBleClient = rxBleClient;
        mDeviceData = deviceData;
    }

    /**
     * Replaces the client passed to create with the application-wide one; connectDevice uses
     * whichever was set last.
     */
    @Override
    protected void initDevice(Context context) {
        mRxBleClient = AppApplication.getRxBleClient(context);
    }

    /**
     * Steps run in order: connect, discover services, wait, validate, wait, enable notifications.
     * Any error at any stage ends in connectDeviceError.
     */
    @Override
    protected void connectDevice() {
        XLog.tag(TAG).i("ble断开连接:connectDevice");
        // Tearing down first cancels an earlier link, pending writes and the timer; this posts
        // DISCONNECTED and the released event before the state moves to CONNECTING.
        disconnectDevice();
        mConnectionStateHolder.updateState(BleConnectionStatus.CONNECTING, true);

        Utils.LogE("bie连接:  CONNECTING"+getDeviceData().getDeviceId());

        // Button devices get fixed service and read/write characteristic UUIDs written into the
        // system data and later skip the service check; other devices keep the UUIDs already in
        // the system data and are validated against them.
        if (mDeviceData.isBtn()) {

            OTA_WRITE_CHARACTERISTIC = UUID.fromString("8ec90003-f315-4f60-9fb8-838830daea50");
            OTA_READ_CHARACTERISTIC = UUID.fromString("8ec90003-f315-4f60-9fb8-838830daea50");


            getBleSystemData().
                    setServiceUUID(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb")).
                    setReadCharacteristicUuid(UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")).
                    setWriteCharacteristicUuid(UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb"));;

        } else {

              // Non-button devices get the other OTA pair back, replacing a value left by an
              // earlier button connection.
              OTA_WRITE_CHARACTERISTIC = UUID.fromString("77777777-7777-7777-7777-777777777777");
            OTA_READ_CHARACTERISTIC = UUID.fromString("77777777-7777-7777-7777-777777777777");
        }

        final String macAddress = mDeviceData.getMacAddress();
        Utils.LogE("bie连接:  macAddress:"+macAddress);
        // Without a MAC address there is nothing to connect to, so the state drops from CONNECTING
        // back to DISCONNECTED.
        if (TextUtils.isEmpty(macAddress)) {
            disconnectDevice();
            return;
        }

        mBleDevice = mRxBleClient.getBleDevice(macAddress);
        // The timer starts before connecting so that a link which never reaches CONNECTED is cut
        // after about 23 seconds.
        runBleConnectingTimeoutTimer();
        // establishConnection(false) connects directly instead of with auto-connect; this
        // subscription lives in mCompositeDisposable for the whole life of the link.
        mCompositeDisposable.add(mBleDevice.establishConnection(false)//设置手机与耳机的连接，主要会返回RxBleConnection，则可对耳机进行 读、写、改连接参数操作。
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapSingle(rxBleConnection -> {//发现耳机提供的服务
                    // Stored for the later stages and for every write and priority method.
                    mRxBleConnection = rxBleConnection;
                    return rxBleConnection.discoverServices();
                })
                .delay(delay, TimeUnit.MILLISECONDS)
                .flatMap(services -> {

                    XLog.tag(TAG).i("bie连接 当前 MTU 为: " + mRxBleConnection.getMtu());

                    // Lists each discovered service and characteristic with its property bits for
                    // logging only; it does not affect the result.
                    List<BluetoothGattService> bluetoothGattServices = services.getBluetoothGattServices();
                    for (int i = 0; i < bluetoothGattServices.size(); i++) {
                        BluetoothGattService bluetoothGattService = bluetoothGattServices.get(i);
                        Utils.LogE("bie连接 uuid:"+bluetoothGattService.getUuid().toString());

                        List<BluetoothGattCharacteristic> bluetoothGattCharacteristics = bluetoothGattService.getCharacteristics();
                        for (int j = 0; j < bluetoothGattCharacteristics.size(); j++) {
                            BluetoothGattCharacteristic characteristic = bluetoothGattCharacteristics.get(j);
                            Utils.LogE("bie连接 uuid:x-"+characteristic.getUuid().toString());
                            Utils.LogE("bie连接 uuid:x-getProperties:"+characteristic.getProperties());
                        }




                    }


                    if (mDeviceData.isBtn()) {
                      return  Observable.just(mRxBleConnection);
                    }else {
                        // process compares the discovered services with the expected UUIDs in the
                        // system data; a false result fails the chain with
                        // BleDeviceServicesMismatchException, which connectDeviceError reports as
                        // CONNECT_FAILED.
                        if (BleServicesHandler.process(services, getBleSystemData())) {//检测当前连接的设备的UUID是否和我们APP内置的UUID是否匹配！！！
                            return Observable.just(mRxBleConnection);
                        } else {

                            Utils.LogE("bie连接 正在连接的设备的服务UUID匹配不上...");

                            return Observable.error(new BleDeviceServicesMismatchException());
                        }

                    }






                })
                .delay(delay, TimeUnit.MILLISECONDS)
                .flatMap(rxBleConnection -> _setupNotifications(rxBleConnection))
                .subscribe(connected -> {
                    // Only logs; CONNECTED is set later by the priority/MTU sequence started from
                    // _setupNotifications.
                    XLog.tag(TAG).i("bie连接 BLE 通道全部设置成功...");

                }, this::connectDeviceError));

    }

    /**
     * 开启通道数据通知，手机与耳机实现单向数据通信。
     */
    private Observable<Boolean> _setupNotifications(RxBleConnection rxBleConnection) {
        // setupNotification emits an inner Observable once the notification is enabled; doOnNext
        // on it starts the priority/MTU sequence ending in connectDeviceSuccess, so CONNECTED
        // waits for the read characteristic to be ready. The returned Boolean only signals that
        // forwarding subscriptions were made.
        final Observable<Observable<byte[]>> uuidDataObservable =
                rxBleConnection.setupNotification(getBleSystemData().getReadCharacteristicUuid())//setupNotification(UUID characteristicUuid)，用于设置指定的特征，完成接收的监听设置，并返回 Observable 用于观察接收数据。
                        .doOnNext(this::_requestConnectionPriorityOnDoOnNext)
                        .doOnError(throwable -> Utils.LogE("bie连接 UUID 通道设置通知错误：" + throwable.getMessage()))
                        .subscribeOn(Schedulers.io());//这个方法是RXJAVA Schedulers. io()代表io操作的线程, 通常用于网络,读写文件等io密集型的操作

        if (mDeviceData.isBtn()) {

            // The button has one notification, so its stream is subscribed to once: each
            // subscription would run the priority/MTU sequence and report CONNECTED again.
            return uuidDataObservable.map(
                    new Function<Observable<byte[]>, Boolean>() {
                        @Override
                        public Boolean apply(Observable<byte[]> notificationDispose) throws Exception {

                            // The inner stream carries each notification payload; this
                            // subscription routes it to onDeviceDataReceived on the main thread
                            // and joins mCompositeDisposable, so a disconnect stops it.
                            Disposable notificationDisposable = notificationDispose
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(data -> {
                                        Utils.LogE("bie连接 rece：" + data.length);
                                        onDeviceDataReceived(data);
                                    }, throwable -> {
                                        Utils.LogE("bie连接 UUID 通道错误：" + throwable.getMessage());
                                    });
                            mCompositeDisposable.add(notificationDisposable);

                            return true;
                        }
                    });
        } else {
            // zip emits once, after both the main read characteristic and the OTA characteristic
            // have notifications enabled; if either setup fails, the whole chain errors into
            // connectDeviceError.
            return Observable.zip(
                    uuidDataObservable,
                    rxBleConnection.setupNotification(OTA_READ_CHARACTERISTIC)
                            .doOnError(throwable -> {
                                Utils.LogE("Ble OTA UUID 通道设置通知错误：" + throwable);
                            }).
                             subscribeOn(Schedulers.io()),
                    new BiFunction<Observable<byte[]>, Observable<byte[]>, Boolean>() {
                        @Override
                        public Boolean apply(Observable<byte[]> notificationOfStickyHeadphoneA, Observable<byte[]> notificationOfStickyHeadphoneB) throws Exception {

                            // Same forwarding as the button branch, applied to the first stream.
                            Disposable notificationDisposable = notificationOfStickyHeadphoneA
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(data -> {
                                        Utils.LogE("ble rece：" + data.length);
                                        onDeviceDataReceived(data);
                                    }, throwable -> {
                                        Utils.LogE("Ble UUID 通道错误：" + throwable.getMessage());
                                    });
                            mCompositeDisposable.add(notificationDisposable);

                            // The OTA stream is enabled in every case but forwarded only when
                            // mUseOta is set; mBleOtaBluetoothCommunication must already exist at
                            // that point, which getBleOtaBluetoothCommunication ensures.
                            if (mUseOta) {
                                Disposable notificationOfStickyHeadphoneBDisposable = notificationOfStickyHeadphoneB
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(data -> {
                                            mBleOtaBluetoothCommunication.onDeviceOtaDataReceived(data);
                                        }, throwable -> {
                                            Utils.LogE("Ble OTA UUID 通道错误：" + throwable.getMessage());
                                        });
                                mCompositeDisposable.add(notificationOfStickyHeadphoneBDisposable);
                            }

                            return true;
                        }
                    });
        }

    }

    /**
     * Stops the timer and disposes every connection and write subscription; the state update and
     * MSG_BLE_RELEASED are skipped only when there is no state holder. It runs at the start of
     * each connect and on each failure path, so it often runs more than once per session.
     */
    @Override
    protected void disconnectDevice() {
        XLog.tag(TAG).i("断开与设备的连接...");
        mBleConnectingTimeoutTimer.closeTimer();
        mCompositeDisposable.clear();
        mWriteDataCompositeDisposable.clear();
        if (null != mConnectionStateHolder) {
            mConnectionStateHolder.updateState(BleConnectionStatus.DISCONNECTED, false);
            new MsgEvent(MsgEvent.MSG_BLE_RELEASED).setData(mDeviceData.getDeviceId()).post();
        }

    }

    /**
     * Sends a command to the write characteristic named in the system data; does nothing while not
     * connected.
     */
    @Override
    protected void writeDataToDevice(byte[] data) {
        if (!mConnectionStateHolder.isConnected()) {
            XLog.tag(TAG).d("连接已断开，停止下发指令。");
            return;
        }



        UUID writeCharacteristicUuid = getBleSystemData().getWriteCharacteristicUuid();

        // If the write UUID is still unset and the device is a button, the button UUIDs are
        // installed here as in connectDevice and used for this write.
        if(writeCharacteristicUuid==null) {
            if ((mDeviceData.isBtn())) {

                 OTA_WRITE_CHARACTERISTIC = UUID.fromString("8ec90003-f315-4f60-9fb8-838830daea50");
                 OTA_READ_CHARACTERISTIC = UUID.fromString("8ec90003-f315-4f60-9fb8-838830daea50");


                getBleSystemData().
                        setServiceUUID(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb")).
                        setReadCharacteristicUuid(UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")).
                        setWriteCharacteristicUuid(UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb"));
                writeCharacteristicUuid = UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb");



            }
        }

        Disposable writeDisposable;

        // Payloads longer than 20 bytes, the payload that fits the default BLE ATT MTU, go through
        // the long-write builder, which splits them. For example, a 50-byte command takes the long
        // path and a 20-byte one a single write. Results are only logged.
        if (data.length > 20) {
            // 使用 LongWriteBuilder 方式写入数据
            writeDisposable = mRxBleConnection.createNewLongWriteBuilder()
                    .setCharacteristicUuid(writeCharacteristicUuid)
                    .setBytes(data)
                    .build()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(characteristic -> {
                        Utils.LogE("写入数据到BLE【成功】(LongWriteBuilder)...");
                    }, throwable -> {
                        Utils.LogE("写入数据到BLE【失败】(LongWriteBuilder)..." + throwable);
                    });
        } else {
            // 使用 writeCharacteristic 方式写入数据
            writeDisposable = mRxBleConnection.writeCharacteristic(writeCharacteristicUuid, data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(characteristicValue -> {
                        Utils.LogE("写入数据到BLE【成功】(WriteCharacteristicUuid)...");
                    }, throwable -> {
                        Utils.LogE("写入数据到BLE【失败】(WriteCharacteristicUuid)..." + throwable);
                    });
        }


        // Tracked so that disconnectDevice can cancel writes still in flight.
        mWriteDataCompositeDisposable.add(writeDisposable);



    }

    /**
     * Requests high priority twice in a row, since concatWith starts the second after the first
     * completes, and emits true once both finish. Errors are forwarded only while the subscriber
     * is still attached. The inner subscription belongs to mCompositeDisposable, so a disconnect
     * cancels it without the Single emitting.
     */
    protected Single<Boolean> callBeforeOTAStart() {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Throwable {
                mCompositeDisposable.add(
                        requestConnectionPriority(true)
                                .concatWith(requestConnectionPriority(true))
                                .subscribe(() -> {
                                    emitter.onSuccess(true);
                                }, throwable -> {
                                    if (!emitter.isDisposed()) {
                                        emitter.onError(throwable);
                                    }
                                }));
            }
        });
    }

    /**
     * Returns the link to low-power priority after OTA; the outcome, including any error, is
     * ignored.
     */
    protected void callAfterOTAStop() {
        mCompositeDisposable.add(requestConnectionPriority(false)
                .subscribe(() -> {
                }, throwable -> {
                }));
    }

    /**
     * With no connection yet it completes at once. The timeout argument is how long RxAndroidBle
     * waits before treating the change as applied: 8 ms for high priority, 100 ms for low power.
     */
    protected Completable requestConnectionPriority(boolean priorityHigh) {
        if (null == mRxBleConnection) {
            return Completable.complete();
        }
        int connectionPriority;
        int requestConnectionPriorityTimeout = 100;
        if (priorityHigh) {
            connectionPriority = BluetoothGatt.CONNECTION_PRIORITY_HIGH;
            requestConnectionPriorityTimeout = 8;
        } else {
            connectionPriority = BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER;
        }
        return mRxBleConnection.requestConnectionPriority(connectionPriority, requestConnectionPriorityTimeout, TimeUnit.MILLISECONDS)
                .doOnComplete(() -> {
                    XLog.tag(TAG)
                            .i("设置BLE通道连接优先级结果【%s】", priorityHigh ? "高优先级" : "低优先级");
                });
    }

    /**
     * Uses the same size-based split as writeDataToDevice but targets OTA_WRITE_CHARACTERISTIC and
     * reports each result to the optional callbacks on the main thread; if not connected it
     * returns without calling either callback.
     */
    protected void writeOtaDataToDevice(byte[] data, Consumer<byte[]> onWriteSuccess, Consumer<? super Throwable> onWriteError) {
        if (!mConnectionStateHolder.isConnected()) {
            XLog.tag(TAG).d("连接已断开，停止下发OTA指令。");
            return;
        }

        Disposable writeDisposable;



        if (data.length > 20) {
            // 使用 LongWriteBuilder 方式写入数据
            writeDisposable = mRxBleConnection.createNewLongWriteBuilder()
                    .setCharacteristicUuid(OTA_WRITE_CHARACTERISTIC)
                    .setBytes(data)
                    .build()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(characteristic -> {
                        XLog.tag(TAG).i("写入OTA数据到BLE【成功】(LongWriteBuilder)...");
                        if (null != onWriteSuccess) {
                            onWriteSuccess.accept(characteristic);
                        }
                    }, throwable -> {
                        Utils.LogE("写入OTA数据到BLE【失败】(LongWriteBuilder)..." + throwable);
                        if (null != onWriteError) {
                            onWriteError.accept(throwable);
                        }
                    });
        } else {
            // 使用 writeCharacteristic 方式写入数据
            writeDisposable = mRxBleConnection.writeCharacteristic(OTA_WRITE_CHARACTERISTIC, data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(characteristicValue -> {
                        XLog.tag(TAG).i("写入OTA数据到BLE【成功】(WriteCharacteristicUuid)...");
                        if (null != onWriteSuccess) {
                            onWriteSuccess.accept(characteristicValue);
                        }
                    }, throwable -> {
                        Utils.LogE("写入OTA数据到BLE【失败】(WriteCharacteristicUuid)..." + throwable);
                        if (null != onWriteError) {
                            onWriteError.accept(throwable);
                        }
                    });
        }



        mWriteDataCompositeDisposable.add(writeDisposable);
    }

    /**
     * At 20 s the timer closes and, only if the state is still CONNECTING, a 3 s stage starts. At
     * 23 s, if the state is not yet CONNECTED, the link is torn down and the state becomes
     * CONNECTING_TIMEOUT.
     */
    private void runBleConnectingTimeoutTimer() {
        //1.20秒后关闭BLE连接计时器
        mBleConnectingTimeoutTimer.startForSecond(20, () -> {
            mBleConnectingTimeoutTimer.closeTimer();
            if (mConnectionStateHolder.isConnecting()) {
                //2.再过三秒后检测BLE是否连接上了
                mBleConnectingTimeoutTimer.startForSecond(3, () -> {
                    mBleConnectingTimeoutTimer.closeTimer();
                    if (!mConnectionStateHolder.isConnected()) {
                        XLog.tag(TAG).i("ble 连接:  CONNECTING_TIMEOUT");
                        // disconnectDevice sets DISCONNECTED first; CONNECTING_TIMEOUT then
                        // overwrites it, so it is the state observers see last.
                        disconnectDevice();
                        mConnectionStateHolder.updateState(BleConnectionStatus.CONNECTING_TIMEOUT, true);

                        Utils.LogE("ble 连接:  CONNECTING_TIMEOUT"+getDeviceData().getDeviceId());
                    }
                });
            }
        });
    }

    /**
     * Reached only from the priority/MTU sequence, on its success or its failure. It stops the
     * timeout, starts watching for link drops, then reports CONNECTED.
     */
    private void connectDeviceSuccess() {
        XLog.tag(TAG).i("连接设备（%s）成功...", mBleDevice.getMacAddress());
        mBleConnectingTimeoutTimer.closeTimer();
        observeConnectionStateChanges();
        mConnectionStateHolder.updateState(BleConnectionStatus.CONNECTED, true);

        Utils.LogE("bie 连接:  CONNECTED"+getDeviceData().getDeviceId());
    }

    /**
     * The subscription joins mCompositeDisposable, so the watch lasts until the next
     * disconnectDevice.
     */
    private void observeConnectionStateChanges() {
        XLog.tag(TAG).i("【开始注册】监听手机与耳机的连接状态...");
        mCompositeDisposable.add(mBleDevice.observeConnectionStateChanges()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBleConnectionStateChanged, throwable -> {
                    Utils.LogE("【注册失败】监听手机与耳机的连接状态..." + throwable.getMessage());
                }));
    }

    /**
     * Only DISCONNECTED acts: it tears the link down, which also disposes this very subscription,
     * and then reports DISCONNECTED again with true after disconnectDevice's own update with
     * false.
     */
    private void onBleConnectionStateChanged(RxBleConnection.RxBleConnectionState newState) {
        if (newState == RxBleConnection.RxBleConnectionState.CONNECTED) {
            XLog.tag(TAG).d("管道已连接...");
        } else if (newState == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
            XLog.tag(TAG).d("管道连接已断开...");
            disconnectDevice();
            mConnectionStateHolder.updateState(BleConnectionStatus.DISCONNECTED, true);
            Utils.LogE("bie 连接:  DISCONNECTED"+getDeviceData().getDeviceId());

        }
    }

    /**
     * Runs for any error in the connect chain, including a service mismatch or a notification
     * setup failure. The link is torn down first; while scanning it stops there, so no failure
     * event or state is published. Otherwise a non-null error posts MSG_SPP_CONNECT_FAIL, and the
     * state becomes DISCONNECTED for BleDisconnectedException or CONNECT_FAILED for anything else,
     * such as BleDeviceServicesMismatchException.
     */
    private void connectDeviceError(Throwable throwable) {
        Utils.LogE("连接设备失败：" + throwable);

        XLog.tag(TAG).i("连接设备失败...");
        disconnectDevice();
        if (mConnectionStateHolder.isScanning()) {
            //如连接设备失败并且在扫描状态
            //则不要更新BLE连接状态，可能会引起界面上断开蓝牙连接的逻辑
            return;
        }
        if (null != throwable) {
            new MsgEvent(MsgEvent.MSG_SPP_CONNECT_FAIL)
                    .setErrorMsg(throwable.getMessage())
                    .setData(getDeviceData().getDeviceId())
                    .post();
        }
        if (throwable instanceof BleDisconnectedException) {
            XLog.tag(TAG).d("断连事件...");
            mConnectionStateHolder.updateState(BleConnectionStatus.DISCONNECTED, true);
            Utils.LogE("bie 连接: connectDeviceError DISCONNECTED"+getDeviceData().getDeviceId());
        } else {
            XLog.tag(TAG).d("连接失败事件...");
            mConnectionStateHolder.updateState(BleConnectionStatus.CONNECT_FAILED, true);

            Utils.LogE("bie 连接: connectDeviceError  CONNECT_FAILED"+getDeviceData().getDeviceId());
        }
    }





    // 通知通道建立后依次设置连接优先级与 MTU，完成后（无论成败）视为连接成功
    private void _requestConnectionPriorityOnDoOnNext(Observable<byte[]> notificationObservable) {
        // Runs once for each notification-setup emission. Each doOnError only logs. Because
        // andThen subscribes to the next step only after the previous one completes, an error
        // skips the remaining steps and goes straight to the error consumer. The MTU request asks
        // for 96, and the Single emits the resulting size that is logged.
        mCompositeDisposable.add(requestConnectionPriority(false)
                .doOnError(throwable -> Utils.LogE("bie连接 设置 通道优先级 异常：" + throwable.getMessage()))
                .delay(delay, TimeUnit.MILLISECONDS)
                .andThen(requestConnectionPriority(false))
                .doOnError(throwable -> Utils.LogE("bie连接 设置 通道优先级 异常：" + throwable.getMessage()))
                .delay(delay, TimeUnit.MILLISECONDS)
                .andThen(mRxBleConnection.requestMtu(96))
                .doOnError(throwable -> Utils.LogE("bie连接 设置 MTU 大小 异常：" + throwable.getMessage()))

                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    XLog.tag(TAG).i("bie连接 设置 MTU 结果为: %s", result);
                    connectDeviceSuccess();
                }, throwable -> {
                    connectDeviceSuccess();
                }));
    }


    /**
     * Created lazily by getBleOtaBluetoothCommunication and used when OTA notifications are
     * forwarded.
     */
    private BleOtaBluetoothCommunication mBleOtaBluetoothCommunication;

    /**
     * Returns one cached helper; deviceData is used only on the first call, and later calls ignore
     * it.
     */
    public BleOtaBluetoothCommunication getBleOtaBluetoothCommunication(DeviceData deviceData) {
        if (mBleOtaBluetoothCommunication == null) {
            mBleOtaBluetoothCommunication = new BleOtaBluetoothCommunication(deviceData);
        }
        return mBleOtaBluetoothCommunication;
    }


    /**
     * As an inner class it uses the outer connection state, priority requests and OTA write path;
     * its own container holds only the state watch made in connectOta.
     */
    public class BleOtaBluetoothCommunication extends AbsOtaInteractive {

        private final CompositeDisposable mOtaCompositeDisposable = new CompositeDisposable();

        public BleOtaBluetoothCommunication(DeviceData deviceData) {
            super(deviceData);
        }

        /**
         * Drops any state watch left over from an earlier connectOta.
         */
        private void _disconnectOta() {
            mOtaCompositeDisposable.clear();
        }


        @Override
        public OtaConnectionType getOtaConnectionType() {
            return OtaConnectionType.BLE;
        }

        /**
         * Clears the old watch, raises priority through callBeforeOTAStart, then subscribes to
         * connection state. A DISCONNECTED while mIsWaitingBudsDisconnect is set means the update
         * has finished: BleOtaCompleteEvent is posted and the stream completes. Any other
         * DISCONNECTED errors with BluetoothConnectException.
         */
        @Override
        public Observable<Boolean> connectOta() {
            _disconnectOta();
            return callBeforeOTAStart()
                    .toObservable()
                    .flatMap(aBoolean -> Observable.<Boolean>create(emitter -> {
                        mOtaCompositeDisposable
                                .add(mConnectionStateHolder.getConnectionStateSubject()
                                        .subscribe(bleConnectionStatus -> {
                                            if (BleConnectionStatus.DISCONNECTED == bleConnectionStatus) {
                                                if (mIsWaitingBudsDisconnect) {
                                                    XLog.tag(TAG).d("【OTA】OTA升级完成正在等待设备断连中，接收到断连事件，发送OTA升级完成事件，不发送断连通知，返回中...");
                                                    EventBus.getDefault().post(new BleOtaCompleteEvent());
                                                    if (!emitter.isDisposed()) {
                                                        emitter.onComplete();
                                                    }
                                                } else {
                                                    if (!emitter.isDisposed()) {
                                                        emitter.onError(new BluetoothConnectException(BleConnectionStatus.DISCONNECTED));
                                                    }
                                                }
                                            }
                                        }, throwable -> {
                                            if (!emitter.isDisposed()) {
                                                emitter.onError(throwable);
                                            }
                                        }));
                        // The first result comes from the current state: true if connected,
                        // otherwise an immediate CONNECT_FAILED error.
                        if (!emitter.isDisposed()) {
                            if (mConnectionStateHolder.isConnected()) {
                                emitter.onNext(true);
                            } else {
                                emitter.onError(new BluetoothConnectException(BleConnectionStatus.CONNECT_FAILED));
                            }
                        }
                    }));
        }


        /**
         * Delegates to the outer class so the link drops back to low-power priority.
         */
        @Override
        protected void callAfterOTAStop() {
            BleBluetoothCommunication.this.callAfterOTAStop();
        }

        /**
         * Routes OTA writes through the outer OTA_WRITE_CHARACTERISTIC path and its connection
         * check.
         */
        @Override
        protected void writeOtaDataToDevice(byte[] data, Consumer<byte[]> onWriteSuccess, Consumer<? super Throwable> onWriteError) {
            BleBluetoothCommunication.this.writeOtaDataToDevice(data, onWriteSuccess, onWriteError);
        }
    }


    /**
     * Writes to OTA_WRITE_CHARACTERISTIC with the same 20-byte split, reporting success through
     * onResult and failure through onCancel; when not connected, or when there is no state holder,
     * it only logs and the listener is never called.
     */
    @Override
    public void send(byte[] data, Listnener listnener) {

        if (null != mConnectionStateHolder&&mConnectionStateHolder.isConnected()) {

            Disposable writeDisposable;

            if (data.length > 20) {
                // 使用 LongWriteBuilder 方式写入数据
                writeDisposable = mRxBleConnection.createNewLongWriteBuilder()
                        .setCharacteristicUuid(OTA_WRITE_CHARACTERISTIC)
                        .setBytes(data)
                        .build()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(characteristic -> {
                            Utils.LogE("写入OTA数据到BLE【成功】(LongWriteBuilder)...");
                            if (null != listnener) {
                                listnener.onResult();
                            }
                        }, throwable -> {
                            Utils.LogE("写入OTA数据到BLE【失败】(LongWriteBuilder)..." + throwable);
                            if (null != listnener) {
                                listnener.onCancel();
                            }
                        });
            } else {
                // 使用 writeCharacteristic 方式写入数据
                writeDisposable = mRxBleConnection.writeCharacteristic(OTA_WRITE_CHARACTERISTIC, data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(characteristicValue -> {
                            Utils.LogE("写入OTA数据到BLE【成功】(WriteCharacteristicUuid)...");
                            if (null != listnener) {
                                listnener.onResult();
                            }
                        }, throwable -> {
                            Utils.LogE("写入OTA数据到BLE【失败】(WriteCharacteristicUuid)..." + throwable);
                            if (null != listnener) {
                                listnener.onCancel();
                            }
                        });
            }



            mWriteDataCompositeDisposable.add(writeDisposable);

        } else {
            XLog.tag(TAG).d("连接已断开，停止下发OTA指令。");
        }

    }
}
