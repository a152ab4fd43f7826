/*
 * Drives a firmware update for the connected device from this settings screen. On creation it
 * shows the stored version and asks the server whether a newer build exists, retrying failed
 * checks a few times. Tapping the update link reads the battery level, downloads the firmware
 * file, drops all Bluetooth links and, after two delayed handler steps, starts the DFU service
 * with that file. A registered DFU progress listener drives the progress bar. When the update
 * completes, a polling loop reconnects every five seconds until the new version is read back, and
 * the result is reported to the server. Most steps share deviceData, the handler, otaLocalPath and
 * the two version strings.
 */
package com.belvenor.oladanceearphone.ui.activity.device.deviceinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.clj.fastble.BleManager;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sollaria.library_common.WeakHandler;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.api.download.DownloadProgressHandler;
import com.belvenor.oladanceearphone.api.download.FileDownloader;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BtnCommand;
import com.belvenor.oladanceearphone.bluetooth.config.BluetoothConfig;
import com.belvenor.oladanceearphone.bluetooth.entity.BleNorInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.databinding.ActBleSetSupBinding;
import com.belvenor.oladanceearphone.databinding.DialogDebugBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.activity.device.BleBaseAct;
import com.belvenor.oladanceearphone.ui.activity.service.DfuSev;
import com.belvenor.oladanceearphone.ui.ota.OTAModel;
import com.belvenor.oladanceearphone.util.AppUtil;
import com.belvenor.oladanceearphone.util.LanguageUtil;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.nio.charset.StandardCharsets;

import no.nordicsemi.android.dfu.DfuConfig;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class BleSetSupBtnAct extends BleBaseAct{
    ActBleSetSupBinding mBinding;
    DeviceData deviceData;
    BluetoothInteractiveManager manager;
    OTAModel mOtaModel = new OTAModel();
    DfuServiceInitiator dfu;
    DfuServiceController mDfuServiceController;
    int widthPre;
    /**
     * Set true only when the battery check passes and the download begins, and reset to false by
     * each failure path and by the error dialog's confirm.
     */
    boolean isUp;
    /**
     * otaLocalPath is written when the download completes and read when the DFU initiator is
     * built; oldVer is captured at creation and newVer comes from the update check, and both go
     * into the update log.
     */
    String otaLocalPath, oldVer, newVer;
    CustomDialog dialogErr;

    /**
     * Launches the screen with a plain intent and no extras; the device comes from the shared
     * Bluetooth manager, not from the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context,BleSetSupBtnAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needConnet = false;
        mBinding = ActBleSetSupBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.soft_up));
        pointSend("SollariaEarphone.DSOlaBtnInfoListVC");
        manager = BluetoothInteractiveManager.shared();
        deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        // Captured before any update runs, so the report sent after DFU still holds the pre-update
        // version even after check() overwrites deviceData.version.
        oldVer = deviceData.getSoftwareVersion();
        mBinding.tvVersion.setText(deviceData.version);
        mBinding.tvVersionN.setText(deviceData.getModelType().getDisplayProductName());
        mBinding.tvAddress.setText(deviceData.getDeviceId());

        mBinding.tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hidden test path is only active in debug builds; it lets a tester enter any
                // firmware URL and skip both the update check and the battery check.
                if (Utils.debug()) {
                    Utils.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_debug) {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            DialogDebugBinding bind = DialogDebugBinding.bind(v);
                            // The saved test URL is keyed per model by appending the model id, so
                            // each model remembers its own URL.
                            String aDefault = SpUtls.get("test_ota_url"+manager.getDeviceData().getModelId());
                            if (TextUtils.isEmpty(aDefault)) {
                                aDefault = "http://203.0.113.8:8080/test.bin";
                            }
                            bind.etUrl.setText(aDefault);
                            bind.tvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String s = bind.etUrl.getText().toString();
                                    SpUtls.put("test_ota_url"+manager.getDeviceData().getModelId(), s);
                                    dialog.dismiss();
                                    requestDownloadOTAFile(s);
                                }
                            });
                        }
                    }).show(mContext);
                }
            }
        });
        mBinding.vgVersionDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty change log means there is nothing to show, so a toast appears instead
                // of opening the description screen.
                if (TextUtils.isEmpty(mOtaModel.getChangeLog())) {
                    Utils.toast(R.string.ver_is_h);
                } else {
                    BleSetSupAboutAct.start(mContext, mOtaModel.getDescription(), mOtaModel.getVersion());
                }
            }
        });
        // Full pixel width of the progress bar: screen width minus the dimension px_64. Both
        // progress callbacks scale against this value.
        widthPre = Utils.width(mContext) - Utils.size(R.dimen.px_64);

        // The reset section is shown only when the manager reports isBreakerPro and
        // Utils.isSingleBuds() is false.
        if (manager.isBreakerPro() && !Utils.isSingleBuds()) {
            mBinding.vgRest.setVisibility(View.VISIBLE);
        }

        // Must be registered before any DFU starts so no progress or completion event is missed;
        // it is unregistered in onDestroy.
        DfuServiceListenerHelper.registerProgressListener(this, progressListener);
        // Resets the retry budget before the first update check.
        tryCount = 0;
        requestCheckUpdate();
    }

    /**
     * Message codes for the three delayed steps: reconnect polling after DFU, DFU service start,
     * and building the DFU initiator.
     */
    final int CHECK_DEVICE_CONNECT = 100;
    final int DFU_DEVICE_START = 101;
    final int DFU_DEVICE_SCAN = 102;

    /**
     * Every delayed step runs through this handler. onDestroy nulls it, and each caller checks for
     * null before posting, so nothing is queued after the screen is gone.
     */
    WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case CHECK_DEVICE_CONNECT: {
                    // Reposts itself before doing any work, so polling keeps going every five
                    // seconds until check() gets a version reply and removes the pending message.
                    handler.sendEmptyMessageDelayed(CHECK_DEVICE_CONNECT, 5000);
                    if (manager.isConnected()) {
                        check();
                    } else if (!manager.isWorking() && deviceData != null) {
                        if (deviceData.isBreakerPro()) {
                            manager.connectDevice(deviceData);
                        } else {
                            manager.closeConnection(deviceData);
                            manager.connectDevice(deviceData);
                        }
                    }
                    return false;
                }
                case DFU_DEVICE_START: {
                    if (dfu != null) {
                        // Sets the global DFU flag just before the service starts; onDestroy
                        // clears it again.
                        DfuConfig.isDfu = true;
                        mDfuServiceController = dfu.start(mContext, DfuSev.class);
                    }
                    return false;
                }
                case DFU_DEVICE_SCAN: {
                    dfuServiceInitiator();
                    return false;
                }
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Runs once the device is connected again after DFU. It asks for the button firmware version,
     * stores and shows it, hides the progress area and stops reconnect polling.
     */
    private void check() {
        BtnCommand command = new BtnCommand().setCmd(BleCmdType.get_btn_version.getType());
        manager.transmitCommand(deviceData, command, BleNorInfo.class)
                .to(RxLife.toMain(mContext)).subscribe(new Consumer<BleNorInfo>() {
                    @Override
                    public void accept(@NonNull BleNorInfo data) throws Throwable {
                        String id = data.id;
                        byte[] response = data.data;
                        // trim() removes every leading and trailing char at or below a space,
                        // which includes NUL padding, so a reply like "2.1.0\0\0" becomes "2.1.0".
                        String ver = new String(response, StandardCharsets.UTF_8).trim();
                        Utils.LogE("获取btn版本：" + ver);
                        deviceData.version = ver;
                        mBinding.tvVersion.setText(ver);
                        manager.updateDev(deviceData);
                        mBinding.vgUp.setVisibility(View.GONE);
                        mBinding.tvIsNew.setVisibility(View.VISIBLE);
                        if (handler != null) {
                            handler.removeMessages(CHECK_DEVICE_CONNECT);
                        }
                    }
                });
    }

    /**
     * Gate before downloading: reads the battery reply and only starts the download when the value
     * is high enough.
     */
    private void checkCanOta() {
        BtnCommand command = new BtnCommand().setCmd(BleCmdType.get_btn_bat.getType());
        command.setCmd(BleCmdType.get_btn_bat.getType());
        manager.transmitCommand(deviceData, command, BleNorInfo.class)
                .to(RxLife.toMain(this)).subscribe(new Consumer<BleNorInfo>() {
                    @Override
                    public void accept(@NonNull BleNorInfo response) throws Throwable {
                        byte[] data = ArrayUtils.subArray(response.data, 0, 4);
                        // battery value is little-endian in the first two bytes
                        int vBat = Utils.bytes2Int(new byte[]{data[1], data[0]});
                        // For example, low byte 0x8C and high byte 0x0A give 2700, which just
                        // passes; any lower value shows the low-battery dialog and stops there.
                        if (vBat >= 2700) {
                            isUp = true;
                            // Downloads from the URL returned by the last successful update check.
                            requestDownloadOTAFile(mOtaModel.getUrl());
                        } else {
                            showAlertDialog(R.string.error_tip_ota_failed_title, R.string.btn_ota_error_dialog_text_low_batt);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen awake while this screen is in the foreground, so it does not sleep
        // during a long download and DFU.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop listening, clear queued handler steps, clear the global DFU flag,
        // then abort any running DFU and stop its service.
        super.onDestroy();
        DfuServiceListenerHelper.unregisterProgressListener(this, progressListener);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        DfuConfig.isDfu = false;
        if (mDfuServiceController != null) {
            mDfuServiceController.abort();
            mContext.stopService(new Intent(mContext, DfuSev.class));
        }
        if (dfu != null) {
            dfu = null;
        }
        if (mDfuServiceController != null) {
            mDfuServiceController = null;
        }
    }

    @Override
    public void onDisConnet() {
        super.onDisConnet();
    }

    @Override
    public void onConnet() {
        super.onConnet();
    }

    /**
     * First step after a good download: closes every Bluetooth connection, then waits two seconds
     * before building the DFU initiator, so the device is free for the DFU service.
     */
    private void updateName() {
        manager.closeConnection(deviceData);
        BluetoothInteractiveManager.shared().closeAllConnection();
        if (handler != null) {
            Message message = Message.obtain();
            message.what = DFU_DEVICE_SCAN;
            message.obj = deviceData.name;
            handler.sendMessageDelayed(message, 2000);
        }
    }

    /**
     * Builds the DFU initiator for the device address with the downloaded zip, then starts it two
     * seconds later through DFU_DEVICE_START.
     */
    private void dfuServiceInitiator() {
        LogUtils.i("DFU：升级 macAddress：" + deviceData.getDeviceId() + "  deviceName:" + deviceData.getDeviceName());
        BluetoothInteractiveManager.shared().closeAllConnection();
        dfu = new DfuServiceInitiator(deviceData.getDeviceId());
        // Keeps the bond, waits 400 ms before each data object, asks for a packet receipt
        // notification every 10 packets, and turns off both new-address scanning for legacy DFU
        // and the experimental buttonless mode for secure DFU.
        dfu.setDeviceName(deviceData.getDeviceName())
                .setKeepBond(true)
                .setPrepareDataObjectDelay(400L)
                .setForceScanningForNewAddressInLegacyDfu(false)
                .setPacketsReceiptNotificationsEnabled(true)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(false)
                .setPacketsReceiptNotificationsValue(10)
                .setZip(otaLocalPath);
        // Android 8.0 (API 26) and later need a notification channel before the DFU foreground
        // service can post its notification.
        if (Build.VERSION.SDK_INT >= 26) {
            DfuServiceInitiator.createDfuNotificationChannel(mContext);
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(DFU_DEVICE_START, 2000);
        }
    }

    /**
     * With the check at the top of requestCheckUpdate, tryCount values 0 through 3 are allowed, so
     * one first try plus three retries; a fifth call returns at once.
     */
    final int MAX_RETRY = 3;
    int tryCount;

    private void requestCheckUpdate() {
        if (tryCount > MAX_RETRY) return;
        String language = LanguageUtil.getLanguageCode();
        mBinding.tvUp.setVisibility(View.GONE);
        String version = deviceData.version;
        String handleVersion = version;
        // An empty version, or one starting with "1.", is shown as up to date with no server call.
        if (TextUtils.isEmpty(version) || version.startsWith("1.")) {
            mBinding.tvIsNew.setVisibility(View.VISIBLE);
            isUp = false;
        } else {
            // The stored version is passed through BluetoothConfig.handleVersion before it is sent
            // with the model id and language code. Errors are not shown to the user, because
            // failures are retried quietly.
            startRxApiCall(getRxApiService().checkForUpdates(deviceData.getModelId(), BluetoothConfig.handleVersion(handleVersion), language), new ApiResultCallback<OTAModel>() {
                @Override
                public boolean showError() {
                    return false;
                }

                @Override
                public void onFail(int code, String msg) {
                    super.onFail(code, msg);
                    tryCount++;
                    requestCheckUpdate();
                }

                @Override
                public void onSuccess(OTAModel data) {
                    // A success restores the full retry budget for later checks.
                    tryCount = 0;
                    mOtaModel = data;
                    // The response may arrive after the view binding is gone, so the UI is left
                    // alone in that case.
                    if (mBinding == null) {
                        return;
                    }
                    if (data.getUpdate()) {
                        // If the progress area is already visible, an update is in progress and
                        // the version label and update link are left as they are.
                        if (mBinding.vgUp.getVisibility() == View.VISIBLE) return;
                        // Shows the current version with the newer one after it in red, for
                        // example "2.0.1 (2.0.3)" with "2.0.3" colored.
                        String vtext = deviceData.version + " (<font color='#FC5F5F'>" + data.getVersion() + "</font>)";
                        newVer = data.getVersion();
                        mBinding.tvVersion.setText(Html.fromHtml(vtext));
                        mBinding.tvUp.setVisibility(View.VISIBLE);
                        isUp = false;
                        mBinding.tvUp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkCanOta();
                            }
                        });
                    } else {
                        mBinding.tvIsNew.setVisibility(View.VISIBLE);
                        isUp = false;
                    }
                }
            }, false);
        }
    }

    /**
     * Downloads to the app's external cache folder under the file name taken from the URL, and
     * shows the progress area in place of the update link.
     */
    private void requestDownloadOTAFile(String url) {
        String dir = PathUtils.getExternalAppCachePath();
        String fileName = AppUtil.getFileNameByUrl(url);
        String localPath = dir + "/" + fileName;
        // Any file left from an earlier attempt is deleted first, so a stale or partial file is
        // never flashed.
        if (FileUtils.isFileExists(localPath)) {
            FileUtils.delete(localPath);
        }
        mBinding.tvUp.setVisibility(View.GONE);
        mBinding.vgUp.setVisibility(View.VISIBLE);
        FileDownloader.downloadFile2(FileDownloader.sRxApiService.downLoadFile(url), dir, fileName, new DownloadProgressHandler() {
            @Override
            public void onProgress(int progress, long total, long contentLength) {
                String format = getString(R.string.up_pre_ht) + progress + "%";
                mBinding.tvPre.setText(format);
                // Multiplying before dividing keeps integer precision; for example progress 45
                // with widthPre 1000 gives 45000 / 100 = 450 px.
                int ww = progress * widthPre / 100;
                mBinding.viewPre.getLayoutParams().width = ww;
                mBinding.viewPre.requestLayout();
            }

            @Override
            public void onCompleted(File file) {
                mBinding.tvPre.setText(R.string.up_ht_ok);
                otaLocalPath = file.getAbsolutePath();
                // A missing or zero-length file counts as a failed download and restores the
                // update link.
                if (file.exists() && file.length() > 0) {
                    updateName();
                } else {
                    showApiErrorDialog(R.string.api_tip_download_firmware);
                    mBinding.tvUp.setVisibility(View.VISIBLE);
                    mBinding.vgUp.setVisibility(View.GONE);
                    isUp = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                showApiErrorDialog(R.string.api_tip_download_firmware);
                mBinding.tvUp.setVisibility(View.VISIBLE);
                mBinding.vgUp.setVisibility(View.GONE);
                isUp = false;
            }
        }, this);
    }

    DfuProgressListenerAdapter progressListener = new DfuProgressListenerAdapter() {

        @Override
        public void onProgressChanged(@NonNull String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Utils.LogE("onProgressChanged:" + deviceAddress + "--" + percent + "--" + speed + "--" + avgSpeed + "--" + currentPart + "--" + partsTotal);
            String format = getString(R.string.up_pre) + " " + percent + "%";
            mBinding.tvPre.setText(format);
            int ww = percent * widthPre / 100;
            mBinding.viewPre.getLayoutParams().width = ww;
            mBinding.viewPre.requestLayout();
        }

        @Override
        public void onError(@NonNull String deviceAddress, int error, int errorType, String message) {
            super.onError(deviceAddress, error, errorType, message);
            // An empty library message is replaced by the error code and type, so the dialog and
            // the server log always carry something.
            if (TextUtils.isEmpty(message)) {
                message = "error:" + error + "  errorType:" + errorType;
            }
            showDialogErr(message);
            requestSendUpdateLog(false, message);
        }

        @Override
        public void onDfuCompleted(@NonNull String deviceAddress) {
            Utils.LogE("onDfuCompleted:" + deviceAddress);
            // Drops every link left over from the DFU process before the one-second-delayed
            // reconnect polling starts.
            BleManager.getInstance().disconnectAllDevice();
            if (handler != null) {
                handler.sendEmptyMessageDelayed(CHECK_DEVICE_CONNECT, 1000);
            }
            // A successful update is reported with an empty error message; newVer is the version
            // from the last update check.
            requestSendUpdateLog(true, "");
        }
    };

    private void showDialogErr(String msg) {
        // Only one failure dialog at a time; repeated error callbacks while it is shown are
        // ignored.
        if (dialogErr != null && dialogErr.isShow()) return;
        if (!TextUtils.isEmpty(msg)) {
            // Wraps the message in the localized failure template, or uses the localized
            // unknown-error text when the message is empty.
            msg = String.format(getString(R.string.up_fail_msg), msg);
        } else {
            String unknown = getString(R.string.error_unknown_error);
            msg = String.format(getString(R.string.up_fail_msg), unknown);
        }

        dialogErr = Utils.confirm_1(new String[]{getString(R.string.error_tip_ota_failed_title), msg}, new Listnener() {
            @Override
            public void onResult() {
                // Dismissing the failure dialog restores the update link so the user can retry.
                mBinding.tvUp.setVisibility(View.VISIBLE);
                mBinding.vgUp.setVisibility(View.GONE);
                isUp = false;
            }
        }).show(mContext);
    }

    private void requestSendUpdateLog(boolean success, String errorMsg) {
        // The device id comes from DeviceManager's current device, and the model id from the
        // Bluetooth manager's device data.
        String deviceId = DeviceManager.shared().getCurrentDeviceData().getDeviceId();
        Long accountId = SessionManager.shared().getAccountId();
        int modelId = manager.getDeviceData().getModelId();
        // Phone identity sent as brand and model joined by ">".
        String deviceModel = Build.BRAND + ">" + Build.MODEL;
        startRxApiCall(getRxApiService().sendUpdateLog(accountId, oldVer, newVer, success, modelId, deviceId, deviceModel, errorMsg), new ApiResultCallback<DummyModel>() {
            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public void onSuccess(DummyModel data) {
                Utils.LogE("requestSendUpdateLog success");
            }
        });
    }
}
