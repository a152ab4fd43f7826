/*
 * Runs one BLE scan for earbuds and picks the device to connect to. init binds the RxAndroidBle
 * client and mirrors adapter state into a replaying subject and a MSG_BLE_STATUS event.
 * startScanDevices stores the target description and callbacks, then startScanDevicesInternal
 * opens a filtered scan with a timeout. Each result goes through processScanResult, which matches
 * model and address; on the first hit it stops scanning, fills mBleSystemData and calls the
 * success callback. Flags shared across these methods hold scanning back while a delay from
 * doForDelayedScanDevices is running or after a device has been chosen.
 */
package com.belvenor.oladanceearphone.bluetooth.manager;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.BleManufactureDataTool;
import com.belvenor.oladanceearphone.bluetooth.BleScanConfig;
import com.belvenor.oladanceearphone.bluetooth.BleUtil;
import com.belvenor.oladanceearphone.bluetooth.BluetoothPermissionState;
import com.belvenor.oladanceearphone.bluetooth.ScanExceptionHandler;
import com.belvenor.oladanceearphone.bluetooth.config.BluetoothConfig;
import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;
import com.belvenor.oladanceearphone.bluetooth.entity.BluetoothBudsType;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.util.TimerUtil;
import com.belvenor.oladanceearphone.util.Utils;
import com.polidea.rxandroidble3.RxBleClient;
import com.polidea.rxandroidble3.exceptions.BleScanException;
import com.polidea.rxandroidble3.scan.ScanResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class BleScanManager {

    private static final String TAG = "BleScanManager";

    private RxBleClient mRxBleClient;
    /**
     * Replays the latest adapter state to each new subscriber of observeBluetoothStateChange.
     */
    private final BehaviorSubject<BluetoothPermissionState> _bluetoothPermissionSubject = BehaviorSubject.create();
    private Disposable mBleStateDisposable;
    /**
     * True while a doForDelayedScanDevices timer is running; startScanDevicesInternal then only
     * records the request and returns.
     */
    private boolean mIsWaitingForDelayedScanDevice = false;
    /**
     * Records that a scan was requested, so the delay timer knows to start one when it fires.
     */
    private boolean mIsWaitingScanDevice = false;
    /**
     * Set once a scan result has been accepted; processScanResult and onSearchBleTimeout return
     * early while it is true.
     */
    private boolean mIsReadyForConnecting = false;

    private Action mScanStartCallback;
    private Action mScanTimeoutCallback;
    private Disposable mScanDisposable;
    private Consumer<BleSystemData> mScanSuccessCallback;
    /**
     * Describes the device to look for. On a match it is updated in place with the model id, the
     * display MAC as device id and the BLE address, and is then passed to the success callback.
     */
    public BleSystemData mBleSystemData;
    private TimerUtil mBleDelayedScanningTimer;
    private TimerUtil mBleScanTimeoutTimer;


    /**
     * Holder idiom: the instance is created on the first shared() call, and class initialisation
     * makes that creation thread-safe.
     */
    private static class SingletonInstance {
        private static final BleScanManager INSTANCE = new BleScanManager();
    }

    public static BleScanManager shared() {
        return BleScanManager.SingletonInstance.INSTANCE;
    }

    private BleScanManager() {

    }

    /**
     * Must be called before any method that reads mRxBleClient, including startScanDevices and
     * getBluetoothPermissionState.
     */
    public BleScanManager init(Context context) {
        mRxBleClient = AppApplication.getRxBleClient(context);
        observeBleState();
        return this;
    }

    public void observeBleState() {
        disposeBleState();
        // startWithItem emits the current state first, so listeners learn it immediately instead
        // of waiting for the next change.
        mRxBleClient.observeStateChanges()
                .startWithItem(mRxBleClient.getState())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBleClient.State>() {
                    @Override
                    public void accept(RxBleClient.State state) {
                        Utils.LogE("蓝牙状态：" + state.toString());
                        _bluetoothPermissionSubject.onNext(BluetoothPermissionState.from(state));
                        XLog.tag(TAG);
                        // Posts true only for the READY state; every other state, such as
                        // Bluetooth turned off, posts false.
                        boolean statePasse = TextUtils.equals("READY", state.toString());
                        new MsgEvent(MsgEvent.MSG_BLE_STATUS).setData(statePasse).post();
                    }
                });
    }

    private void disposeBleState() {
        Disposable oldStateChangeObserver = mBleStateDisposable;
        if (oldStateChangeObserver != null) {
            oldStateChangeObserver.dispose();
            mBleStateDisposable = null;
        }
    }

    public BluetoothPermissionState getBluetoothPermissionState() {
        // Reads the client state directly, so no subscription is needed to get it.
        return BluetoothPermissionState.from(mRxBleClient.getState());
    }

    public Observable<BluetoothPermissionState> observeBluetoothStateChange() {
        // Returns a serialized view of the subject, typed as an Observable; each subscriber first
        // receives the last state.
        return _bluetoothPermissionSubject.serialize();
    }

    /**
     * 开始扫描设备
     */
    public void startScanDevices(BleSystemData bleSystemData, Action onStart, Action onTimeout, Consumer<BleSystemData> onSuccess) {
        // The callbacks are kept in fields because the scan may start later, from the delay timer.
        mBleSystemData = bleSystemData;
        mScanStartCallback = onStart;
        mScanTimeoutCallback = onTimeout;
        mScanSuccessCallback = onSuccess;
        XLog.tag(TAG).i("准备开始扫描设备...");
        startScanDevicesInternal();
    }

    /**
     * 结束扫描设备
     */
    private void stopScanDevices() {
        XLog.tag(TAG).i("结束扫描设备...");
        // Ends only the active scan and its timeout; the delay timer and the flags are left to
        // stop().
        if (mBleScanTimeoutTimer != null) {
            mBleScanTimeoutTimer.closeTimer();
        }
        Disposable oldConnectForScanningDisposable = mScanDisposable;
        if (oldConnectForScanningDisposable != null) {
            oldConnectForScanningDisposable.dispose();
            mScanDisposable = null;
        }
    }

    /**
     * 重置扫描设备的所有配置
     */
    public void stop() {
        XLog.tag(TAG).i("重置扫描设备的所有配置...");
        // Clears both pending-scan flags and the delay timer before ending the active scan, so
        // nothing restarts on its own afterwards.
        mIsWaitingScanDevice = false;
        mIsWaitingForDelayedScanDevice = false;
        if (mBleDelayedScanningTimer != null) {
            mBleDelayedScanningTimer.closeTimer();
        }
        disposeBleState();
        stopScanDevices();
        mIsReadyForConnecting = false;
    }

    private boolean isScanning() {
        return mScanDisposable != null;
    }

    private void startScanDevicesInternal() {
        Utils.LogE("搜索数据:startScanDevicesInternal...");
        // Checks run in this order: the adapter must be READY, no scan may be running and no
        // device may be chosen. Only then is the request recorded, and a pending delay defers it
        // to the timer.
        if (mRxBleClient.getState() != RxBleClient.State.READY) {
            return;
        }
        if (isScanning()) {
            return;
        }
        if (mIsReadyForConnecting) {
            return;
        }
        mIsWaitingScanDevice = true;
        Utils.LogE("搜索数据:标记为正在等待扫描设备...");
        // Example: after doForDelayedScanDevices(3) a call to startScanDevices returns here; when
        // the timer fires it clears this flag, sees mIsWaitingScanDevice and calls back in.
        if (mIsWaitingForDelayedScanDevice) {
            return;
        }
        // Resets timers and any previous scan before the new one starts.
        stop();
        try {
            mScanStartCallback.run();
        } catch (Throwable e) {
            XLog.tag(TAG).e(e);
        }
        Utils.LogE("搜索数据:开始扫描设备...");
        mBleScanTimeoutTimer = new TimerUtil();
        // Starts a timeout of 5 via startForSecond; if no device is accepted first,
        // onSearchBleTimeout stops the scan and runs the timeout callback.
        mBleScanTimeoutTimer.startForSecond(5, () -> {
            onSearchBleTimeout();
        });

        String specifyDeviceId = this.mBleSystemData.getDeviceId();
        if (!StringUtils.isEmpty(specifyDeviceId)) {
            Utils.LogE("搜索数据:连接指定 deviceId(mac)的设备：" + specifyDeviceId);
        }

        // The filter set depends on the target: BTN targets use the BTN and DFU filters, breaker
        // targets only the getBleScanAntManName filter, and any other target all five filters.
        if (mBleSystemData.isBtn()) {
            Utils.LogE("搜索数据:开始扫描BTN设备...");
            // Results are delivered on the main thread, so processScanResult and the callbacks it
            // triggers run there; scan errors are logged, and only a BleScanException is also
            // passed to ScanExceptionHandler.
            mScanDisposable = mRxBleClient.scanBleDevices(BleScanConfig.getBleScanSettings(), BleScanConfig.getBleScanBtnManName(), BleScanConfig.getBleScanDFUManName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::processScanResult, e -> {
                        Utils.LogE("搜索数据:扫描异常：" + e.getMessage());
                        if (e instanceof BleScanException) {
                            ScanExceptionHandler.handleException((BleScanException) e);
                        }
                    });
        } else if (mBleSystemData.isBreaker()) {
            mScanDisposable = mRxBleClient.scanBleDevices(BleScanConfig.getBleScanSettings(), BleScanConfig.getBleScanAntManName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::processScanResult, e -> {
                        Utils.LogE("搜索数据:扫描异常：" + e.getMessage());
                        if (e instanceof BleScanException) {
                            ScanExceptionHandler.handleException((BleScanException) e);
                        }
                    });
        } else {
            mScanDisposable =
                    mRxBleClient.scanBleDevices(
                                    BleScanConfig.getBleScanSettings(),
                                    BleScanConfig.getBleScanAntManName(), BleScanConfig.getBleScanBinManName()
                                    , BleScanConfig.getBleScanBtnManName(), BleScanConfig.getBleScanDFUManName()
                                    , BleScanConfig.getBleScanRunnerManName()
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::processScanResult, e -> {
                                Utils.LogE("扫描异常：" + e.getMessage());
                                if (e instanceof BleScanException) {
                                    ScanExceptionHandler.handleException((BleScanException) e);
                                }
                            });
        }
    }

    public void doForDelayedScanDevices(int delayOfSeconds) {
        XLog.tag(TAG).d("需要延迟开始扫描设备在： %s 秒后，开始设定定时器...", delayOfSeconds);
        // Cancels the running scan and any earlier delay timer, then holds scans back until the
        // new timer fires; a scan requested in the meantime starts at that point.
        stopScanDevices();
        mIsWaitingForDelayedScanDevice = true;
        if (mBleDelayedScanningTimer != null) {
            mBleDelayedScanningTimer.closeTimer();
        }
        mBleDelayedScanningTimer = new TimerUtil();
        mBleDelayedScanningTimer.startForSecond(delayOfSeconds, () -> {
            XLog.tag(TAG).d("延迟扫描设备定时器时间已到...");
            mIsWaitingForDelayedScanDevice = false;
            if (mIsWaitingScanDevice) {
                XLog.tag(TAG).d("正在等待扫描中，开始准备扫描设备...");
                startScanDevicesInternal();
            }
        });
    }

    /**
     * Public so that callers can also end the scan; it does nothing once a device has been chosen.
     */
    public void onSearchBleTimeout() {
        if (mIsReadyForConnecting) {
            return;
        }
        stopScanDevices();
        try {
            mScanTimeoutCallback.run();
        } catch (Throwable e) {
            XLog.tag(TAG).e(e);
        }
    }

    private void processScanResult(ScanResult scanResult) {
        // Runs for each advertisement received until a device is accepted.
        if (mIsReadyForConnecting) {
            return;
        }

        // mac is the requested deviceId, bleAddress holds the BLE address, and macAddress is the
        // display address from manufacturer data. Matching compares macAddress with mac.
        String mac = mBleSystemData.getDeviceId();
        String bleAddress = scanResult.getBleDevice().getMacAddress();
        LogUtils.i("搜索数据:name:" + scanResult.getBleDevice().getName());
        LogUtils.i("搜索数据:macAddress:" + scanResult.getBleDevice().getMacAddress());
        int modelId;
        BleManufactureDataTool dataTool = BleManufactureDataTool.build(scanResult);
        String macAddress = dataTool.getDisplayMacAddress();
        // The model id comes from the advertised name RUN_BB01 first, and otherwise from the
        // product id in the manufacturer data. In BTN mode, a packet with the BTN service UUID is
        // instead posted as a MSG_BTN_DFU event with its BLE address and name, and is not matched
        // further.
        if (TextUtils.equals("RUN_BB01", scanResult.getBleDevice().getName())) {
            modelId = BluetoothBudsType.RUNNER.getId();
        } else if (mBleSystemData.isBtn()) {
            if (BluetoothConfig.isBtnServiceUuid(scanResult)) {
                new MsgEvent(MsgEvent.MSG_BTN_DFU).setData(bleAddress).setDeviceName(scanResult.getBleDevice().getName()).post();
                return;
            } else {
                modelId = dataTool.getPid();
            }
        } else {
            modelId = dataTool.getPid();
        }
        // Without a display MAC in the manufacturer data the packet cannot be matched, so it is
        // skipped.
        if (macAddress == null) {
            return;
        }
        int specifyModelId = mBleSystemData.getModelId();
        // An unknown-device target accepts any model; otherwise the model id must equal the
        // requested one.
        boolean isToBeConnectedDevice = mBleSystemData.isUnknownDevice() || modelId == specifyModelId;
        if (!isToBeConnectedDevice) {
            return;
        }

        boolean isScanMecDevice = modelId == BluetoothBudsType.BREAKER.getId();
        if (isScanMecDevice && !BleUtil.getConnectedBtDevice().contains(macAddress)) {
            macAddress.equals(mac);
        }
        Utils.LogE("ok---" + bleAddress);
        Utils.LogE("ok---" + scanResult.getBleDevice().getName());
        Utils.LogE("ok---" + scanResult.getScanRecord().getDeviceName());
        // With no requested deviceId, the first device that DeviceManager reports as new is taken;
        // with one, only a device whose display MAC equals it. Example: the requested id is null
        // and the display MAC is already known, so the packet is ignored and scanning continues.
        if (mac == null) {
            boolean newDevice = DeviceManager.shared().isNewDevice(macAddress);
            Utils.LogE("ok---" + bleAddress + " newDevice：" + newDevice);
            if (!newDevice) {
                return;
            }
            mIsReadyForConnecting = true;
            // Stops the scan and closes the timeout timer before reporting, so no timeout callback
            // follows a success.
            stop();
            // deviceId becomes the display MAC from the manufacturer data, and macAddress becomes
            // the BLE address of the scanned device.
            mBleSystemData.setModelId(modelId)
                    .setDeviceId(macAddress)
                    .setMacAddress(bleAddress);
            doOnScanSuccess();
        } else if (macAddress.equals(mac)) {
            mIsReadyForConnecting = true;
            stop();
            mBleSystemData.setModelId(modelId)
                    .setDeviceId(macAddress)
                    .setMacAddress(bleAddress);
            doOnScanSuccess();
        }
    }

    private void doOnScanSuccess() {
        // Exceptions from the success callback are logged here and are not rethrown into the scan
        // subscriber.
        try {
            mScanSuccessCallback.accept(mBleSystemData);
        } catch (Throwable e) {
            XLog.tag(TAG).e(e);
        }
    }
}
