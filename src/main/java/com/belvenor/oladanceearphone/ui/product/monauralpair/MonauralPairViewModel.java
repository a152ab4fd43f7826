/*
 * Pairs two single earbuds, the current device and a chosen partner device, into one set.
 * updateSelectedOtherDeviceData stores the partner and has to run before startPair, because each
 * step of startPair sends commands to it. startPair checks that one bud is left and the other
 * right, writes each bud's headset MAC into the other, then resets both. loadData reads device
 * info and reports success when the device no longer says it is a single bud. Status goes out
 * through three Boolean LiveData fields, and command errors go to the shared throwable subject.
 */
package com.belvenor.oladanceearphone.ui.product.monauralpair;

import android.app.Application;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.entity.BleEmptyResponse;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.ui.BaseViewModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MonauralPairViewModel extends BaseViewModel {
    private static final String TAG = "MonauralPairViewModel";

    /**
     * True while pairing commands are in progress; set back to false when any stage of startPair
     * fails.
     */
    private final MutableLiveData<Boolean> _pairStartMLD;
    /**
     * True only when a non-null partner device has been chosen.
     */
    private final MutableLiveData<Boolean> _hasOtherDeviceDataMLD;
    //单耳耳机配对成功
    private final MutableLiveData<Boolean> _pairSuccessMLD;

    public MonauralPairViewModel(Application application) {
        super(application);
        _pairStartMLD = new MutableLiveData<>(false);
        _hasOtherDeviceDataMLD = new MutableLiveData<>(false);
        _pairSuccessMLD = new MutableLiveData<>(false);
    }

    public LiveData<Boolean> getPairStart() {
        return _pairStartMLD;
    }

    public LiveData<Boolean> getHasOtherDeviceDataMLD() {
        return _hasOtherDeviceDataMLD;
    }

    public LiveData<Boolean> getPairSuccess() {
        return _pairSuccessMLD;
    }

    public void loadData() {
        // 获取系统信息，判断配对成功
        BluetoothCommandHelper.getDeviceInfo()
                .doOnError(i -> _pairSuccessMLD.postValue(!BluetoothInteractiveManager.shared()
                        .getDeviceData().isSingleBuds()))
                .to(RxLife.toMain(this))
                .subscribe(deviceInfo -> _pairSuccessMLD.postValue(!deviceInfo.isSingleBuds()), _commandThrowableSubject::onNext);
    }

    // 用于测试
    public void test() {
        _pairSuccessMLD.postValue(!_pairSuccessMLD.getValue());
    }

    /**
     * Partner device for startPair; null means none has been chosen.
     */
    private DeviceData _selectedOtherDeviceData;
    public final void updateSelectedOtherDeviceData(DeviceData selectedOtherDeviceData) {
        this._selectedOtherDeviceData = selectedOtherDeviceData;
        this._hasOtherDeviceDataMLD.postValue(selectedOtherDeviceData != null);
    }


    public void startPair() {
        // 【本机】和【其他设备】，读取设备信息，左 + 右，
        _pairStartMLD.postValue(true);

        // Both info reads run in parallel on the io scheduler and zip waits for both; the result
        // is true only for opposite sides, e.g. left plus right or right plus left, while left
        // plus left gives false.
        Observable.zip(BluetoothCommandHelper.getDeviceInfo().subscribeOn(Schedulers.io()),
                        BluetoothCommandHelper.getDeviceInfo(_selectedOtherDeviceData).subscribeOn(Schedulers.io())
                                .subscribeOn(Schedulers.io()), (deviceInfo1, deviceInfo2) -> (deviceInfo1.isSingleLeftBuds() && deviceInfo2.isSingleRightBuds()) ||
                                (deviceInfo1.isSingleRightBuds() && deviceInfo2.isSingleLeftBuds()))
                .flatMap(yesOrNo -> {
                            // A mismatch becomes an error, which skips the MAC and reset stages.
                            if (yesOrNo) {
                                // pair.first holds the current device's MAC and pair.second holds
                                // the partner's.
                                return Observable.zip(BluetoothCommandHelper.getHeadsetMacAddress().subscribeOn(Schedulers.io()),
                                        BluetoothCommandHelper.getHeadsetMacAddress(_selectedOtherDeviceData).subscribeOn(Schedulers.io()), Pair::create);
                            } else {
                                return Observable.error(new Throwable("不匹配单耳模式"));
                            }
                        }
                )
                .flatMap(pair -> Observable.zip(BluetoothCommandHelper.setTwsMacAddress(pair.second)
                                        .subscribeOn(Schedulers.io()),
                                BluetoothCommandHelper.setTwsMacAddress(_selectedOtherDeviceData, pair.first)
                                        .subscribeOn(Schedulers.io()),
                                (BleEmptyResponse response1, BleEmptyResponse response2) -> true))
                .flatMap(yesOrNo -> Observable.zip(BluetoothCommandHelper.setHeadsetReset()
                                .subscribeOn(Schedulers.io()),
                        BluetoothCommandHelper.setHeadsetReset(_selectedOtherDeviceData)
                                .subscribeOn(Schedulers.io()), (BleEmptyResponse response1, BleEmptyResponse response2) -> true)
                )
                .doOnError(i -> _pairStartMLD.postValue(false))
                .to(RxLife.toMain(this))
                .subscribe(it -> XLog.tag(TAG).d("指令发送完毕！"), _commandThrowableSubject::onNext);
    }

}
