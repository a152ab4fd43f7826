/*
 * Runs an over-the-air firmware stress test that repeatedly upgrades the currently connected
 * earphone, alternating between two firmware images bundled as assets. A start tap reads device
 * info, checks via canOta that the device may be upgraded, drops the app connection, and scans
 * over SPP for the device's address; a scan hit starts the SDK OTA service, whose callbacks drive
 * the rest. On overall success the handler polls until the earphone reconnects, then starts the
 * next round, up to a counter cap. Errors either schedule a reconnect-and-retry or, after repeated
 * failures, show an error dialog. State shared across callbacks lives in fields: the result mark
 * list, the round and retry counters, and the isUp flag that gates error handling.
 */
package com.belvenor.oladanceearphone.ui.activity.device.deviceinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bes.bessdk.BesSdkConstants;
import com.bes.bessdk.connect.SppConnector;
import com.bes.bessdk.scan.BesScanManager;
import com.bes.bessdk.service.BesOtaService;
import com.bes.bessdk.service.base.BesServiceConfig;
import com.bes.bessdk.service.base.BesServiceListener;
import com.bes.bessdk.utils.BessOtaStatus;
import com.bes.bessdk.utils.ErrorMessageUtils;
import com.bes.sdk.device.HmDevice;
import com.bes.sdk.ota.OTADfuInfo;
import com.bes.sdk.ota.OTATask;
import com.bes.sdk.ota.RemoteOTAConfig;
import com.bes.sdk.scan.ScanManager;
import com.bes.sdk.utils.DeviceProtocol;
import com.bes.sdk.utils.OTAStatus;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.sollaria.module_base.base_util.WeakHandler;
import com.sollaria.module_base.rxjava.RxCommon;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.BleUtil;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.databinding.ActBleSetSupBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.ui.activity.device.BleBaseAct;
import com.belvenor.oladanceearphone.util.AppUtil;
import com.belvenor.oladanceearphone.util.OtaLogHelper;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class BleSetSupAntManTestAct extends BleBaseAct implements BesServiceListener, OTATask.StatusListener {
    /**
     * Passed as the second argument of every OTADfuInfo built here. It starts at 1 and drops to 0
     * once a whole-package CRC error is seen, whether now or persisted from an earlier run for
     * this device.
     */
    private int breakPoint = 1;
    ActBleSetSupBinding mBinding;
    DeviceData deviceData;
    BluetoothInteractiveManager manager;
    BleDeviceInfo mBleDeviceInfo;
    BesOtaService besOtaService;
    List<String> mResults;
    String otaLocalPath;
    String otaLocalPath1;
    String oldVer;
    boolean isUp;
    CustomDialog dialogErr;
    int widthPre;
    /**
     * Counts consecutive non-CRC OTA errors. It is reset on a start tap and on overall success,
     * and the fourth error ends the run.
     */
    private int tryCount = 0;
    /**
     * Rounds started through check(). Its parity picks the firmware image, and CONNECT_DEVICE
     * stops starting rounds once it reaches 100.
     */
    private int total_count;
    /**
     * What values for the WeakHandler messages: CONNECT_DEVICE follows a successful round, and
     * CONNECT_AGAIN follows an error or a dropped connection.
     */
    private final int CONNECT_DEVICE = 300, CONNECT_AGAIN = 301;
    /**
     * Set to 1 when an upgrade starts and 2 after overall success. The back button warns only
     * while it is 1, and nothing here resets it on failure.
     */
    private int otaStatus;
    /**
     * Success and failure totals, passed to OtaLogHelper as the running count with each logged
     * result.
     */
    private int mSuccCount;
    private int mFailCount;
    /**
     * Drives the reconnect loop between rounds: each message re-posts itself until the manager
     * reports a connection, then starts a round through check().
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        // Both branches poll the same way and differ only in the delay and the round cap.
        // Returning false lets the handler's default processing still run.
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case CONNECT_DEVICE:
                    if (manager.isConnected()) {
                        LogUtils.i("固件升级压测:开始升级");
                        // Drops any duplicate CONNECT_DEVICE still queued, so a round is not
                        // started twice.
                        handler.removeMessages(CONNECT_DEVICE);
                        // After 100 rounds nothing re-posts the message, so the loop ends with no
                        // further upgrade.
                        if (total_count < 100) {
                            check();
                        }
                    } else {
                        LogUtils.i("固件升级压测:开始发起重新连接");
                        // The retry is posted before the connect attempt, so polling continues
                        // even if connectDevice does not connect. The connect is tried only when
                        // the system reports this address among connected Bluetooth devices.
                        handler.sendEmptyMessageDelayed(CONNECT_DEVICE, 5000);
                        if (deviceData != null)
                            if (BleUtil.getConnectedBtDevice().contains(deviceData.getDeviceId()))//当前设备已连接
                                manager.connectDevice(deviceData);
                    }
                    break;
                case CONNECT_AGAIN:
                    LogUtils.i("固件升级压测:重新开始扫描升级");
                    // Unlike CONNECT_DEVICE there is no round cap here, and check() still
                    // increments total_count, so a retry round also flips the image choice.
                    if (manager.isConnected()) {
                        LogUtils.i("固件升级压测:开始升级");
                        handler.removeMessages(CONNECT_AGAIN);
                        check();
                    } else {
                        LogUtils.i("固件升级压测:开始发起重新连接");
                        handler.sendEmptyMessageDelayed(CONNECT_AGAIN, 3000);
                        if (deviceData != null)
                            if (BleUtil.getConnectedBtDevice().contains(deviceData.getDeviceId()))//当前设备已连接
                                manager.connectDevice(deviceData);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Builds the screen from the manager's current DeviceData, which must be non-null because it
     * is dereferenced at once. It then copies the firmware assets off the main thread and wires
     * the back and start buttons.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needConnet = false;
        mBinding = ActBleSetSupBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.soft_up));
        pointSend("SollariaEarphone.DSDeviceInfoListVC");
        manager = BluetoothInteractiveManager.shared();
        deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        oldVer = deviceData.getSoftwareVersion();
        mBinding.tvVersion.setText(deviceData.getSoftwareVersion());
        mBinding.tvVersionN.setText(deviceData.getModelType().getDisplayProductName());
        mBinding.tvAddress.setText(deviceData.getDeviceId());
        widthPre = Utils.width(mContext) - Utils.size(R.dimen.px_64);
        // The CRC error flag is stored per device id, so a past whole-package CRC error makes the
        // first round here start with breakPoint 0.
        if (SpUtls.getInt("ota_error_whole_crc:"+deviceData.getDeviceId()) == 1)
            breakPoint = 0;
        View viewById = findViewById(R.id.iv_back);
        if (viewById != null) viewById.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving stops any transfer and scan first, so SDK callbacks do not keep
                        // driving the test after finish().
                        if (otaStatus == 1) Utils.toast(R.string.error_tip_ota_failed_title);
                        if (besOtaService != null)
                            besOtaService.stopDataTransfer();
                        stopScanWithScanType();
                        finish();
                    }
                });
        initResults();
        // Copies both firmware images from assets into the cache directory, filling otaLocalPath
        // and otaLocalPath1 for startOta. The start button appears only if both copies succeed; on
        // any exception the user gets a failure toast and no button.
        RxJavaTools.createObservable(new RxCommon<Boolean>(new CompositeDisposable()) {
            @Override
            public Boolean handler() {

                try {
                    otaLocalPath = getCacheDir() + "/Antman.479.2023-10-23T13-42-21.bin";
                    AppUtil.copyAssets(mContext, "Antman.479.2023-10-23T13-42-21.bin", getCacheDir() + "/Antman.479.2023-10-23T13-42-21.bin");
                    otaLocalPath1 = getCacheDir() + "/Antman.426.2023-07-19T18-59-52.bin";
                    AppUtil.copyAssets(mContext, "Antman.426.2023-07-19T18-59-52.bin", getCacheDir() + "/Antman.426.2023-07-19T18-59-52.bin");

                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            public void success(Boolean aBoolean) {
                if (aBoolean) {
                    mBinding.tvUp.setVisibility(View.VISIBLE);
                } else {
                    Utils.toast(R.string.error_tip_ota_failed_title);
                }
                // The progress group is hidden in both outcomes; on failure nothing visible
                // remains to start an upgrade.
                mBinding.vgUp.setVisibility(View.GONE);
            }

            @Override
            public void failure(Throwable e) {

            }
        });
        mBinding.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh manual start clears the error budget, so earlier retries do not count
                // against this run.
                tryCount = 0;
                OtaLogHelper.saveToLocal("本次开始升级",0,true);
                // Connected: read device info first. Not connected but info cached from an earlier
                // read: go straight to the battery check. Otherwise there is nothing to upgrade.
                if (manager.isConnected())
                    getDeviceInfo();
                else if (mBleDeviceInfo != null)
                    checkConnectionBeforeStart();
                else
                    Utils.toast(R.string.connect_failed);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is held only while the activity is in the foreground, so the screen stays on
        // through a long test without keeping it on after the user leaves.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * First-round entry from the start button. Unlike check() it does not touch total_count, so
     * the first round uses the first image.
     */
    private void getDeviceInfo() {
        BluetoothCommandHelper.getDeviceInfo().to(RxLife.toMain(this)).subscribe(bleDeviceInfo -> {
            // Single-bud devices are rejected with a dialog and no upgrade starts.
            if (!bleDeviceInfo.isSingleBuds()) {
                manager.updateBudsDeviceInfoAfterConnected(bleDeviceInfo, true);
                mBleDeviceInfo = bleDeviceInfo;
                mBinding.tvVersion.setText(deviceData.getSoftwareVersion());
                LogUtils.i("固件升级压测:获取设备信息");
                checkConnectionBeforeStart();
            } else {
                showDialogOtherErr(getString(R.string.error_tip_single_buds_operate));
            }
        });
    }

    /**
     * Entry for every later round, reached from the handler once the device reconnects. It clears
     * both pending poll messages and counts the round before the battery check.
     */
    private void check() {
        BluetoothCommandHelper.getDeviceInfo(deviceData).to(RxLife.toMain(this)).subscribe(bleDeviceInfo -> {
            if (!bleDeviceInfo.isSingleBuds()) {
                manager.updateBudsDeviceInfoAfterConnected(bleDeviceInfo, true);
                mBleDeviceInfo = bleDeviceInfo;
                handler.removeMessages(CONNECT_DEVICE);
                handler.removeMessages(CONNECT_AGAIN);
                total_count++;
                LogUtils.i("固件升级压测:升级成功次数:"+total_count);
                checkConnectionBeforeStart();
            } else {
                showDialogOtherErr(getString(R.string.error_tip_single_buds_operate));
            }
        });
    }

    /**
     * Publishes progress on the event bus and sizes the bar as a share of widthPre. Multiplying
     * first keeps precision: with widthPre 1000 and 37 percent, 1000*37/100 gives 370 px, whereas
     * 37/100 first would give 0.
     */
    private void updateOtaPercentDisplay(Integer percentage) {
        new MsgEvent(MsgEvent.MSG_OTA_PRESS).setData(percentage).post();
        int px = widthPre * percentage / 100;
        mBinding.viewPre.getLayoutParams().width = px;
        mBinding.viewPre.requestLayout();
    }

    /**
     * Needs mBleDeviceInfo set, which every caller ensures. canOta decides for this device type; a
     * refusal shows the low-battery dialog and ends the attempt with no retry.
     */
    private void checkConnectionBeforeStart() {
        mBinding.tvUp.setVisibility(View.GONE);
        mBinding.vgUp.setVisibility(View.VISIBLE);
        mBinding.tvPre.setText(R.string.up_ht_ok);

        if (mBleDeviceInfo.canOta(manager.deviceType())) {
            startUp();
        } else {
            mBinding.vgUp.setVisibility(View.GONE);
            showAlertDialog(R.string.error_tip_ota_failed_title, R.string.low_battery_can_not_update_tip);
        }
    }

    /**
     * mResults holds a single status mark at index 0, which callbacks replace through remove(0)
     * and add(0, ...) and which BessOtaStatus.checkCurResults reads.
     */
    private void initResults() {
        mResults = new ArrayList<String>();
        mResults.add(BessOtaStatus.MARK_INIT);
    }

    private DeviceProtocol deviceProtocol;
    /**
     * Protocol filter handed to the scanner; it is rebuilt on every scan start.
     */
    private Collection mCollection;

    /**
     * Closes the app's own connection to the device, stops any earlier transfer and resets the
     * result mark, then hands over to the scan, which starts the transfer when it finds the
     * device.
     */
    private void startUp() {
        BluetoothInteractiveManager.shared().closeConnection(deviceData);
        if (besOtaService != null) besOtaService.stopDataTransfer();
        otaStatus = 1;
        initResults();
        LogUtils.i("固件升级压测:开始升级固件升级");
        starScanWithScanType();
    }

    private ScanManager mScanner;
    private HmDevice mHmDevice;

    private void startOta() {
        // File existence is only logged; a missing image is not checked here.
        File f = new File(otaLocalPath);
        LogUtils.i("固件升级压测:startOta:" + f.exists());
        BesServiceConfig besServiceConfig = new BesServiceConfig();
        besServiceConfig.setDeviceProtocol(DeviceProtocol.PROTOCOL_SPP);
        besServiceConfig.setServiceUUID(BesSdkConstants.BES_OTA_SERVICE_OTA_UUID);
        int USER_FLAG = 1;
        besServiceConfig.setUSER_FLAG(USER_FLAG);
        besServiceConfig.setIsWithoutResponse(true);
        besServiceConfig.setCurUpgateType(1);
        besServiceConfig.setCurUser(USER_FLAG);
        besServiceConfig.setIsBTHBin(false);
        // mHmDevice must already be set, either from the SPP connected-device list or from a scan
        // hit, before this runs.
        mHmDevice.setDeviceName(deviceData.getDeviceName());
        mHmDevice.setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP);
        mHmDevice.setDeviceMAC(deviceData.getDeviceId());
        besServiceConfig.setDevice(mHmDevice);
        // Raising isUp before the service starts lets onErrorMessage act on errors from this
        // transfer.
        isUp = true;
        besOtaService = new BesOtaService(besServiceConfig, BleSetSupAntManTestAct.this, mContext);
        // Round parity picks the image: the first round (total_count 0) uses otaLocalPath, and
        // after check() makes it 1 the next round uses otaLocalPath1, then back again.
        RemoteOTAConfig remoteOTAConfig = new RemoteOTAConfig();
        // alternate between the two firmware images on each round
        if (total_count % 2 == 0)
            remoteOTAConfig.setLocalPath(otaLocalPath);
        else
            remoteOTAConfig.setLocalPath(otaLocalPath1);
        besOtaService.setOtaConfig(remoteOTAConfig);
        OTADfuInfo mOTADfuInfo = new OTADfuInfo("001", breakPoint);
        besOtaService.startDataTransfer(mOTADfuInfo, BleSetSupAntManTestAct.this);
    }

    /**
     * A failed connection only marks the result as failed. No retry is started here; retries come
     * from the error and state callbacks.
     */
    @Override
    public void onTotaConnectState(boolean success, HmDevice hmDevice) {
        LogUtils.i("固件升级压测:onStateChangedMessage:" + success);
        if (!success) {
            mResults.remove(0);
            mResults.add(0, BessOtaStatus.MARK_FAIL);
        }
    }

    @Override
    public void onErrorMessage(int msgId, HmDevice connectedDevice) {
        // Errors that arrive after isUp was cleared, such as after a success, a dialog or an
        // earlier error, are ignored, so one failure does not trigger several retries.
        if (!isUp) return;
        LogUtils.i("固件升级压测:onStateChangedMessage:" + msgId);
        if (msgId == 2371 || msgId == 2372) {//含有整包crc检测
            // Persisting the flag makes later rounds and later visits for this device start with
            // breakPoint 0. These errors do not consume tryCount.
            SpUtls.put("ota_error_whole_crc:"+deviceData.getDeviceId(),   1);
            breakPoint = 0;
            isUp = false;
            runOnUiThread(() -> {
                if (besOtaService != null) besOtaService.stopDataTransfer();
                stopScanWithScanType();
                handler.sendEmptyMessageDelayed(CONNECT_AGAIN, 5000);
            });
        } else {
            // With the counter starting at 0, errors one to three each retry after 5 s, and the
            // fourth marks the result failed.
            tryCount++;
            if (tryCount > 3) {
                mResults.remove(0);
                mResults.add(0, BessOtaStatus.MARK_FAIL);
                // The dialog appears only if the mark list evaluates as an overall failure;
                // otherwise the run stops here without a dialog and without a retry.
                BessOtaStatus.CurResultsState curResultsState = BessOtaStatus.checkCurResults(mResults);
                if (curResultsState.equals(BessOtaStatus.CurResultsState.BES_OVER_ALL_FAIL)) {//停止搜索
                    runOnUiThread(() -> {
                        if (besOtaService != null) besOtaService.stopDataTransfer();
                        isUp = false;
                        stopScanWithScanType();
                        String message = ErrorMessageUtils.getMessage(mContext, msgId);
                        mFailCount++;
                        OtaLogHelper.saveToLocal(message, mFailCount, false);
                        showDialogErr(message);
                    });
                }
            } else {
                // Stopping the transfer and the scan before CONNECT_AGAIN means the next round
                // starts from a new scan and a new service.
                runOnUiThread(() -> {
                    if (besOtaService != null) besOtaService.stopDataTransfer();
                    stopScanWithScanType();
                    handler.sendEmptyMessageDelayed(CONNECT_AGAIN, 5000);
                });
            }
        }
    }

    private void showDialogErr(String err) {
        // Only one error dialog at a time; a second error while one is showing is dropped.
        if (dialogErr != null && dialogErr.isShow()) return;
        String errorText;
        // An empty SDK message falls back to the generic unknown-error text inside the same
        // failure template.
        if (!TextUtils.isEmpty(err)) {
            errorText = String.format(getString(R.string.up_fail_msg), err);
        } else {
            errorText = String.format(getString(R.string.up_fail_msg), getString(R.string.error_unknown_error));
        }
        // Confirming restores the start button and clears isUp, so the user can begin a new manual
        // run.
        dialogErr = Utils.confirm_1(new String[]{getString(R.string.error_tip_ota_failed_title), errorText}, new Listnener() {
            @Override
            public void onResult() {
                mBinding.tvUp.setVisibility(View.VISIBLE);
                mBinding.vgUp.setVisibility(View.GONE);
                isUp = false;
            }
        }).show(mContext);
    }

    /**
     * Same single-dialog rule as showDialogErr, but the caller's text is shown as is, without the
     * failure template.
     */
    private void showDialogOtherErr(String err) {
        if (dialogErr != null && dialogErr.isShow()) return;
        dialogErr = Utils.confirm_1(new String[]{getString(R.string.error_tip_ota_failed_title), err}, new Listnener() {
            @Override
            public void onResult() {
                mBinding.tvUp.setVisibility(View.VISIBLE);
                mBinding.vgUp.setVisibility(View.GONE);
                isUp = false;
            }
        }).show(mContext);
    }

    @Override
    public void onStateChangedMessage(int currentState, final String descriptionString, HmDevice connectedDevice) {
        // Progress states arrive often, so they skip the log line while still updating the label
        // below.
        if (currentState != 2329)//进度指令不打印
            LogUtils.i("固件升级压测:onStateChangedMessage:" + "msgStr：" + descriptionString + "  msg:" + currentState);
        // SDK callbacks may come off the main thread; all view and result-list updates are moved
        // to the UI thread.
        runOnUiThread(() -> {
            int msgId = currentState;
            switch (msgId) {
                case 2305:
                    refreshUI(R.string.ota_get_version_success);
                    break;
                case 2306:
                    refreshUI(R.string.ota_set_user_success);
                    break;
                case 2307:
                    // This state updates the shared result mark instead of logging.
                    mResults.remove(0);
                    mResults.add(0, BessOtaStatus.MARK_GET_VERSION);
                    break;
                case 2309:
                    refreshUI(R.string.ota_set_upgrade_type_fast);
                    break;
                case 2308:
                    refreshUI(R.string.ota_set_upgrade_type_slow);
                    break;
                case 2336:
                    refreshUI("receive OTA_CMD_ROLESWITCH_COMPLETE");
                    break;
                // A connection failure clears isUp and retries through CONNECT_AGAIN after only
                // 500 ms, without using tryCount.
                case 444:
                    refreshUI(R.string.connect_failed);
                    if (besOtaService != null) besOtaService.stopDataTransfer();
                    isUp = false;
                    stopScanWithScanType();
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(CONNECT_AGAIN, 500);
                    }
                    break;
                case 666:
                    refreshUI(R.string.connect_success);
                    break;
                case 2322:
                    refreshUI(R.string.ota_disconnect_success);
                    break;
                case 2320:
                    refreshUI(R.string.ota_start);
                    break;
                case 2325:
                    refreshUI(descriptionString);
                    break;
                case 2329:
                    // descriptionString carries the percentage shown in the label, for example
                    // "45" becomes the up_pre text plus " 45%".
                    String percent = getString(R.string.up_pre) + " " + descriptionString + "%";
                    mBinding.tvPre.setText(percent);
                    //刷新UI
                    break;
                case 2385:
                    refreshUI("get 'random id' timeout, next step");
                    break;
                case 2388:
                    refreshUI("set 'upgratetype' timeout, next step");
                    break;
                case 2311:
                    refreshUI("select side ok");
                    break;
                case 2310:
                    refreshUI("Role switch random id:" + descriptionString);
                    break;
                case 2312:
                    refreshUI(R.string.ota_no_breakpoint_resume);
                    // This state restarts the transfer on the existing service with the current
                    // breakPoint; if no service exists nothing happens.
                    if (besOtaService != null) {
                        OTADfuInfo mOTADfuInfo = new OTADfuInfo("001", breakPoint);
                        besOtaService.startDataTransfer(mOTADfuInfo, BleSetSupAntManTestAct.this);
                    }
                    break;
                case 2313:
                    refreshUI(R.string.ota_breakpoint_resume);
                    break;
                case 2327:
                    refreshUI(R.string.ota_whole_crc_success);
                    break;

                case 2371:
                    refreshUI(R.string.ota_percent_crc_error_resend);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onSuccessMessage(int msgId, HmDevice connectedDevice) {
        LogUtils.i("固件升级压测:onSuccessMessage:" + msgId);
        // Each success callback overwrites the mark; the round counts as finished only when
        // checkCurResults reports overall success.
        mResults.remove(0);
        mResults.add(0, BessOtaStatus.MARK_SUCCESS);
        BessOtaStatus.CurResultsState curResultsState = BessOtaStatus.checkCurResults(mResults);
        if (curResultsState.equals(BessOtaStatus.CurResultsState.BES_OVER_ALL_SUCCESS)) {
            runOnUiThread(() -> {
                isUp = false;
                if (besOtaService != null) besOtaService.stopDataTransfer();
                tryCount = 0;
                // A full success clears the persisted CRC flag, but breakPoint in memory stays as
                // it is for the rest of this activity.
                SpUtls.put("ota_error_whole_crc:"+deviceData.getDeviceId(),   0);
                stopScanWithScanType();
                mBinding.tvPre.setText(R.string.up_pre_ok);
                mSuccCount++;
                OtaLogHelper.saveToLocal("升级成功",mSuccCount,true);
                otaStatus = 2;
                // Starts the reconnect poll, which begins the next round through check() once the
                // device is back.
                handler.sendEmptyMessageDelayed(CONNECT_DEVICE, 5000);
            });
        }
    }

    @Override
    public void onOTAStatusChanged(OTAStatus otaStatus, HmDevice connectedDevice) {
        LogUtils.i("固件升级压测:onOTAStatusChanged:" + otaStatus.getName());
    }

    @Override
    public void onOTAProgressChanged(int progress, HmDevice connectedDevice) {
        // Progress is forwarded to the UI thread because it resizes a view.
        runOnUiThread(() -> updateOtaPercentDisplay(progress));
    }

    /**
     * 记录状态日志
     */
    private void refreshUI(int resID) {
        // Both refreshUI overloads only write a log line; they do not change the screen.
        LogUtils.i("固件升级压测:refreshUI:" + getString(resID));

    }

    private void refreshUI(String msg) {
        LogUtils.i("固件升级压测:refreshUI:" + msg);
    }

    /**
     * 开启扫描
     */
    public void starScanWithScanType() {//开始扫描OTA 设备
        // Resets the result mark and any running transfer so each scan begins a clean attempt.
        initResults();//初始化
        if (besOtaService != null) besOtaService.stopDataTransfer();

        // Prefers a device the SPP connector already lists with this BLE address. This seeds
        // mHmDevice so onScanFailed can still start the OTA.
        ArrayList<HmDevice> devices = SppConnector.getsConnector(this, null).getCurConnectDevices();
        for (int i = 0; i < devices.size(); i++) {
            HmDevice hmDevice = devices.get(i);
            if (hmDevice != null) {
                if (TextUtils.equals(hmDevice.getBleAddress(), deviceData.getDeviceId())) {
                    mHmDevice = hmDevice;
                }
            }
        }

        /**
         * 扫描优先类型为SPP
         */
        deviceProtocol = DeviceProtocol.PROTOCOL_SPP;
        // Minimal collection passed to the scanner as its protocol filter. contains answers true
        // only for the currently chosen protocol constant, and size reports one entry.
        mCollection = new Collection() {
            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public Object[] toArray() {
                return new Object[0];
            }

            @Override
            public Object[] toArray(@NonNull Object[] a) {
                return new Object[0];
            }

            @Override
            public boolean add(Object o) {
                return false;
            }

            @Override
            public boolean remove(@Nullable Object o) {
                return false;
            }

            @Override
            public boolean contains(@Nullable Object o) {
                // Compared by identity, so only the DeviceProtocol constant itself matches.
                if (deviceProtocol == DeviceProtocol.PROTOCOL_BLE) {
                    return o == DeviceProtocol.PROTOCOL_BLE;
                } else {
                    return o == DeviceProtocol.PROTOCOL_SPP;
                }

            }

            @Override
            public Iterator iterator() {
                return null;
            }

            @Override
            public boolean containsAll(@NonNull Collection c) {
                return false;
            }

            @Override
            public boolean addAll(@NonNull Collection c) {
                return false;
            }

            @Override
            public boolean removeAll(@NonNull Collection c) {
                return false;
            }

            @Override
            public boolean retainAll(@NonNull Collection c) {
                return false;
            }

            @Override
            public int size() {
                return 1;
            }

            @Override
            public void clear() {

            }
        };

        // An earlier scanner is stopped and dropped so that only one scan is ever running and
        // sending callbacks.
        if (mScanner != null) {
            mScanner.stopScan(mCollection);
            mScanner = null;
        }
        mScanner = new BesScanManager(this);
        mScanner.startScan(mCollection, new ScanManager.ScanListener() {
            @Override
            public void onScanResult(HmDevice device) {
                LogUtils.i("固件升级压测:扫描设备：" + "onScanResult:" + GsonUtils.toJson(device));
                if (device != null) {
                    // Matches on the device MAC, whereas the connected-list lookup above matched
                    // on the BLE address. The scan is stopped before startOta so further hits do
                    // not start a second transfer.
                    if (TextUtils.equals(device.getDeviceMAC(), deviceData.getDeviceId())) {
                        mHmDevice = device;
                        stopScanWithScanType();
                        startOta();
                    }
                }
            }

            @Override
            public void onDeviceOffline(@Nullable HmDevice device) {
                LogUtils.i("固件升级压测:扫描设备：" + "onDeviceOffline:" + GsonUtils.toJson(device) );
            }

            @Override
            public void onScanFailed(String message) {
                LogUtils.i( "固件升级压测:扫描设备：" + "message:" + message);
                // If the scan fails but a device was found in the connected list, the OTA starts
                // with that device anyway; otherwise the attempt stops here with no retry.
                if (mHmDevice != null) {
                    startOta();
                }
            }
        }, null);
    }

    /**
     * 关闭扫描
     */
    public void stopScanWithScanType() {
        // Keeps mScanner after stopping, unlike the restart in starScanWithScanType, and reuses
        // the same mCollection passed to startScan.
        if (mScanner != null) {
            mScanner.stopScan(mCollection);
        }
    }
}
