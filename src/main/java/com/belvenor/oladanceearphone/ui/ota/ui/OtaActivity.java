/*
 * Hosts the firmware-update fragment and handles the Bluetooth reconnection around it. When a
 * BleOtaCompleteEvent arrives, it waits on a 25-second timer and then scans for and connects to
 * the current device. On connect it reads the device info and posts BleOtaSuccessEvent, and a
 * scan, connect or timeout failure posts BleOtaFailedEvent instead. A plain disconnect starts an
 * auto-reconnect whose result goes back to the fragment. Two flags tell these cases apart, and
 * each connection handler exits early while the shared manager says to ignore connection events.
 */
package com.belvenor.oladanceearphone.ui.ota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.BleUtil;
import com.belvenor.oladanceearphone.bluetooth.BluetoothPermissionState;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bus.event.BleConnectFailedEvent;
import com.belvenor.oladanceearphone.bus.event.BleConnectedEvent;
import com.belvenor.oladanceearphone.bus.event.BleConnectingTimeoutEvent;
import com.belvenor.oladanceearphone.bus.event.BleDisconnectedEvent;
import com.belvenor.oladanceearphone.bus.event.BleOtaCompleteEvent;
import com.belvenor.oladanceearphone.bus.event.BleOtaFailedEvent;
import com.belvenor.oladanceearphone.bus.event.BleOtaSuccessEvent;
import com.belvenor.oladanceearphone.bus.event.BleScanningTimeoutEvent;
import com.belvenor.oladanceearphone.databinding.ActivityOtaBinding;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.ota.OTAFragment;
import com.belvenor.oladanceearphone.util.DialogUtil;
import com.belvenor.oladanceearphone.util.TimerUtil;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtaActivity extends BaseActivity {
    private static final String TAG = "OtaActivity";
    private OTAFragment mFragment;
    private TimerUtil mTimer;
    private String mVersion;
    /**
     * Shared manager that gives the permission state, the ignore flag and the working state, and
     * that runs scan-and-connect.
     */
    private final BluetoothInteractiveManager mBluetoothInteractiveMGR = BluetoothInteractiveManager.shared();

    // 标记是否正在等待重连OTA成功
    private boolean mIsWaitingReconnectConfirmSuccess = false;
    // 标记是否正在重连
    private boolean mIsAutoReconnecting = false;
    /**
     * Only declared and initialised here; nothing in this class reads or writes it.
     */
    private boolean mIsAutoReconnectSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityOtaBinding binding = ActivityOtaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // An empty or missing ARGS_OTA_MODEL extra uses the fragment's no-argument factory;
        // otherwise the model string is passed through.
        String otaModel = getIntent().getStringExtra("ARGS_OTA_MODEL");
        if (StringUtils.isEmpty(otaModel)) {
            mFragment = OTAFragment.newInstance();
        } else {
            mFragment = OTAFragment.newInstance(otaModel);
        }
        // 顶层Fragment布局容器
        FragmentUtils.replace(getSupportFragmentManager(), mFragment, binding.container.getId());
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.closeTimer();
        }
        super.onDestroy();
    }

    /**
     * Unregisters from EventBus before finishing, so no connection events reach this activity
     * after a user-driven stop.
     */
    public void stop() {
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.closeTimer();
        }
        finish();
    }

    /**
     * Cancels a pending post-update reconnect timer but leaves the activity open and still
     * subscribed.
     */
    public void stopToReconnect() {
        if (mTimer != null) {
            mTimer.closeTimer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first runs stop, then still goes to the superclass, which handles back as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.stop();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every finish, including the one in stop, plays the slide-right transition.
        super.finish();
        Animatoo.animateSlideRight(mContext);
    }

    /**
     * While the manager reports this flag, every connection handler below returns before touching
     * the flags or the fragment.
     */
    private boolean ignoreConnectionEvents() {
        return mBluetoothInteractiveMGR.isIgnoreConnectionEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleOtaCompleteEvent(BleOtaCompleteEvent event) {
        // A new timer is made for each completion event. When it fires, it marks that the
        // reconnect is confirming the update and then starts the reconnect.
        mTimer = new TimerUtil();
        mTimer.startForSecond(25, new TimerUtil.Callback() {
            @Override
            public void onTime() {
                mIsWaitingReconnectConfirmSuccess = true;
                _startReconnect();
            }
        });
    }

    private void _startReconnect() {
        // If permission is not READY this returns without scanning, and any flag the caller set
        // stays true until a later connection event clears it.
        if (mBluetoothInteractiveMGR.getBluetoothPermissionState() != BluetoothPermissionState.READY) {
            XLog.tag(TAG).e("蓝牙权限状态未就绪，取消回连");
            return;
        }

        DeviceData device = DeviceManager.shared().getCurrentDeviceData();
        // Records the version held before reconnecting, so doOnUpdateComplete can log the old
        // version next to the new one.
        mVersion = device.getSoftwareVersion();
        mBluetoothInteractiveMGR.configureConnectExistDevice(device);
        mBluetoothInteractiveMGR.startScanAndConnectDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnected(BleConnectedEvent event) {
        XLog.d("onBleConnected");
        if (ignoreConnectionEvents()) {
            XLog.tag(TAG).d("忽略连接事件");
            return;
        }
        // After a reconnect following an update, reading the device info is what decides success.
        // The flag is cleared so that a later connect does not repeat it.
        if (mIsWaitingReconnectConfirmSuccess) {
            getDeviceInfo();
            mIsWaitingReconnectConfirmSuccess = false;
        }
        // The two flags are checked separately, so one connect event can serve both a post-update
        // confirm and an auto-reconnect if both are set.
        if (mIsAutoReconnecting) {
            mFragment.doOnAutoReconnectSuccess();
            mIsAutoReconnecting = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleSearchingTimeout(BleScanningTimeoutEvent event) {
        XLog.i("BleSearchingTimeoutEvent");
        if (ignoreConnectionEvents()) {
            XLog.tag(TAG).d("忽略连接事件");
            return;
        }
        // A scan timeout while confirming an update counts as a failed update and is reported as
        // BleOtaFailedEvent.
        if (mIsWaitingReconnectConfirmSuccess) {
            EventBus.getDefault().post(new BleOtaFailedEvent());
            mIsWaitingReconnectConfirmSuccess = false;
        }
        XLog.i("mIsAutoReconnecting：" + mIsAutoReconnecting);

        if (mIsAutoReconnecting) {
            mFragment.doOnAutoReconnectFailed();
            mIsAutoReconnecting = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectFailedEvent(BleConnectFailedEvent event) {
        XLog.i("BleConnectFailedEvent");
        if (ignoreConnectionEvents()) {
            XLog.tag(TAG).d("忽略连接事件");
            return;
        }
        // Handles a failed connect the same way as a scan timeout: it fails a pending confirm and
        // reports a failed auto-reconnect.
        if (mIsWaitingReconnectConfirmSuccess) {
            EventBus.getDefault().post(new BleOtaFailedEvent());
            mIsWaitingReconnectConfirmSuccess = false;
        }
        XLog.i("mIsAutoReconnecting：" + mIsAutoReconnecting);

        if (mIsAutoReconnecting) {
            mFragment.doOnAutoReconnectFailed();
            mIsAutoReconnecting = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectingTimeout(BleConnectingTimeoutEvent event) {
        XLog.i("BleConnectingTimeoutEvent");
        if (ignoreConnectionEvents()) {
            XLog.tag(TAG).d("忽略连接事件");
            return;
        }
        // Handles a connecting timeout the same way as the other two failure handlers.
        if (mIsWaitingReconnectConfirmSuccess) {
            EventBus.getDefault().post(new BleOtaFailedEvent());
            mIsWaitingReconnectConfirmSuccess = false;
        }
        XLog.i("mIsAutoReconnecting：" + mIsAutoReconnecting);

        if (mIsAutoReconnecting) {
            mFragment.doOnAutoReconnectFailed();
            mIsAutoReconnecting = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleDisconnectedEvent(BleDisconnectedEvent event) {
        XLog.i("BleDisconnectedEvent");
        // Any disconnect that is not being ignored starts reconnect, which chooses between a
        // dialog and an auto-reconnect.
        if (ignoreConnectionEvents()) {
            XLog.tag(TAG).d("忽略连接事件");
            return;
        }
        reconnect();
    }

    public void showBtDisconnectDialog() {
        XLog.d("showBtDisconnectDialog");
        // If the manager is not working, there is no update in progress to fail, so only the
        // fragment's UI is refreshed and no dialog is shown.
        if (!mBluetoothInteractiveMGR.isWorking()) {
            XLog.d("OTA not isUpdating，not show showBtDisconnectDialog");
            mFragment.updateUIEnabledOnNotBtConnected();
            return;
        }
        XLog.d("OTA isUpdating");
        // The dialog cannot be dismissed by tapping outside. OK opens the system Bluetooth
        // settings, and cancel does nothing.
        DialogUtil.showAppNormalDialog2(R.string.error_tip_ota_failed_disconnect, -1, R.string.go_to_settings, R.string.cancel, new DialogUtil.ButtonCallback() {
            @Override
            public void onOk() {
                showBluetoothSettings();
            }

            @Override
            public void onCancel() {
            }
        }).setCancelable(false);
    }

    private void showDisconnectAndReconnectDialog() {
        DialogUtil.showAppNormalDialog2(R.string.ota_disconnect, -1, R.string.ok, R.string.cancel, new DialogUtil.ButtonCallback() {
            @Override
            public void onOk() {
                OtaActivity.this.stopToReconnect();
            }

            @Override
            public void onCancel() {
            }
        }).setCancelable(false);
    }

    public void reconnect() {
        // With no device connected at the system level, a scan would not help, so the user gets
        // the disconnect dialog instead.
        if (BleUtil.isNoConnectedDevice()) {
            showBtDisconnectDialog();
            return;
        }
        // The fragment shows the reconnecting state before the flag is set and the scan begins;
        // the connect and failure handlers later clear the flag.
        mFragment.doOnAutoReconnectDisplay(true);
        mIsAutoReconnecting = true;
        _startReconnect();
    }

    private void getDeviceInfo() {
        // The request is bound to this activity's lifecycle through RxLife.toMain, so results
        // arrive on the main thread, and any error goes to processCommandException without posting
        // a success.
        BluetoothCommandHelper
            .getDeviceInfo()
            .to(RxLife.toMain(OtaActivity.this))
            .subscribe(info -> {
                mBluetoothInteractiveMGR.updateBudsDeviceInfoAfterConnected(info, true);
                // Success is posted once the info is read, without comparing the new version to
                // mVersion; the two versions are only logged.
                doOnUpdateComplete(info.getSoftwareVersion());
            }, this::processCommandException);
    }

    private void doOnUpdateComplete(String curVersion) {
        XLog.d("old version: %s", mVersion);
        XLog.d("new version: %s", curVersion);

        EventBus.getDefault().post(new BleOtaSuccessEvent());
    }

    private void showBluetoothSettings() {
        startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

}
