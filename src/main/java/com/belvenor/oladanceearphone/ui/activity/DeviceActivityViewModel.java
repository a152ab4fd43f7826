/*
 * ViewModel that exposes Bluetooth state and per-device settings as LiveData. The constructor
 * subscribes to the manager's permission-state and connection-state streams and mirrors them into
 * LiveData. The connection subscription starts again after each successful scan, and each
 * connection state also switches the UI-enabled flag. Every setting (ANC mode, auto mute, left-ear
 * volume, in-ear playback, touch, custom EQ, long-tap ANC toggle) follows one pattern. Its
 * LiveData is created on first get and seeded from DeviceManager's stored default data. Its update
 * method writes to that stored data, creating it if needed, then sets the LiveData with setValue,
 * so updates must be called on the main thread.
 */
package com.belvenor.oladanceearphone.ui.activity;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.BluetoothPermissionState;
import com.belvenor.oladanceearphone.bluetooth.entity.AncModeType;
import com.belvenor.oladanceearphone.bluetooth.entity.BleAutoMute;
import com.belvenor.oladanceearphone.bluetooth.entity.BleCustomEQ;
import com.belvenor.oladanceearphone.bluetooth.entity.BleInEarAutomaticPlayback;
import com.belvenor.oladanceearphone.bluetooth.entity.BleLeftEarVolume;
import com.belvenor.oladanceearphone.bluetooth.entity.BleTouchData;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.entity.TouchToggleAncModeEnableSwitch;
import com.belvenor.oladanceearphone.bluetooth.handler.BleConnectionStatus;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.manager.DeviceDefaultData;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.ui.BaseViewModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class DeviceActivityViewModel extends BaseViewModel {
    private static final String TAG = "DeviceActivityViewModel";

    /**
     * Subscriptions start as soon as the ViewModel is built and are scoped to it by
     * RxLife.toMain(this).
     */
    public DeviceActivityViewModel(Application application) {
        super(application);
        _setupObserve();
    }

    // 更新 - 选中的其他设备
    private final MutableLiveData<DeviceData> _selectedOtherDeviceDataMLD = new MutableLiveData<>();

    public LiveData<DeviceData> getSelectedOtherDeviceData() {
        return _selectedOtherDeviceDataMLD;
    }

    /**
     * postValue can be called from any thread. Several posts before the main thread runs deliver
     * only the last value.
     */
    public void updateSelectedOtherDeviceData(DeviceData deviceData) {
        _selectedOtherDeviceDataMLD.postValue(deviceData);
    }


    // MARK: - 监听蓝牙状态（Permission、Connection）
    private final MutableLiveData<BluetoothPermissionState> _bluetoothStateMLD = new MutableLiveData<>();

    public LiveData<BluetoothPermissionState> observeBluetoothStateChange() {
        return _bluetoothStateMLD;
    }

    private final MutableLiveData<BleConnectionStatus> _bluetoothConnectionStatusMLD = new MutableLiveData<>();

    public LiveData<BleConnectionStatus> observeConnectionStatus() {
        return _bluetoothConnectionStatusMLD;
    }


    private void _setupObserve() {
        XLog.tag(TAG).d( "_setupObserve");
        // 外层蓝牙状态变化监听
        BluetoothInteractiveManager.shared().observeBluetoothStateChange()
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(state -> {
                    XLog.tag(TAG).d( "state: " + state);
                    // 保存蓝牙状态
                    _bluetoothStateMLD.postValue(state);
                }, throwable -> {
                    XLog.tag(TAG).e(throwable);
                });
        // 注册启用UI的流
        // 获取连接状态 (上方事件：真实的连接状态)
        Observable.just(true)
                .repeatWhen(o -> BluetoothInteractiveManager.shared().observeScanDeviceSuccess())
                .switchMap(isRepeatEvent -> BluetoothInteractiveManager.shared().observeConnectionState())
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(state -> {
                    // The UI is enabled only for CONNECTED; every other state, including timeouts,
                    // disables it.
                    updateBleEnabledUI(state == BleConnectionStatus.CONNECTED);
                    // 保存连接状态
                    _bluetoothConnectionStatusMLD.setValue(state);
                }, throwable -> {
                    XLog.tag(TAG).e(throwable);
                });
    }


    /**
     * Starts as true, so the UI is enabled until the first connection state arrives.
     */
    private final MutableLiveData<Boolean> mBleEnabledUI = new MutableLiveData<>(true);

    public LiveData<Boolean> getBleEnabledUI() {
        return mBleEnabledUI;
    }

    public boolean isEnabledUI() {
        // Boolean.TRUE.equals treats a null value as disabled.
        return Boolean.TRUE.equals(mBleEnabledUI.getValue());
    }

    public void updateBleEnabledUI(boolean enable) {
        XLog.tag(TAG).d("更新界面元素状态为： " + (enable ? "可用" : "不可用"));
        mBleEnabledUI.setValue(enable);
    }


    /**
     * False before any connection state has been stored, because the value is still null.
     */
    public boolean isConnected() {
        BleConnectionStatus status = _bluetoothConnectionStatusMLD.getValue();
        return status == BleConnectionStatus.CONNECTED;
    }


    // MARK: - ANC类型 - BleAncType
    private MutableLiveData<AncModeType> mBleAncType;

    /**
     * Created on first call. It is seeded only when stored data exists and holds a mode; otherwise
     * observers get nothing until an update. The stored raw mode is converted with
     * AncModeType.from.
     */
    public MutableLiveData<AncModeType> getBleAncType() {
        if (mBleAncType == null) {
            mBleAncType = new MutableLiveData<>();

            DeviceDefaultData defaultData = DeviceManager.shared().getDeviceDefaultData();
            if (defaultData != null && defaultData.getBleAncType() != null) {
                mBleAncType.setValue(AncModeType.from(defaultData.getBleAncType()));
            }
        }
        return mBleAncType;
    }

    public void updateBleAncType(AncModeType ancModeType) {
        XLog.d("更新ANC 模式为: " + ancModeType.description());
        // Stored as getMode(), the form the getter turns back into an AncModeType.
        // getDeviceDefaultDataWithCreate lets the first update work when nothing is stored yet.
        DeviceManager.shared().getDeviceDefaultDataWithCreate().setBleAncType(ancModeType.getMode());
        // Goes through the getter rather than the field, so the LiveData exists. If it is created
        // here, it is first seeded from the data just written.
        getBleAncType().setValue(ancModeType);
    }

    // MARK: - 自动静音 - BleAutoAudioOff
    private MutableLiveData<BleAutoMute> mBleAutoAudioOff;

    /**
     * Same lazy-seed pattern, but the stored BleAutoMute object is used directly without
     * conversion.
     */
    public MutableLiveData<BleAutoMute> getBleAutoAudioOff() {
        if (mBleAutoAudioOff == null) {
            mBleAutoAudioOff = new MutableLiveData<>();

            DeviceDefaultData defaultData = DeviceManager.shared().getDeviceDefaultData();
            if (defaultData != null && defaultData.getBleAutoAudioOff() != null) {
                mBleAutoAudioOff.setValue(defaultData.getBleAutoAudioOff());
            }
        }
        return mBleAutoAudioOff;
    }

    public void updateBleAutoAudioOff(BleAutoMute bleAutoAudioOff) {
        // Gson is used only to make the log line readable.
        XLog.d("updateBleAutoAudioOff: " + GsonUtils.toJson(bleAutoAudioOff));
        DeviceManager.shared().getDeviceDefaultDataWithCreate().setBleAutoAudioOff(bleAutoAudioOff);
        getBleAutoAudioOff().setValue(bleAutoAudioOff);
    }

    // MARK: - 左耳音量 - BleLeftEarVolume
    private MutableLiveData<BleLeftEarVolume> mBleLeftEarVolume;

    /**
     * Same lazy pattern. It stays empty when no left-ear volume is stored.
     */
    public MutableLiveData<BleLeftEarVolume> getBleLeftEarVolume() {
        if (mBleLeftEarVolume == null) {
            mBleLeftEarVolume = new MutableLiveData<>();

            DeviceDefaultData defaultData = DeviceManager.shared().getDeviceDefaultData();
            if (defaultData != null && defaultData.getBleLeftEarVolume() != null) {
                mBleLeftEarVolume.setValue(defaultData.getBleLeftEarVolume());
            }
        }
        return mBleLeftEarVolume;
    }

    public void updateBleLeftEarVolume(BleLeftEarVolume bleLeftEarVolume) {
        XLog.d("updateBleLeftEarVolume: " + GsonUtils.toJson(bleLeftEarVolume));
        DeviceManager.shared().getDeviceDefaultDataWithCreate().setBleLeftEarVolume(bleLeftEarVolume);
        getBleLeftEarVolume().setValue(bleLeftEarVolume);
    }


    // MARK: - 入耳自动播放状态 - BleAutomaticPlaybackStatus
    private MutableLiveData<BleInEarAutomaticPlayback> mBleAutomaticPlaybackStatus;

    /**
     * Same lazy pattern for the in-ear auto-playback setting.
     */
    public MutableLiveData<BleInEarAutomaticPlayback> getBleAutomaticPlaybackStatus() {
        if (mBleAutomaticPlaybackStatus == null) {
            mBleAutomaticPlaybackStatus = new MutableLiveData<>();

            DeviceDefaultData defaultData = DeviceManager.shared().getDeviceDefaultData();
            if (defaultData != null && defaultData.getBleAutomaticPlaybackStatus() != null) {
                mBleAutomaticPlaybackStatus.setValue(defaultData.getBleAutomaticPlaybackStatus());
            }
        }
        return mBleAutomaticPlaybackStatus;
    }

    public void updateBleAutomaticPlaybackStatus(BleInEarAutomaticPlayback bleInEarAutomaticPlayback) {
        XLog.d("updateBleAutomaticPlaybackStatus: " + GsonUtils.toJson(bleInEarAutomaticPlayback));
        DeviceManager.shared().getDeviceDefaultDataWithCreate().setBleAutomaticPlaybackStatus(bleInEarAutomaticPlayback);
        getBleAutomaticPlaybackStatus().setValue(bleInEarAutomaticPlayback);
    }


    // MARK: - 触控 - BleTouchData
    private MutableLiveData<BleTouchData> mBleTouchData;

    /**
     * Same lazy pattern for touch data.
     */
    public MutableLiveData<BleTouchData> getBleTouchData() {
        if (mBleTouchData == null) {
            mBleTouchData = new MutableLiveData<>();

            DeviceDefaultData defaultData = DeviceManager.shared().getDeviceDefaultData();
            if (defaultData != null && defaultData.getBleTouchData() != null) {
                mBleTouchData.setValue(defaultData.getBleTouchData());
            }
        }
        return mBleTouchData;
    }

    public void updateBleTouchData(BleTouchData bleTouchData) {
        // Logs with the object's toString rather than JSON, unlike the other setters.
        XLog.d("updateBleTouchData: " + bleTouchData);
        DeviceManager.shared().getDeviceDefaultDataWithCreate().setBleTouchData(bleTouchData);
        getBleTouchData().setValue(bleTouchData);
    }


    // MARK: - 自定义均衡器 - BleCustomEQ
    private MutableLiveData<BleCustomEQ> mBleCustomEQ;

    /**
     * Same lazy pattern for the custom equalizer.
     */
    public MutableLiveData<BleCustomEQ> getBleCustomEQ() {
        if (mBleCustomEQ == null) {
            mBleCustomEQ = new MutableLiveData<>();

            DeviceDefaultData defaultData = DeviceManager.shared().getDeviceDefaultData();
            if (defaultData != null && defaultData.getBleCustomEQ() != null) {
                mBleCustomEQ.setValue(defaultData.getBleCustomEQ());
            }
        }
        return mBleCustomEQ;
    }

    public void updateBleCustomEQ(BleCustomEQ bleCustomEQ) {
        XLog.d("getBleCustomEQ: " + GsonUtils.toJson(bleCustomEQ));
        DeviceManager.shared().getDeviceDefaultDataWithCreate().setBleCustomEQ(bleCustomEQ);
        getBleCustomEQ().setValue(bleCustomEQ);
    }

    // MARK: - 触控长按切换降噪模式开关  - BleTouchLongTap
    private MutableLiveData<TouchToggleAncModeEnableSwitch> mBleTouchLongTap;

    /**
     * Same lazy pattern for the long-tap ANC toggle switch.
     */
    public MutableLiveData<TouchToggleAncModeEnableSwitch> getBleTouchLongTap() {
        if (mBleTouchLongTap == null) {
            mBleTouchLongTap = new MutableLiveData<>();

            DeviceDefaultData defaultData = DeviceManager.shared().getDeviceDefaultData();
            if (defaultData != null && defaultData.getBleTouchLongTap() != null) {
                mBleTouchLongTap.setValue(defaultData.getBleTouchLongTap());
            }
        }
        return mBleTouchLongTap;
    }

    public void updateTouchLongTap(TouchToggleAncModeEnableSwitch bleTouchLongTap) {
        XLog.d("getBleTouchLongTap: " + GsonUtils.toJson(bleTouchLongTap));
        DeviceManager.shared().getDeviceDefaultDataWithCreate().setBleTouchLongTap(bleTouchLongTap);
        getBleTouchLongTap().setValue(bleTouchLongTap);
    }



}
