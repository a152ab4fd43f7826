/*
 * Backs the sound effect screen. loadData publishes a fixed list of options, then asks the device
 * for its current EQ type. setSelectedType sends a new type and publishes it only once the device
 * accepts it. Command failures go to the shared throwable subject.
 */
package com.belvenor.oladanceearphone.ui.product.soundeffect;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.ui.BaseViewModel;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class SoundEffectSettingViewModel extends BaseViewModel {
    private final MutableLiveData<List<SoundEffectType>> _listDataMLD = new MutableLiveData<>();
    private final MutableLiveData<SoundEffectType> _selectedTypeMLD = new MutableLiveData<>();

    public SoundEffectSettingViewModel(Application application) {
        super(application);
    }

    public LiveData<List<SoundEffectType>> getListData() {
        return _listDataMLD;
    }

    public LiveData<SoundEffectType> getSelectedType() {
        return _selectedTypeMLD;
    }

    public void loadData() {
        // The list holds three entries (DEFAULT, VOICE_ENHANCEMENT, CUSTOM); BASS is not offered
        // here.
        List<SoundEffectType> list = new ArrayList<>();
        list.add(SoundEffectType.DEFAULT);
        list.add(SoundEffectType.VOICE_ENHANCEMENT);
        list.add(SoundEffectType.CUSTOM);
        _listDataMLD.postValue(list);
        // 查询指令
        BluetoothCommandHelper.getEQType()
                .to(RxLife.toMain(this))
                .subscribe(eqType -> _selectedTypeMLD.postValue(eqType.getValue()), _commandThrowableSubject::onNext);
    }

    public void setSelectedType(SoundEffectType type) {
        // 发送设置指令
        BluetoothCommandHelper.setEQType(type)
                .doOnError(it -> _selectedTypeMLD.postValue(_selectedTypeMLD.getValue()))
                .to(RxLife.toMain(this))
                .subscribe(it -> _selectedTypeMLD.postValue(type), _commandThrowableSubject::onNext);
    }
}
