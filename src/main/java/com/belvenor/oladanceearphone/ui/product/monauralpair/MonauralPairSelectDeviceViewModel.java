/*
 * Supplies the device selection screen with the currently connected devices, read from the shared
 * Bluetooth manager when loadData runs and published through LiveData.
 */
package com.belvenor.oladanceearphone.ui.product.monauralpair;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.ui.BaseViewModel;

import java.util.List;

public class MonauralPairSelectDeviceViewModel extends BaseViewModel {
    /**
     * Holds no value until loadData runs, so observers see nothing before then.
     */
    private final MutableLiveData<List<DeviceData>> _listDataMLD = new MutableLiveData<>();

    public MonauralPairSelectDeviceViewModel(Application application) {
        super(application);
    }

    public LiveData<List<DeviceData>> getListData() {
        return _listDataMLD;
    }

    public void loadData() {
        // postValue lets this be called from any thread; observers receive the list on the main
        // thread.
        _listDataMLD.postValue(BluetoothInteractiveManager.shared().allConnectedDeviceData(false));
    }

}
