/*
 * Singleton that tracks the earbud device currently in use and the list of devices connected
 * before, keeping that list in step with the JSON copy held by LocalStorageManager.
 * getConnectedDevices must run first, because it loads mConnectedDevices, and the update and
 * delete methods work on that loaded list. After registerEventBuds(true), Bluetooth/TWS status
 * events arrive on the main thread. Each one writes the new TWS status into the current device,
 * saves the list and posts BleCurrentDeviceDataChangeEvent. The class also holds the last ANC
 * mode, a once-per-process flag for the update dialog, and a DeviceDefaultData that is created
 * lazily and tied to the current device.
 */
package com.belvenor.oladanceearphone.manager;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.entity.AncModeType;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bus.event.BleBtOrTwsStatusChangeEvent;
import com.belvenor.oladanceearphone.bus.event.BleCurrentDeviceDataChangeEvent;
import com.belvenor.oladanceearphone.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceManager {

    private static final String TAG = "DeviceManager";

    /**
     * The device treated as active; null until it is set, and reset to null by
     * clearDevicesWhenLogout.
     */
    private DeviceData mCurrentDeviceData;

    /**
     * Stays null until getConnectedDevices runs; after that it is the list object that storage
     * returned, and callers share it.
     */
    private List<DeviceData> mConnectedDevices;

    private AncModeType mLastAncType = AncModeType.NOISE_REDUCTION_MODE;

    //升级
    private boolean mIsFirstTimeShowUpdateDialog = true;

    /**
     * Created on demand by getDeviceDefaultDataWithCreate and dropped by setCurrentDeviceData, so
     * it never outlives a change of device.
     */
    private DeviceDefaultData mDeviceDefaultData = null;

    private DeviceManager() {

    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first call to shared(), and class
     * initialisation makes that thread-safe.
     */
    private static class SingletonInstance {
        private static final DeviceManager INSTANCE = new DeviceManager();
    }

    public static DeviceManager shared() {
        return DeviceManager.SingletonInstance.INSTANCE;
    }

    public void registerEventBuds(boolean isRegister) {
        if (isRegister) {
            // EventBus throws if the same subscriber registers twice, so registration is checked
            // first.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        if (!isRegister) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleBtOrTwsStatusChange(BleBtOrTwsStatusChangeEvent event) {
        // The display strings are used only for the log line; the raw TWS code is what gets
        // stored.
        final String btStatus = BleDeviceInfo.getDisplayBtStatus(event.getBtStatus());
        final String twsStatus = BleDeviceInfo.getDisplayTwsStatus(event.getTwsStatus());

        XLog.tag(TAG).d("Bt状态: %s Tws状态: %s", btStatus, twsStatus);
        updateConnectedDeviceTwsStatus(event.getTwsStatus());
    }

    public void setAlreadyShowUpdateDialog() {
        mIsFirstTimeShowUpdateDialog = false;
    }

    public boolean isCanShowUpdateDialog() {
        // The dialog may show only if it has not been shown in this process and the user has not
        // turned it off in storage.
        return mIsFirstTimeShowUpdateDialog
                && LocalStorageManager.shared().isShowOtaImageDownloadDialog();
    }

    public void setCurrentDeviceData(DeviceData mCurrentDeviceData) {
        this.mCurrentDeviceData = mCurrentDeviceData;
        // Changing device throws away the cached default data; the connected list is not touched
        // and nothing is saved.
        this.mDeviceDefaultData = null;
    }

    public AncModeType getLastAncType() {
        return mLastAncType;
    }

    public void setLastAncType(AncModeType mLastAncType) {
        this.mLastAncType = mLastAncType;
    }

    //是否为新设备
    public boolean isNewDevice(String deviceId) {
        // A list that is missing or not yet loaded counts as having no known devices, so every id
        // is new.
        if (mConnectedDevices == null || mConnectedDevices.size() == 0) {
            return true;
        }
        //是新设备返回true
        for (DeviceData deviceData : mConnectedDevices) {
            if (deviceData.getDeviceId().equals(deviceId)) {
                return false;
            }
        }
        return true;
    }

    //是否为新设备
    public boolean isConnectDevice(String deviceId) {
        // Uses the same test as isNewDevice: true when deviceId is not in the list, false when a
        // stored entry has the same id.
        if (mConnectedDevices == null || mConnectedDevices.size() == 0) {
            return true;
        }
        //已连接过返回false
        for (DeviceData deviceData : mConnectedDevices) {
            if (deviceData.getDeviceId().equals(deviceId)) {
                return false;
            }
        }
        return true;
    }

    public List<DeviceData> getConnectedDevices() {
        // Re-reads storage on every call and replaces the cached list; storage returns null when
        // nothing is saved or the JSON is corrupt, and that becomes an empty list.
        List<DeviceData> list = LocalStorageManager.shared().getConnectedDevices();
        if (list == null) {
            mConnectedDevices = new ArrayList<>();
        } else {
            mConnectedDevices = list;
        }
        return mConnectedDevices;

    }

    public void deleteConnectedDevice(DeviceData deviceData) {
        if (mConnectedDevices == null || mConnectedDevices.size() == 0) {
            return;
        }
        for (int it = 0; it < mConnectedDevices.size(); it++) {
            // TextUtils.equals lets null ids compare; only the first match is removed, and the
            // list is saved even if nothing matched.
            if (TextUtils.equals(deviceData.getDeviceId(), mConnectedDevices.get(it).getDeviceId())) {
                mConnectedDevices.remove(it);
                Utils.LogE("DeviceData del:" + it);
                break;
            }
        }
        Utils.LogE("DeviceData del:" + mConnectedDevices.size());
        LocalStorageManager.shared().saveConnectedDevices(mConnectedDevices);
    }

    public void deleteCurrentConnectedDevice() {
        if (mConnectedDevices == null || mConnectedDevices.size() == 0) {
            return;
        }
        if (mCurrentDeviceData == null) {
            return;
        }
        // An explicit iterator lets every entry with the current id be removed during the loop
        // without a ConcurrentModificationException.
        for (Iterator<DeviceData> iterator = mConnectedDevices.iterator(); iterator.hasNext(); ) {
            DeviceData deviceData = iterator.next();
            if (deviceData.getDeviceId().equals(mCurrentDeviceData.getDeviceId())) {
                iterator.remove();
            }
        }
        LocalStorageManager.shared().saveConnectedDevices(mConnectedDevices);
    }


    public void updateCurrentConnectedDevice(boolean isPostEvent) {
        updateConnectedDevice(mCurrentDeviceData, isPostEvent);
    }

    public void updateConnectedDevice(DeviceData deviceData, boolean isPostEvent) {
        // The given device becomes the current one before the list is reordered.
        mCurrentDeviceData = deviceData;

        //更新连接设备的顺序
        boolean isAddNew = true;
        // A known device is replaced at its own index, so its position stays the same. A new
        // device goes to the front. For example, [A,B,C] updated with B' gives [A,B',C], then D
        // gives [D,A,B',C].
        for (int i = 0; i < mConnectedDevices.size(); i++) {
            if (TextUtils.equals(mConnectedDevices.get(i).getDeviceId(), deviceData.getDeviceId())) {
                DeviceData tmpData = mConnectedDevices.remove(i);
                mConnectedDevices.add(i, deviceData);
                isAddNew = false;
                break;
            }
        }

        if (isAddNew) {
            mConnectedDevices.add(0, deviceData);
        }

        LocalStorageManager.shared().saveConnectedDevices(mConnectedDevices);
        if (isPostEvent) {
            EventBus.getDefault().post(new BleCurrentDeviceDataChangeEvent());
        }
    }

    public void updateConnectedDevice(DeviceData deviceData) {
        updateConnectedDevice(deviceData, true);
    }

    public DeviceData getCurrentDeviceData() {
        return mCurrentDeviceData;
    }

    public void saveConnectedDeviceList(List<DeviceData> deviceDataList) {
        LocalStorageManager.shared().saveConnectedDevices(deviceDataList);
    }

    /**
     * Changes the current device object in place, saves the list and always posts the change event
     * through the one-argument overload.
     */
    public void updateConnectedDeviceTwsStatus(int twsStatus) {
        if (mCurrentDeviceData == null) {
            return;
        }
        mCurrentDeviceData.setTwsStatus(twsStatus);
        updateConnectedDevice(mCurrentDeviceData);
    }

    /**
     * Clears memory only; SessionManager.exitAccount removes the stored list separately, through
     * LocalStorageManager.removeInfoWhenLogout.
     */
    public void clearDevicesWhenLogout() {
        mCurrentDeviceData = null;
        mConnectedDevices.clear();
    }

    public DeviceDefaultData getDeviceDefaultData() {
        return mDeviceDefaultData;
    }

    /**
     * Returns the same instance until setCurrentDeviceData resets it.
     */
    public DeviceDefaultData getDeviceDefaultDataWithCreate() {
        if (mDeviceDefaultData == null) {
            mDeviceDefaultData = new DeviceDefaultData();
        }

        return mDeviceDefaultData;
    }
}
