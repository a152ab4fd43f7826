/*
 * Runs the earphone firmware update screen and its factory reset action. On creation it shows the
 * version from the shared device data and asks the server whether a newer firmware exists. If one
 * does, the upgrade button downloads the image, loads it into an OTA packet and starts the OTA
 * through the shared Bluetooth manager once the connection and device info allow it. The manager's
 * progress stream drives a progress bar. After an OTA-OK event a runnable polls every 5 s to
 * reconnect and re-read the device version, then reports success or failure to the server. The
 * flow shares mOtaModel, mOtaDataPacket, mBleDeviceInfo, the isUp flag and oldVer/newVer between
 * its callbacks.
 */
package com.belvenor.oladanceearphone.ui.activity.device.deviceinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.api.download.DownloadProgressHandler;
import com.belvenor.oladanceearphone.api.download.FileDownloader;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;
import com.belvenor.oladanceearphone.bluetooth.config.BluetoothConfig;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.databinding.ActBleSetSupBinding;
import com.belvenor.oladanceearphone.databinding.DialogDebugBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.manager.LocalStorageManager;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.activity.device.BleBaseAct;
import com.belvenor.oladanceearphone.ui.activity.service.BleSupServ;
import com.belvenor.oladanceearphone.ui.ota.OTAModel;
import com.belvenor.oladanceearphone.ui.ota.OtaDataPacket;
import com.belvenor.oladanceearphone.ui.ota.OtaDataResolver;
import com.belvenor.oladanceearphone.util.AppUtil;
import com.belvenor.oladanceearphone.util.LanguageUtil;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleSetSupAct extends BleBaseAct {

    ActBleSetSupBinding mBinding;
    BluetoothInteractiveManager manager;
    private OtaDataPacket mOtaDataPacket;
    BleDeviceInfo mBleDeviceInfo;
    DeviceData deviceData;

    /**
     * Picks the settings screen from the device flags, checked in this order: button, runner,
     * BreakerPro or Antman, else this class. A device matching several flags goes to the first
     * match.
     */
    public static void start(Context context) {
        if (BluetoothInteractiveManager.shared().getDeviceData().isBtn()){
            context.startActivity(new Intent(context, BleSetSupBtnAct.class));
        }else  if (BluetoothInteractiveManager.shared().getDeviceData().isRunner()){
            context.startActivity(new Intent(context, BleSetSupRunerAct.class));
        }else if(BluetoothInteractiveManager.shared().getDeviceData().isBreakerPro() || BluetoothInteractiveManager.shared().getDeviceData().isAntman()){
            context.startActivity(new Intent(context, BleSetSupAntManAct.class));
        }else {
            context.startActivity(new Intent(context, BleSetSupAct.class));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSetSupBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.soft_up));
        pointSend("SollariaEarphone.DSDeviceInfoListVC");
        manager = BluetoothInteractiveManager.shared();
        deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        // Captured before any update so the update log later reports the version the device had
        // before flashing.
        oldVer = deviceData.getSoftwareVersion();
        mBinding.tvVersion.setText(deviceData.getSoftwareVersion());
        mBinding.tvVersionN.setText(deviceData.getModelType().getDisplayProductName());
        mBinding.tvAddress.setText(deviceData.getDeviceId());
        mBinding.tvAddress.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Only in debug builds does tapping the address open a dialog for entering a
                // custom firmware URL.
                if (Utils.debug()) {
                    Utils.centerDialog()
                            .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_debug) {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    DialogDebugBinding bind = DialogDebugBinding.bind(v);
                                    // The URL is stored per model id, so each model remembers its
                                    // own entry; an empty stored value falls back to the built-in
                                    // default.
                                    String etent = SpUtls.get("test_ota_url"+manager.getDeviceData().getModelId());
                                    if (TextUtils.isEmpty(etent)){
                                        etent="http://192.168.8.61:8080/test.bin";
                                    }
                                    bind.etUrl.setText(etent);
                                    bind.tvConfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String url = bind.etUrl.getText().toString();
                                            SpUtls.put("test_ota_url"+manager.getDeviceData().getModelId(),url);
                                            dialog.dismiss();
                                            // Goes through the same download path as a server
                                            // update, so the image is still loaded with whatever
                                            // md5 mOtaModel holds at that moment.
                                            requestDownloadOTAFile(url);
                                        }
                                    });

                                }
                            }).show(mContext);
                }
            }
        });

        // Reads device info once on entry and caches it in mBleDeviceInfo, so
        // checkConnectionBeforeStart can decide on canOta without asking again.
        BluetoothCommandHelper
                .getDeviceInfo()
                .to(RxLife.toMain(this))
                .subscribe(bleDeviceInfo -> {
                    manager.updateBudsDeviceInfoAfterConnected(bleDeviceInfo, true);
                    mBleDeviceInfo = bleDeviceInfo;
                }, this::processCommandException);
        requestCheckUpdate();
        mBinding.vgVersionDesc.setOnClickListener(v -> {

            // Until the update check succeeds, mOtaModel is the freshly constructed default; an
            // empty change log shows a toast instead of opening the notes page.
            if (TextUtils.isEmpty(mOtaModel.getChangeLog())) {
                Utils.toast(R.string.ver_is_h);
                return;
            }
            BleSetSupAboutAct.start(mContext, mOtaModel.getDescription(), mOtaModel.getVersion());
        });
        // Full bar width in pixels: screen width minus the px_64 dimension. On a 1080 px screen
        // where px_64 resolves to 64 px, widthPre is 1016.
        widthPre=Utils.width(mContext)- Utils.size(R.dimen.px_64);
        // Only the visibility depends on this setting; the click listener below is attached either
        // way.
        if(BluetoothConfig.isRestoreFactory())
            mBinding.vgRest.setVisibility(View.VISIBLE);
        mBinding.vgRest.setOnClickListener(v -> {
            // Reset is ignored while the download or upgrade progress group is showing.
            if (mBinding.vgUp.getVisibility() == View.VISIBLE) {
                return;
            }
            // A single bud only gets a warning dialog here, and only when factory restore is not
            // enabled in the config.
            if(Utils.isSingleBuds()&&!BluetoothConfig.isRestoreFactory()){
                Utils.confirm_1(
                        new String[]{
                                getString(R.string.warning),
                                getString(R.string.error_tip_single_buds_operate),
                                getString(R.string.ok)
                        },
                        new Listnener() {
                            @Override
                            public void onResult(Object o) {

                            }
                            @Override
                            public void onCancel() {

                            }
                        }).show(mContext);
                return;
            }
            CustomDialog dia = Utils.confirm(new String[]{
                            getString(R.string.ver_rest),
                            getString(R.string.reset_msg)
                    },
                    new Listnener(true) {
                        @Override
                        public void onResult() {
                            // Sends the reset command after the user confirms. Success blanks the
                            // stored EQ value keyed by this device's id; failure only shows a
                            // toast.
                            BluetoothCommandHelper.getNor(BleCmdType.set_dev_rest)
                                    .to(RxLife.toMain(mContext))
                                    .subscribe(bleDeviceInfo -> {
                                        SpUtls.put("KEY_DEV_EQ"+ BluetoothInteractiveManager.shared().getDeviceData().getDeviceId(), "");
                                        Utils.toast(getString(R.string.set_ok));
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Throwable {
                                            Utils.toast(getString(R.string.set_no));
                                        }
                                    });
                        }
                    }).setCancelable(true).show(mContext);
            // Kept in listDalog together with the other dialogs this screen opens.
            listDalog.add(dia);

        });

        // Subscribed on io and observed on the main thread, because the callback touches views;
        // RxLife ties the subscription to this activity.
        manager.getOtaProgress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(integer -> {
                    updateOtaPercentDisplay(integer);
                }, throwable -> {
                    Utils.LogE("OTA 进度" + throwable.getMessage());
                });
    }

    int widthPre;

    /**
     * Rebroadcasts the percentage as an MSG_OTA_PRESS event, then updates the label and the bar.
     */
    private void updateOtaPercentDisplay(Integer integer) {
        new MsgEvent(MsgEvent.MSG_OTA_PRESS).setData(integer).post();
        String otaProgressMessageFormat = getString(R.string.up_pre);
        String otaProgressPercentage = otaProgressMessageFormat + " " + integer + "%";
        mBinding.tvPre.setText(otaProgressPercentage);
        // Multiplies before dividing so integer division keeps precision. For 37% with widthPre
        // 1016, the width is 37592 / 100 = 375 px.
        int i = integer * widthPre / 100;
        mBinding.viewPre.getLayoutParams().width = i;
        mBinding.viewPre.requestLayout();
    }

    /**
     * An OTA-OK event clears isUp so later connect or failure callbacks no longer treat an upgrade
     * as running. Verification then starts 5 s later through runConnet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MsgEvent ms) {
        if (ms.code == MsgEvent.MSG_OTA_OK) {
            isUp = false;
            mBinding.tvPre.setText(R.string.up_pre_ok);
            handler.postDelayed(runConnet, 5000);
        }
    }

    /**
     * Ends the OTA session before querying, then reads device info. Errors are only logged;
     * runConnet has already rescheduled itself, so the query is retried 5 s later.
     */
    private void check() {
        manager.stopOta();
        BluetoothCommandHelper.getDeviceInfo(deviceData)
                .to(RxLife.toMain(this))
                .subscribe(bleDeviceInfo -> {
                    // Removing the callback is what ends the polling loop, since run() reposts
                    // itself before calling check().
                    handler.removeCallbacks(runConnet);
                    BleSupServ.stop(mContext);
                    manager.updateBudsDeviceInfoAfterConnected(bleDeviceInfo, true);
                    newVer=bleDeviceInfo.getSoftwareVersion();
                    // The comparison is exact string equality between the device-reported version
                    // and the server's version.
                    boolean upOk = TextUtils.equals(bleDeviceInfo.getSoftwareVersion(), mOtaModel.getVersion());
                    requestSendUpdateLog(upOk, "");

                    // The page is marked up to date only when the device reports exactly the
                    // server's version; otherwise the upgrade button is shown again.
                    if (upOk) {
                        mBinding.tvVersion.setText(bleDeviceInfo.getSoftwareVersion());
                        mBinding.vgUp.setVisibility(View.GONE);
                        mBinding.tvIsNew.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.vgUp.setVisibility(View.GONE);
                        mBinding.tvUp.setVisibility(View.VISIBLE);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Utils.LogE("getDeviceInfo:" + throwable.getMessage());
                    }
                });

    }
    String oldVer,newVer;
    /**
     * Skipped entirely in debug builds. The report holds account, old and new versions, result,
     * model id, device id, a BRAND>MODEL string and the error text; API errors are not shown to
     * the user.
     */
    private void requestSendUpdateLog(boolean result, String log) {
        if(Utils.debug())return;
        String deviceId= DeviceManager.shared().getCurrentDeviceData().getDeviceId();

        Long accountId= SessionManager.shared().getAccountId();
        int modelId= manager.getDeviceData().getModelId();
        String brand= android.os.Build.BRAND+">"+android.os.Build.MODEL;
        startRxApiCall(getRxApiService().sendUpdateLog(accountId,
                        oldVer,newVer, result,modelId,deviceId
                        ,brand, log),
                new ApiResultCallback<DummyModel>() {
                    @Override
                    public void onSuccess(DummyModel dummyModel) {
                        Utils.LogE("requestSendUpdateLog success");
                    }

                    @Override
                    public boolean showError() {
                        return false;
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is kept awake only while this activity is in the foreground; onPause clears
        // the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Created with the no-argument constructor during activity construction, so runConnet runs on
     * the main thread and can touch views.
     */
    Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // Stops the verification polling, the OTA session and the support service, so none of them
        // outlive the screen.
        super.onDestroy();
        handler.removeCallbacks(runConnet);
        manager.stopOta();
        BleSupServ.stop(this);

    }

    /**
     * Refuses to start with a dialog when disconnected. Otherwise it starts BleSupServ and streams
     * mOtaDataPacket, so the packet must be loaded first.
     */
    private void startUp() {
        BluetoothInteractiveManager manager = BluetoothInteractiveManager.shared();
        if (!manager.isConnected()) {
            showAlertDialog(R.string.error_tip_ota_failed_title, R.string.error_tip_ota_failed_disconnect);
            return;
        }

        BleSupServ.start(mContext);
        manager.startOta(mOtaDataPacket, true).to(RxLife.to(this)).subscribe(() -> {
        }, throwable -> {

            Utils.LogE("startOta error:" + throwable.getMessage());
            Utils.LogE("startOta error:" + isUp);
            // These cleanup, log and event steps run on every OTA error, even when isUp is already
            // false.
            LocalStorageManager.shared().removeRandomCode();
            this.manager.stopOta();
            requestSendUpdateLog(false, throwable.getMessage());
            new MsgEvent(MsgEvent.MSG_OTA_FAIL).post();
            // UI recovery and the error dialog happen only while a user-started upgrade is still
            // marked running.
            if (!isUp) {
                return;
            }
            mBinding.tvUp.setVisibility(View.VISIBLE);
            mBinding.vgUp.setVisibility(View.GONE);
            isUp = false;
            // Returns early if the no-connection view or another result dialog is already up, so
            // at most one failure dialog appears.
            if (connet_no != null && connet_no.getVisibility() == View.VISIBLE) {
                return;
            }
            if (dialogErr != null && dialogErr.isShow()) {
                return;
            }
            if (showOK != null && showOK.isShow()) {
                return;
            }

            String errorMsg;
            // An exception message "timeout" is formatted into up_fail_msg; a null or empty
            // message uses the unknown-error string instead.
            if (!TextUtils.isEmpty(throwable.getMessage())) {
                errorMsg = String.format(getString(R.string.up_fail_msg), throwable.getMessage());
            } else {
                errorMsg = String.format(getString(R.string.up_fail_msg), getString(R.string.error_unknown_error));
            }
            dialogErr = Utils.confirm_1(new String[]{getString(R.string.error_tip_ota_failed_title), errorMsg}, new Listnener() {

                @Override
                public void onResult() {
                    // Confirming the failure dialog sets needConnet.
                    needConnet = true;
                }
            }).show(mContext);
            listDalog.add(dialogErr);

        });
    }

    OTAModel mOtaModel = new OTAModel();

    /**
     * If device info is not cached yet, it asks for it and calls itself again from the callback,
     * which also re-checks the connection. With info present, canOta for the device type chooses
     * between starting and the low-battery dialog.
     */
    private void checkConnectionBeforeStart() {
        if (manager.isConnected()) {
            if (mBleDeviceInfo == null) {
                askDeviceInfo(info -> {
                    mBleDeviceInfo = info;
                    checkConnectionBeforeStart();
                });
                return;
            }
            if (mBleDeviceInfo.canOta(manager.deviceType())) {
                startUp();
            } else {
                mBinding.vgUp.setVisibility(View.GONE);
                showAlertDialog(R.string.error_tip_ota_failed_title, R.string.low_battery_can_not_update_tip);
            }
        } else {
            Utils.toast(getString(R.string.up_fail_tip));
            mBinding.vgUp.setVisibility(View.GONE);
        }
    }

    /**
     * True from the user's upgrade tap until download failure, OTA failure, OTA success or a
     * connect callback clears it.
     */
    boolean isUp;

    /**
     * Deletes any cached file with the same name first, so an earlier image at that path is never
     * loaded. It then swaps the upgrade button for the progress group.
     */
    private void requestDownloadOTAFile(String url) {
        String cacheDir = PathUtils.getExternalAppCachePath();
        String fileName = AppUtil.getFileNameByUrl(url);
        String filePath = cacheDir + "/" + fileName;
        if (FileUtils.isFileExists(filePath)) {
            FileUtils.delete(filePath);
        }
        mBinding.tvUp.setVisibility(View.GONE);
        mBinding.vgUp.setVisibility(View.VISIBLE);
        FileDownloader.downloadFile2(FileDownloader.sRxApiService.downLoadFile(url), cacheDir, fileName, new DownloadProgressHandler() {
            @Override
            public void onProgress(int progress, long readBytes, long totalBytes) {
                // Unlike OTA progress, the download label joins the format and number without a
                // space, and the bar uses the same widthPre scaling.
                String otaProgressMessageFormat = getString(R.string.up_pre_ht);
                String otaProgressPercentage = otaProgressMessageFormat + progress + "%";
                mBinding.tvPre.setText(otaProgressPercentage);
                int i = progress * widthPre / 100;
                mBinding.viewPre.getLayoutParams().width = i;
                mBinding.viewPre.requestLayout();
            }

            @Override
            public void onCompleted(File file) {

                // A missing or zero-length file counts as a failed download, like onError: error
                // dialog, button restored and isUp cleared.
                if (file.exists() && file.length() > 0) {
                    // Loads from the path built from cacheDir and fileName, the same values passed
                    // to the downloader, rather than from the returned File. The md5 comes from
                    // the server's update model.
                    mOtaDataPacket = OtaDataResolver.shared().loadImage(filePath, mOtaModel.getMd5());
                    mBinding.tvPre.setText(R.string.up_ht_ok);
                    checkConnectionBeforeStart();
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
     * Hides the upgrade button until the server answers. The request sends model id, current
     * software version and UI language, and API errors are not shown.
     */
    private void requestCheckUpdate() {
        String currentLanguage = LanguageUtil.getLanguageCode();
        mBinding.tvUp.setVisibility(View.GONE);
        String softwareV = deviceData.getSoftwareVersion();
        startRxApiCall(getRxApiService().checkForUpdates(deviceData.getModelId(), softwareV, currentLanguage),
                new ApiResultCallback<OTAModel>() {
                    @Override
                    public void onSuccess(OTAModel otaModel) {
                        mOtaModel = otaModel;
                        // The callback can arrive after the view binding is gone, so a null
                        // binding stops all view updates.
                        if (mBinding == null) {
                            return;
                        }
                        if (otaModel.getUpdate()) {
                            // If the progress group is already visible, an upgrade is under way
                            // and the UI is left untouched.
                            if (mBinding.vgUp.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            // For current version 1.0.2 and server version 1.0.5, shows "1.0.2
                            // (1.0.5)" with 1.0.5 in red, rendered through Html.fromHtml.
                            String tvVersion = manager.getDeviceData().getSoftwareVersion() + " " + "(<font color='#FC5F5F'>" + otaModel.getVersion() + "</font>" + ")";
                            newVer=otaModel.getVersion();
                            mBinding.tvVersion.setText(Html.fromHtml(tvVersion));
                            mBinding.tvUp.setVisibility(View.VISIBLE);
                            isUp = false;
                            mBinding.tvUp.setOnClickListener(v -> {
                                // With only a single bud connected, the tap shows a warning and
                                // the upgrade does not start.
                                if (Utils.isSingleBuds()) {
                                    Utils.confirm_1(new String[]{getString(R.string.warning), getString(R.string.error_tip_single_buds_operate), getString(R.string.ok)}, new Listnener() {
                                        @Override
                                        public void onResult(Object o) {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }

                                    }).show(mContext);
                                    return;
                                }

                                isUp = true;

                                // Reads mOtaModel at tap time, so a later check result replaces
                                // the URL used.
                                requestDownloadOTAFile(mOtaModel.getUrl());

                            });

                        } else {
                            // No update available: only the up-to-date label is shown and the
                            // upgrade button stays hidden.
                            mBinding.tvIsNew.setVisibility(View.VISIBLE);
                            isUp = false;
                        }

                    }

                    @Override
                    public boolean showError() {
                        return false;
                    }

                }, false
        );

    }

    CustomDialog showOK;

    @Override
    public void onDisConnet() {
        super.onDisConnet();
    }

    // After the OTA ends, retries every 5 s until the device is reconnected and its version checked
    Runnable runConnet = new Runnable() {
        @Override
        public void run() {
            // Reposting before doing any work keeps the loop alive even if check() or a reconnect
            // fails. Only removeCallbacks in check()'s success path or onDestroy stops it.
            handler.postDelayed(runConnet, 5000);
            if (manager.isConnected()) {
                check();
            } else if (!manager.isWorking()){
                if (deviceData != null) {
                    if(deviceData.isBreakerPro()){
                        manager.connectDevice(deviceData);
                    }else {
                        manager.closeConnection(deviceData);
                        manager.connectDevice(deviceData);
                    }
                }
            }
        }
    };
    /**
     * Holds the latest failure dialog so a second failure is not shown while it is open.
     */
    CustomDialog dialogErr;

    @Override
    public void onConnet() {
        super.onConnet();
        // A connect event while isUp is set resets the upgrade UI to show the button again and
        // clears the flag.
        if (isUp) {
            mBinding.tvUp.setVisibility(View.VISIBLE);
            mBinding.vgUp.setVisibility(View.GONE);
            isUp = false;
        }
    }

}
