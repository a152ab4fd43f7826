/*
 * Checks the server for firmware for the BTN buds type, downloads the zip file and flashes it with
 * the Nordic DFU library, showing progress on one bar. onCreate registers the DFU listener and
 * calls requestCheckUpdate. A tap on tvUp starts the download. A completed, non-empty file goes to
 * updateName, which closes Bluetooth connections. After two seconds the handler runs
 * dfuServiceInitiator, and after two more seconds it starts the DfuErrorSev service. The static
 * isSupErrorBtn flag and DfuConfig.isDfu are set during this flow and cleared in onDestroy.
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
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.clj.fastble.BleManager;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.sollaria.library_common.WeakHandler;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.api.download.DownloadProgressHandler;
import com.belvenor.oladanceearphone.api.download.FileDownloader;
import com.belvenor.oladanceearphone.bluetooth.entity.BluetoothBudsType;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.databinding.ActBleSetSupBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.ui.activity.SearchBleAct;
import com.belvenor.oladanceearphone.ui.activity.device.BleBaseAct;
import com.belvenor.oladanceearphone.ui.activity.service.DfuErrorSev;
import com.belvenor.oladanceearphone.ui.ota.OTAModel;
import com.belvenor.oladanceearphone.util.AppUtil;
import com.belvenor.oladanceearphone.util.LanguageUtil;
import com.belvenor.oladanceearphone.util.Utils;

import java.io.File;

import no.nordicsemi.android.dfu.DfuConfig;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * 设备升级界面
 */
public class BleSetSupErrorBtnAct extends BleBaseAct {
    ActBleSetSupBinding mBinding;
    /**
     * Set true when the user taps the upgrade button, and reset to false on every download failure
     * path and when the error dialog is dismissed.
     */
    boolean isUp;
    /**
     * Replaced on each successful check; the tvUp click listener reads the URL from it at tap
     * time, not when the listener was created.
     */
    OTAModel mOtaModel = new OTAModel();
    String newVer;
    String from;
    /**
     * Built only in dfuServiceInitiator; the DFU_DEVICE_START message starts nothing while it is
     * still null.
     */
    DfuServiceInitiator dfu;
    @Nullable
    DfuServiceController mDfuServiceController;
    /**
     * Set when the download completes and passed to setZip as the firmware package.
     */
    String otaLocalPath;
    //当前升级的MAC地址
    String addressMac;
    String deviceName;
    /**
     * Full width in pixels of the progress bar: the screen width minus px_64.
     */
    int widthPre;
    /**
     * Counts consecutive failed update checks; requestCheckUpdate stops at values above 3.
     */
    int tryCount;
    /**
     * Kept so that a second DFU error does not stack another dialog on the one still showing.
     */
    CustomDialog dialogErr;
    /**
     * True from onCreate until onDestroy of this screen.
     */
    public static boolean  isSupErrorBtn;
    /**
     * Adds no extras, so from, mac and deviceName are all null for a screen opened this way.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BleSetSupErrorBtnAct.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needConnet = false;
        mBinding = ActBleSetSupBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.soft_up));
        pointSend("SollariaEarphone.DSDeviceInfoListVC");
        from = getIntent().getStringExtra("from_type");
        mBinding.tvVersionN.setText("OLA004");
        addressMac = getIntent().getStringExtra("mac");
        deviceName = getIntent().getStringExtra("deviceName");
        // A missing MAC leaves the address label with its layout text.
        if (!TextUtils.isEmpty(addressMac)) {
            mBinding.tvAddress.setText(addressMac);
        }
        isSupErrorBtn = true;
        // With a 1080 px screen and a 64 px inset, widthPre is 1016.
        widthPre = Utils.width(mContext) - Utils.size(R.dimen.px_64);
        mBinding.vgRest.setVisibility(View.GONE);
        // Registered before any DFU can start, so no progress or error event is missed; onDestroy
        // unregisters it.
        DfuServiceListenerHelper.registerProgressListener(this, progressListener);
        tryCount = 0;
        requestCheckUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen stays on only while this screen is in the foreground; onPause clears the
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared flags even when no DFU ran.
        isSupErrorBtn = false;
        DfuConfig.isDfu = false;
        DfuServiceListenerHelper.unregisterProgressListener(this, progressListener);
        // Drops any pending SCAN or START message so a delayed DFU start cannot fire after the
        // screen is gone. A null handler also makes updateName and dfuServiceInitiator schedule
        // nothing.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // A controller exists only if DFU was started, so the abort and the service stop run only
        // in that case.
        if (mDfuServiceController != null) {
            mDfuServiceController.abort();
            mContext.stopService(new Intent(mContext, DfuErrorSev.class));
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
     * 断开连接后延时开始DFU
     */
    private void updateName() {
        // Frees the earbuds' connections before DFU. The handler then runs dfuServiceInitiator
        // after two seconds.
        BluetoothInteractiveManager.shared().closeAllConnection();
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = DFU_DEVICE_SCAN;
            msg.obj = deviceName;
            handler.sendMessageDelayed(msg, (2 * 1000));
        }
    }

    private void dfuServiceInitiator() {
        // Closes connections again just before building the initiator. The same two-second delay
        // comes before the actual start, so DFU begins about four seconds after the download.
        BluetoothInteractiveManager.shared().closeAllConnection();
        LogUtils.i("DFU：升级 macAddress：" + addressMac + "  deviceName:" + deviceName);
        dfu = new DfuServiceInitiator(addressMac);
        // Keeps the bond, waits 400 ms before each data object and asks for a packet receipt
        // notification every 10 packets. It takes the firmware from the downloaded zip.
        dfu.setDeviceName(deviceName)
                .setKeepBond(true)
                .setPrepareDataObjectDelay(400L)
                .setForceScanningForNewAddressInLegacyDfu(false)
                .setPacketsReceiptNotificationsEnabled(true)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(false)
                .setPacketsReceiptNotificationsValue(10)
                .setZip(otaLocalPath);
        // Android 8.0 (API 26) and later need a notification channel for the DFU service's
        // notification.
        if (Build.VERSION.SDK_INT >= 26) {
            DfuServiceInitiator.createDfuNotificationChannel(mContext);
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(DFU_DEVICE_START, (2 * 1000));
        }
    }

    private void requestCheckUpdate() {
        // tryCount runs 0, 1, 2, 3, so there are at most four attempts; the fourth failure raises
        // it to 4 and the next call returns here.
        if (tryCount > 3) {
            return;
        }
        String language = LanguageUtil.getLanguageCode();
        mBinding.tvUp.setVisibility(View.GONE);
        startRxApiCall(getRxApiService()
                .checkForUpdates(BluetoothBudsType.BTN.getId(), "0.0.0.0", language), new ApiResultCallback<OTAModel>() {
            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // Retries at once, with no delay between attempts.
                tryCount ++;
                requestCheckUpdate();
            }

            @Override
            public void onSuccess(OTAModel otaModel) {
                tryCount = 0;
                mOtaModel = otaModel;
                // Stops if the binding is null; otaModel is already stored at this point.
                if (mBinding == null) {
                    return;
                }
                if (otaModel.getUpdate()) {
                    // Ignores a response that comes in while the download or DFU progress group is
                    // visible, so the screen is not reset mid-update.
                    if (mBinding.vgUp.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    String version = otaModel.getVersion();
                    // Shows the new version in red through Html.fromHtml.
                    String s = "<font color='#FC5F5F'>" + version + "</font>";
                    newVer = otaModel.getVersion();
                    mBinding.tvVersion.setText(Html.fromHtml(s));
                    mBinding.tvUp.setVisibility(View.VISIBLE);
                    isUp = false;
                    mBinding.tvUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isUp = true;
                            requestDownloadOTAFile(mOtaModel.getUrl());
                        }
                    });
                } else {
                    // No update: shows the up-to-date label and leaves the upgrade button hidden.
                    mBinding.tvIsNew.setVisibility(View.VISIBLE);
                    isUp = false;
                }
            }
        }, false);
    }

    private void requestDownloadOTAFile(String url) {
        String path = PathUtils.getExternalAppCachePath();
        String fileName = AppUtil.getFileNameByUrl(url);
        String file = path + "/" + fileName;
        // Deletes any earlier file with the same name so the new download starts from an empty
        // file.
        if (FileUtils.isFileExists(file)) {
            FileUtils.delete(file);
        }
        mBinding.tvUp.setVisibility(View.GONE);
        mBinding.vgUp.setVisibility(View.VISIBLE);
        FileDownloader.downloadFile2(FileDownloader.sRxApiService.downLoadFile(url), path, fileName, new DownloadProgressHandler() {
            @Override
            public void onProgress(int progress, long downloadedBytes, long totalBytes) {
                String pre = getString(R.string.up_pre_ht) + progress + "%";
                mBinding.tvPre.setText(pre);
                // Multiplying before dividing keeps integer precision: at 37% with widthPre 1016,
                // the width is 37*1016/100 = 375.
                int pWidth = progress * widthPre / 100;
                mBinding.viewPre.getLayoutParams().width = pWidth;
                mBinding.viewPre.requestLayout();
            }

            @Override
            public void onCompleted(File file) {
                mBinding.tvPre.setText(R.string.up_ht_ok);
                otaLocalPath = file.getAbsolutePath();
                // Only an existing, non-empty file moves on to DFU; otherwise the upgrade button
                // comes back.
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

    /**
     * Does nothing while an earlier error dialog is still showing. An empty errMsg is replaced
     * with the generic unknown-error text.
     */
    private void showDialogErr(String errMsg) {
        if ((dialogErr != null) && dialogErr.isShow()) {
            return;
        }
        String msg;
        if (!TextUtils.isEmpty(errMsg)) {
            msg = String.format(getString(R.string.up_fail_msg), errMsg);
        } else {
            String errDef = getString(R.string.error_unknown_error);
            msg = String.format(getString(R.string.up_fail_msg), errDef);
        }
        String[] strArr = new String[2];
        strArr[0] = getString(R.string.error_tip_ota_failed_title);
        strArr[1] = msg;
        // Dismissing the dialog restores the upgrade button, so the user can download and flash
        // again.
        dialogErr = Utils.confirm_1(strArr, new Listnener() {
            @Override
            public void onResult() {
                mBinding.tvUp.setVisibility(View.VISIBLE);
                mBinding.vgUp.setVisibility(View.GONE);
                isUp = false;
            }
        }).show(mContext);
    }

    // DFU
    final int DFU_DEVICE_START = 101;
    /**
     * The two message codes run in a fixed order: SCAN builds the initiator, which then queues
     * START.
     */
    final int DFU_DEVICE_SCAN = 102;

    WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Sets DfuConfig.isDfu before the service starts and keeps the controller so
                // onDestroy can abort it.
                case DFU_DEVICE_START: {
                    if (dfu != null) {
                        DfuConfig.isDfu = true;
                        mDfuServiceController = dfu.start(mContext, DfuErrorSev.class);
                    }
                }
                break;
                case DFU_DEVICE_SCAN: {
                    dfuServiceInitiator();
                }
                break;
                default:
                    break;

            }
            return false;
        }
    });

    DfuProgressListenerAdapter progressListener = new DfuProgressListenerAdapter() {

        @Override
        public void onProgressChanged(@NonNull String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Utils.LogE("onProgressChanged:" + deviceAddress + "--" + percent + "--" + speed + "--" + avgSpeed + "--" + currentPart + "--" + partsTotal);
            // Uses the up_pre label, unlike the up_pre_ht label of the download phase, and the
            // same width formula as the download.
            String pre = getString(R.string.up_pre) + " " + percent + "%";
            mBinding.tvPre.setText(pre);
            int pWidth = percent * widthPre / 100;
            mBinding.viewPre.getLayoutParams().width = pWidth;
            mBinding.viewPre.requestLayout();
        }

        @Override
        public void onError(@NonNull String deviceAddress, int error, int errorType, String message) {
            super.onError(deviceAddress, error, errorType, message);
            // With no message, error 4 and type 2 give "error:4  errorType:2".
            if (TextUtils.isEmpty(message)) {
                message = "error:" + error + "  errorType:" + errorType;
            }
            showDialogErr(message);
        }

        @Override
        public void onDfuCompleted(@NonNull String deviceAddress) {
            Utils.LogE("onDfuCompleted:" + deviceAddress);
            BleManager.getInstance().disconnectAllDevice();
            // When the screen was opened by start(), from is null, so the search screen opens
            // before this one finishes.
            if (!TextUtils.equals(from, "home")) {
                SearchBleAct.start(mContext);
            }
            finish();
        }

    };
}
