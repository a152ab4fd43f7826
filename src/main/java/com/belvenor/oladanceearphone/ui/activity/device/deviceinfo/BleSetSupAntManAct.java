/*
 * Shows the connected earbuds' firmware version, asks the update server whether newer firmware
 * exists, downloads it and sends it to the buds over SPP with BesOtaService. The normal path is
 * onCreate, getDeviceInfo, requestCheckUpdate, the update button, requestDownloadOTAFile,
 * checkConnectionBeforeStart, startUp, starScanWithScanType and startOta, after which the SDK
 * callbacks below report the result. After a success, the handler's CONNECT_DEVICE poll waits for
 * the app's own connection to return and check() confirms the new version. After a recoverable
 * failure, CONNECT_AGAIN waits for that connection and checkSingleBuds starts the same path again.
 * The fields isUp, otaStatus, breakPoint, tryOtaCount and the one-entry mResults list carry state
 * between these steps.
 */
package com.belvenor.oladanceearphone.ui.activity.device.deviceinfo;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sollaria.module_base.base_util.WeakHandler;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.api.download.DownloadProgressHandler;
import com.belvenor.oladanceearphone.api.download.FileDownloader;
import com.belvenor.oladanceearphone.bluetooth.BleUtil;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;
import com.belvenor.oladanceearphone.bluetooth.config.BluetoothConfig;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleNorInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.databinding.ActBleSetSupBinding;
import com.belvenor.oladanceearphone.databinding.DialogDebugBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.activity.device.BleBaseAct;
import com.belvenor.oladanceearphone.ui.ota.OTAModel;
import com.belvenor.oladanceearphone.util.AppUtil;
import com.belvenor.oladanceearphone.util.LanguageUtil;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Receives transfer results through BesServiceListener and progress through
 * OTATask.StatusListener, both registered on the BesOtaService that startOta creates.
 */
public class BleSetSupAntManAct extends BleBaseAct implements BesServiceListener, OTATask.StatusListener {
    ActBleSetSupBinding mBinding;
    BleDeviceInfo mBleDeviceInfo;
    /**
     * Starts as an empty model, so the version-description click and check() have an object to
     * read before the server replies; requestCheckUpdate replaces it on success.
     */
    OTAModel mOtaModel = new OTAModel();
    BluetoothInteractiveManager manager;
    DeviceData deviceData;
    /**
     * oldVer is taken in onCreate before any upgrade; newVer is first the server's offered version
     * and is later overwritten with what the buds report after reconnecting. Both go into the
     * upload log.
     */
    String oldVer, newVer;
    /**
     * Counts transfer errors other than the two CRC codes in the current attempt. Zeroed when a
     * download starts and after a success; a fourth counted error ends the retries.
     */
    private int tryOtaCount = 0;
    String otaLocalPath;
    BesOtaService besOtaService;
    /**
     * Passed to every OTADfuInfo. It stays 1 unless this device has a stored CRC-error flag or a
     * CRC error arrives, and then it is 0 for the rest of the activity.
     */
    int breakPoint = 1;
    /**
     * Set only when the whole transfer succeeds, so a later state 444 disconnect does not schedule
     * a retry.
     */
    boolean isOtaOk;
    /**
     * True only between startOta and the end of a transfer; onErrorMessage ignores errors that
     * arrive while it is false.
     */
    boolean isUp;
    /**
     * Holds a single status marker at index 0 that each callback swaps with remove(0) and add(0,
     * ...); BessOtaStatus.checkCurResults reads it to judge overall success or failure.
     */
    List<String> mResults;
    /**
     * 0 before any upgrade, 1 once startUp runs and 2 after an overall success or final failure.
     * Leaving the screen while it is 1 shows the failure toast.
     */
    private int otaStatus;
    /**
     * The protocol filter handed to the scanner on start and stop; it is rebuilt on every scan.
     */
    private Collection mCollection;
    private HmDevice mHmDevice;
    private ScanManager mScanner;
    private DeviceProtocol deviceProtocol;
    /**
     * Full width in pixels of the progress bar: screen width minus the px_64 dimension. Both
     * download and transfer progress scale to it.
     */
    int widthPre;
    /**
     * Shared retry counter for getDeviceInfo and requestCheckUpdate. Each gives up once it exceeds
     * 3, so each gets four attempts (counts 0 to 3); a success resets it so the next step starts
     * fresh.
     */
    int tryCount;
    /**
     * The one error dialog; both show methods return early while it is showing, so repeated
     * failures do not stack dialogs.
     */
    CustomDialog dialogErr;
    private final int CONNECT_DEVICE = 300;
    private final int CONNECT_AGAIN = 301;
    /**
     * Both messages poll every 3000 ms until the app's managed connection is back. When connected,
     * the pending poll is cancelled and the follow-up check runs; otherwise the poll is posted
     * again.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case CONNECT_DEVICE:
                    if (manager.isConnected()) {
                        if (handler != null) {
                            handler.removeMessages(CONNECT_DEVICE);
                        }
                        check();
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(CONNECT_DEVICE, 3000);
                        }
                        // 扫描连接断开的设备并重连
                        if (deviceData != null && BleUtil.getConnectedBtDevice().contains(deviceData.getDeviceId())) {
                            manager.connectDevice(deviceData);
                        }
                    }

                    break;
                case CONNECT_AGAIN:
                    if (manager.isConnected()) {
                        if (handler != null) {
                            handler.removeMessages(CONNECT_AGAIN);
                        }
                        // Reached only after a failed or interrupted transfer, so the follow-up is
                        // a fresh start rather than a version check.
                        checkSingleBuds();
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(CONNECT_AGAIN, 3000);
                        }
                        // 扫描连接断开的设备并重连
                        if (deviceData != null && BleUtil.getConnectedBtDevice().contains(deviceData.getDeviceId())) {
                            manager.connectDevice(deviceData);
                        }
                    }

                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needConnet = false;
        mBinding = ActBleSetSupBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.soft_up));
        pointSend("SollariaEarphone.DSDeviceInfoListVC");
        manager = BluetoothInteractiveManager.shared();
        deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        // Captured before any transfer so the upload log can report the version the upgrade
        // started from.
        oldVer = deviceData.getSoftwareVersion();
        mBinding.tvVersion.setText(deviceData.getSoftwareVersion());
        mBinding.tvVersionN.setText(deviceData.getModelType().getDisplayProductName());
        mBinding.tvAddress.setText(deviceData.getDeviceId());
        // Debug builds only: tapping the address opens a dialog holding a firmware URL saved per
        // model id, or a fixed default. Confirming saves it and downloads that file directly,
        // without asking the update server.
        mBinding.tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.debug()) {
                    Utils.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_debug) {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            DialogDebugBinding bind = DialogDebugBinding.bind(v);
                            String v1 = SpUtls.get("test_ota_url" + manager.getDeviceData().getModelId());
                            if (TextUtils.isEmpty(v1)) {
                                v1 = "http://203.0.113.61:8080/test.bin";
                            }
                            bind.etUrl.setText(v1);
                            bind.tvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String val = bind.etUrl.getText().toString();
                                    SpUtls.put("test_ota_url" + manager.getDeviceData().getModelId(), val);
                                    dialog.dismiss();
                                    requestDownloadOTAFile(val);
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
                // Tests the change log for emptiness but passes the description and version to the
                // detail screen.
                if (TextUtils.isEmpty(mOtaModel.getChangeLog())) {
                    Utils.toast(R.string.ver_is_h);
                } else {
                    BleSetSupAboutAct.start(mContext, mOtaModel.getDescription(), mOtaModel.getVersion());
                }
            }
        });
        widthPre = Utils.width(mContext) - Utils.size(R.dimen.px_64);
        // The factory-reset row stays hidden unless restore-factory is enabled in BluetoothConfig.
        if (BluetoothConfig.isRestoreFactory()) {
            mBinding.vgRest.setVisibility(View.VISIBLE);
        }
        // A CRC error stored for this device under this key makes every transfer in this session
        // start with breakPoint 0. onSuccessMessage writes 0 back to the key.
        if (SpUtls.getInt("ota_error_whole_crc" + ":" + deviceData.getDeviceId()) == 1) {
            breakPoint = 0;
        }
        mBinding.vgRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset is ignored while the upgrade progress group is visible.
                if (mBinding.vgUp.getVisibility() == View.VISIBLE) {
                    return;
                }
                // With a single bud connected, reset is refused with a warning unless
                // restore-factory is enabled.
                if (Utils.isSingleBuds() && !BluetoothConfig.isRestoreFactory()) {
                    Utils.confirm_1(new String[]{getString(R.string.warning), (getString(R.string.error_tip_single_buds_operate)), getString(R.string.ok)}, new Listnener() {
                        @Override
                        public void onResult(Object val) {
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show(mContext);
                    return;
                }
                CustomDialog dialog = Utils.confirm(new String[]{getString(R.string.ver_rest), getString(R.string.reset_msg)}, new Listnener(true) {
                    @Override
                    public void onResult() {
                        // Sends the reset command; on success the stored EQ value for this device
                        // is cleared, since the buds' settings were reset.
                        BluetoothCommandHelper.getNor(BleCmdType.set_dev_rest).to(RxLife.toMain(mContext))
                                .subscribe(new Consumer<BleNorInfo>() {
                                    @Override
                                    public void accept(BleNorInfo bleNorInfo) throws Throwable {
                                        SpUtls.put("KEY_DEV_EQ" + BluetoothInteractiveManager.shared().getDeviceData().getDeviceId(), "");
                                        Utils.toast(getString(R.string.set_ok));
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Throwable {
                                        Utils.toast(getString(R.string.set_no));
                                    }
                                });
                    }
                }).setCancelable(true).show(mContext);
                listDalog.add(dialog);
            }
        });
        View view = findViewById(R.id.iv_back);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does the same as the hardware back key in onKeyDown: warns when a transfer
                    // had begun, stops it, stops scanning and closes.
                    if (otaStatus == 1) {
                        Utils.toast(R.string.error_tip_ota_failed_title);
                    }
                    if (besOtaService != null) {
                        besOtaService.stopDataTransfer();
                    }
                    stopScanWithScanType();
                    finish();
                }
            });
        }
        // mResults must exist before getDeviceInfo, because transfer callbacks write into it.
        initResults();
        getDeviceInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops any transfer and scan before finishing, so the SDK does not keep sending to a
        // closed screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (otaStatus == 1) {
                Utils.toast(R.string.error_tip_ota_failed_title);
            }
            if (besOtaService != null) {
                besOtaService.stopDataTransfer();
            }
            stopScanWithScanType();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen on only while the activity is in the foreground, so the device does not
        // sleep during a long transfer.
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
        // Pending polls are dropped, so check() or checkSingleBuds cannot run after the activity
        // is destroyed.
        if (handler != null) {
            handler.removeMessages(CONNECT_AGAIN);
            handler.removeMessages(CONNECT_DEVICE);
            handler.removeCallbacksAndMessages(null);
        }
        if (besOtaService != null) {
            besOtaService.stopDataTransfer();
        }
        stopScanWithScanType();
    }

    /**
     * Reads device info from the buds, retrying recursively on error. A success updates the
     * manager, keeps the info for the later battery check, resets tryCount and moves on to
     * requestCheckUpdate.
     */
    private void getDeviceInfo() {
        if (tryCount > 3) {
            return;
        }
        // The update button stays hidden until the server check decides whether it should appear.
        mBinding.tvUp.setVisibility(View.GONE);
        BluetoothCommandHelper.getDeviceInfo().to(RxLife.toMain(this)).subscribe(new Consumer<BleDeviceInfo>() {
            @Override
            public void accept(BleDeviceInfo info) throws Throwable {
                manager.updateBudsDeviceInfoAfterConnected(info, true);
                mBleDeviceInfo = info;
                tryCount = 0;
                requestCheckUpdate();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Throwable {
                tryCount++;
                getDeviceInfo();
            }
        });
    }

    /**
     * Posts the percent on the event bus and sizes the bar; integer math multiplies before
     * dividing, so 37% of a 1016-pixel bar is 37*1016/100 = 375 pixels.
     */
    private void updateOtaPercentDisplay(Integer percent) {
        new MsgEvent(MsgEvent.MSG_OTA_PRESS).setData(percent).post();
        int w = percent * widthPre / 100;
        mBinding.viewPre.getLayoutParams().width = w;
        mBinding.viewPre.requestLayout();
    }


    /**
     * Runs after a successful transfer once the connection is back. If the reported version equals
     * the server's version, the screen shows it as current and stops polling. A mismatch changes
     * nothing on screen. A read error schedules CONNECT_DEVICE again.
     */
    private void check() {
        BluetoothCommandHelper.getDeviceInfo(deviceData).to(RxLife.toMain(this)).subscribe(new Consumer<BleDeviceInfo>() {
            @Override
            public void accept(BleDeviceInfo info) throws Throwable {
                manager.updateBudsDeviceInfoAfterConnected(info, true);
                newVer = info.getSoftwareVersion();
                if (TextUtils.equals(info.getSoftwareVersion(), mOtaModel.getVersion())) {
                    mBinding.tvVersion.setText(info.getSoftwareVersion());
                    mBinding.vgUp.setVisibility(View.GONE);
                    mBinding.tvIsNew.setVisibility(View.VISIBLE);
                    if (handler != null) {
                        handler.removeMessages(CONNECT_DEVICE);
                        handler.removeMessages(CONNECT_AGAIN);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Throwable {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(CONNECT_DEVICE, 3000);
                }
            }
        });
    }

    /**
     * Runs after a failed transfer once the connection is back. With both buds present it records
     * the current version and re-enters checkConnectionBeforeStart; with a single bud it shows an
     * error and stops. A read error polls again.
     */
    private void checkSingleBuds() {
        BluetoothCommandHelper.getDeviceInfo(deviceData).to(RxLife.toMain(this)).subscribe(new Consumer<BleDeviceInfo>() {
            @Override
            public void accept(BleDeviceInfo info) throws Throwable {
                if (!info.isSingleBuds()) {
                    manager.updateBudsDeviceInfoAfterConnected(info, true);
                    newVer = info.getSoftwareVersion();
                    if (handler != null) {
                        handler.removeMessages(CONNECT_DEVICE);
                        handler.removeMessages(CONNECT_AGAIN);
                    }
                    checkConnectionBeforeStart();
                } else {
                    showDialogOtherErr(getString(R.string.error_tip_single_buds_operate));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Throwable {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(CONNECT_AGAIN, 3000);
                }
            }
        });
    }

    /**
     * Reports the result of an upgrade to the server, with the device address, old and new
     * versions and a client string such as "Brand>Model". showError returns false, so a failed
     * upload shows nothing to the user.
     */
    private void requestSendUpdateLog(boolean isOk, String error) {
        String downloadFileDeviceId = deviceData.getDeviceId();
        Long accountId = SessionManager.shared().getAccountId();
        int modelId = manager.getDeviceData().getModelId();
        String clientType = Build.BRAND + ">" + Build.MODEL;
        startRxApiCall(getRxApiService().sendUpdateLog(accountId, oldVer, newVer, isOk, modelId, downloadFileDeviceId, clientType, error),
                new ApiResultCallback<DummyModel>() {
                    @Override
                    public void onSuccess(DummyModel model) {
                        Utils.LogE("requestSendUpdateLog success");
                    }

                    @Override
                    public boolean showError() {
                        return false;
                    }
                });
    }

    /**
     * Any earlier file of the same name in the external app cache is deleted first, so a partial
     * download is never reused. The progress group is shown and tryOtaCount reset before the
     * download starts.
     */
    private void requestDownloadOTAFile(String url) {
        String outPath = PathUtils.getExternalAppCachePath();
        String fileName = AppUtil.getFileNameByUrl(url);

        String downloadFileLocalPath = outPath + "/" + fileName;
        if (FileUtils.isFileExists(downloadFileLocalPath)) {
            FileUtils.delete(downloadFileLocalPath);
        }

        mBinding.tvUp.setVisibility(View.GONE);
        mBinding.vgUp.setVisibility(View.VISIBLE);
        tryOtaCount = 0;
        FileDownloader.downloadFile2(FileDownloader.sRxApiService.downLoadFile(url), outPath, fileName, new DownloadProgressHandler() {

            @Override
            public void onProgress(int progress, long downloadedByte, long totalByte) {
                // The download shares viewPre with transfer progress; 50% of a 1000-pixel bar
                // gives 500 pixels.
                String p = getString(R.string.up_pre_ht) + progress + "%";
                mBinding.tvPre.setText(p);
                int w = progress * widthPre / 100;
                mBinding.viewPre.getLayoutParams().width = w;
                mBinding.viewPre.requestLayout();
            }

            @Override
            public void onCompleted(File file) {
                otaLocalPath = file.getAbsolutePath();
                // A missing or zero-length file is treated as a failed download, with the same
                // dialog and UI reset as onError.
                if (file.exists() && file.length() > 0) {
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
     * Sends the model id, current version and language. A failure retries through tryCount; a
     * success stores the model and shows either the update button or the up-to-date marker.
     */
    private void requestCheckUpdate() {
        if (tryCount > 3) {
            return;
        }
        String lang = LanguageUtil.getLanguageCode();
        mBinding.tvUp.setVisibility(View.GONE);
        String version = deviceData.getSoftwareVersion();
        startRxApiCall(getRxApiService().checkForUpdates(deviceData.getModelId(), version, lang),
                new ApiResultCallback<OTAModel>() {
                    @Override
                    public void onFail(int error, String message) {
                        super.onFail(error, message);
                        tryCount++;
                        requestCheckUpdate();
                    }

                    @Override
                    public boolean showError() {
                        return false;
                    }

                    @Override
                    public void onSuccess(OTAModel mOtaModel) {
                        tryCount = 0;
                        BleSetSupAntManAct.this.mOtaModel = mOtaModel;
                        // The response can arrive after the binding is gone, so nothing is touched
                        // in that case.
                        if (mBinding == null) {
                            return;
                        }
                        if (mOtaModel.getUpdate()) {
                            // An upgrade already under way keeps its progress view; the update
                            // button is not shown again.
                            if (mBinding.vgUp.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            // For example, current 1.0.2 and offered 1.0.3 give "1.0.2 (1.0.3)",
                            // with the new version in red through Html.fromHtml.
                            String v = manager.getDeviceData().getSoftwareVersion() + " (<font color='#FC5F5F'>" + mOtaModel.getVersion() + "</font>)";
                            newVer = mOtaModel.getVersion();
                            mBinding.tvVersion.setText(Html.fromHtml(v));
                            mBinding.tvUp.setVisibility(View.VISIBLE);
                            isUp = false;
                            mBinding.tvUp.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A single bud only gets a warning; the download starts only
                                    // when both buds are connected.
                                    if (Utils.isSingleBuds()) {
                                        Utils.confirm_1(new String[]{getString(R.string.warning), (getString(R.string.error_tip_single_buds_operate)), getString(R.string.ok)}, new Listnener() {
                                            @Override
                                            public void onResult(Object val) {
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        }).show(mContext);
                                    } else {
                                        requestDownloadOTAFile(BleSetSupAntManAct.this.mOtaModel.getUrl());
                                    }
                                }
                            });
                        } else {
                            mBinding.tvIsNew.setVisibility(View.VISIBLE);
                            isUp = false;
                        }
                    }
                }, false);
    }

    /**
     * Needs the app's managed connection. Missing device info is fetched first and the method runs
     * again with it. canOta for the current device type then decides between startUp and the
     * low-battery dialog.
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
     * Resets the status list to MARK_INIT, so each new attempt does not inherit the previous fail
     * or success marker.
     */
    private void initResults() {
        mResults = new ArrayList<String>();
        mResults.add(BessOtaStatus.MARK_INIT);
    }

    /**
     * Closes the app's own connection to the buds, cancels polls and any running transfer, marks
     * otaStatus 1, then scans for the device so the SDK can open its own SPP link.
     */
    private void startUp() {
        BluetoothInteractiveManager.shared().closeConnection(deviceData);
        if (handler != null) {
            handler.removeMessages(CONNECT_DEVICE);
            handler.removeMessages(CONNECT_AGAIN);
        }
        if (besOtaService != null) {
            besOtaService.stopDataTransfer();
        }
        otaStatus = 1;
        starScanWithScanType();
    }

    /**
     * Needs mHmDevice set by starScanWithScanType, either from the connected list or the scan
     * result. It is filled with this device's name, address and SPP protocol. Each call builds a
     * new BesOtaService with the downloaded file and the current breakPoint.
     */
    private void startOta() {
        LogUtils.i("固件升级:startOta:");
        BesServiceConfig config = new BesServiceConfig();
        config.setDeviceProtocol(DeviceProtocol.PROTOCOL_SPP);
        config.setServiceUUID(BesSdkConstants.BES_OTA_SERVICE_OTA_UUID);
        config.setUSER_FLAG(1);
        config.setIsWithoutResponse(true);
        config.setCurUpgateType(1);
        config.setCurUser(1);
        config.setIsBTHBin(false);
        mHmDevice.setDeviceName(deviceData.getDeviceName());
        mHmDevice.setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP);
        mHmDevice.setDeviceMAC(deviceData.getDeviceId());
        config.setDevice(mHmDevice);

        // Marks the transfer as running so onErrorMessage handles errors, and clears the success
        // flag left from any earlier attempt.
        isUp = true;
        isOtaOk = false;
        besOtaService = new BesOtaService(config, this, mContext);
        String otaParamFilePath = otaLocalPath;
        RemoteOTAConfig otaConfig = new RemoteOTAConfig();
        otaConfig.setLocalPath(otaParamFilePath);
        besOtaService.setOtaConfig(otaConfig);
        OTADfuInfo dfuInfo = new OTADfuInfo("001", breakPoint);
        besOtaService.startDataTransfer(dfuInfo, this);

    }

    @Override
    public void onTotaConnectState(boolean isSuccess, HmDevice currentDevice) {
        LogUtils.i("固件升级:onStateChangedMessage:" + isSuccess);
        // A failed SDK connection only marks the status list; the retry decision is made by the
        // error and state callbacks.
        if (!isSuccess) {
            mResults.remove(0);
            mResults.add(0, BessOtaStatus.MARK_FAIL);
        }
    }

    @Override
    public void onErrorMessage(final int ErrId, HmDevice currentDevice) {
        LogUtils.i("固件升级:onStateChangedMessage:" + ErrorMessageUtils.getMessage(mContext, ErrId));
        if (!isUp) {
            LogUtils.i("固件升级:当前未升级中");
            return;
        }
        // CRC errors: remember it for this device and retry without breakpoint resume
        if (ErrId == 2371 || ErrId == 2372) {
            // The stored flag outlives this screen, so the next session also starts without
            // breakpoint resume until a success writes 0.
            SpUtls.put("ota_error_whole_crc" + ":" + deviceData.getDeviceId(), 1);
            breakPoint = 0;
            isUp = false;
            // UI, scanner and handler work is moved to the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (besOtaService != null) {
                        besOtaService.stopDataTransfer();
                    }
                    stopScanWithScanType();
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(CONNECT_AGAIN, 5000);
                    }
                }
            });
            return;
        }
        tryOtaCount++;
        // Only errors after the counter passes 3 end the retries: counts 1, 2 and 3 retry, and 4
        // fails.
        if (tryOtaCount > 3) {
            mResults.remove(0);
            mResults.add(0, BessOtaStatus.MARK_FAIL);
            BessOtaStatus.CurResultsState curResultsState = BessOtaStatus.checkCurResults(mResults);
            if (curResultsState == BessOtaStatus.CurResultsState.BES_OVER_ALL_FAIL) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isUp = false;
                        if (besOtaService != null) {
                            besOtaService.stopDataTransfer();
                        }
                        stopScanWithScanType();
                        String desc = ErrorMessageUtils.getMessage(mContext, ErrId);
                        showDialogErr(desc);
                        otaStatus = 2;
                        requestSendUpdateLog(false, desc);
                    }
                });
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isUp = false;
                    if (besOtaService != null) {
                        besOtaService.stopDataTransfer();
                    }
                    stopScanWithScanType();
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(CONNECT_AGAIN, 5000);
                    }
                }
            });
        }
    }

    @Override
    public void onStateChangedMessage(final int state, final String erroMessage, HmDevice currentDevice) {
        if (state != 2329) {
            LogUtils.i("固件升级:onStateChangedMessage:msgStr：" + erroMessage + "  msg:" + state);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // BES OTA state codes
                switch (state) {
                    case 444:
                        refreshUI(R.string.connect_failed);
                        if (!isOtaOk) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (besOtaService != null) {
                                        besOtaService.stopDataTransfer();
                                    }
                                    isUp = false;
                                    stopScanWithScanType();
                                    if (handler != null) {
                                        handler.sendEmptyMessageDelayed(CONNECT_AGAIN, 500);
                                    }
                                }
                            });
                        }

                        break;
                    case 2322:
                        refreshUI(R.string.ota_disconnect_success);
                        break;
                    case 2327:
                        refreshUI(R.string.ota_whole_crc_success);
                        break;
                    case 2313:
                        refreshUI(R.string.ota_breakpoint_resume);
                        break;
                    case 666:
                        refreshUI(R.string.connect_success);
                        break;
                    case 2312:
                        refreshUI(R.string.ota_no_breakpoint_resume);
                        if (besOtaService != null) {
                            OTADfuInfo dfuInfo = new OTADfuInfo("001", breakPoint);
                            besOtaService.startDataTransfer(dfuInfo, BleSetSupAntManAct.this);
                        }
                        break;
                    case 2305:
                        refreshUI(R.string.ota_get_version_success);
                        break;
                    case 2307:
                        mResults.remove(0);
                        mResults.add(0, BessOtaStatus.MARK_GET_VERSION);
                        break;
                    case 2320:
                        refreshUI(R.string.ota_start);
                        break;
                    case 2325:
                        refreshUI(erroMessage);
                        break;
                    case 2306:
                        refreshUI(R.string.ota_set_user_success);
                        break;
                    case 2308:
                        refreshUI(R.string.ota_set_upgrade_type_slow);
                        break;
                    case 2309:
                        refreshUI(R.string.ota_set_upgrade_type_fast);
                        break;
                    case 2329:
                        final String currentPercent = getString(R.string.up_pre) + " " + erroMessage + "%";
                        mBinding.tvPre.setText(currentPercent);
                        break;
                    case 2336:
                        refreshUI("receive OTA_CMD_ROLESWITCH_COMPLETE");
                        break;
                    case 2310:
                        refreshUI("Role switch random id:" + erroMessage);
                        break;
                    case 2311:
                        refreshUI("select side ok");
                        break;
                    case 2385:
                        refreshUI("get 'random id' timeout, next step");
                        break;
                    case 2388:
                        refreshUI("set 'upgratetype' timeout, next step");
                        break;
                    case 2371:
                        refreshUI(R.string.ota_percent_crc_error_resend);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onSuccessMessage(int e, HmDevice currentDevice) {
        LogUtils.i("固件升级:onSuccessMessage:" + e);
        mResults.remove(0);
        mResults.add(0, BessOtaStatus.MARK_SUCCESS);
        BessOtaStatus.CurResultsState curResultsState = BessOtaStatus.checkCurResults(mResults);
        if (curResultsState == BessOtaStatus.CurResultsState.BES_OVER_ALL_SUCCESS) {
            isOtaOk = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (besOtaService != null) {
                        besOtaService.stopDataTransfer();
                    }
                    isUp = false;
                    tryOtaCount = 0;
                    SpUtls.put("ota_error_whole_crc" + ":" + deviceData.getDeviceId(), 0);
                    mBinding.tvPre.setText(R.string.up_pre_ok);
                    otaStatus = 2;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(CONNECT_DEVICE, 1000);
                    }
                    requestSendUpdateLog(true, "");
                }
            });
        }
    }


    @Override
    public void onOTAStatusChanged(OTAStatus otaStatus, HmDevice currentDevice) {
        LogUtils.i("固件升级:onOTAStatusChanged:" + otaStatus.getName());

    }

    @Override
    public void onOTAProgressChanged(int progress, HmDevice currentDevice) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateOtaPercentDisplay(progress);
            }
        });
    }

    /**
     * Resets the status list and stops any transfer. An SPP device already connected with a
     * matching address is kept as a fallback; then a new scanner starts. A scan hit on the
     * device's address stops scanning and calls startOta. A scan failure starts the transfer with
     * the fallback if one was found.
     */
    public void starScanWithScanType() {
        initResults();
        if (besOtaService != null) {
            besOtaService.stopDataTransfer();
        }
        ArrayList<HmDevice> curConnectDevices = SppConnector.getsConnector(this, null).getCurConnectDevices();
        for (int i = 0; i < curConnectDevices.size(); i++) {
            HmDevice hmDevice = curConnectDevices.get(i);
            if (hmDevice != null && TextUtils.equals(hmDevice.getBleAddress(), deviceData.getDeviceId())) {
                mHmDevice = hmDevice;
            }
        }
        deviceProtocol = DeviceProtocol.PROTOCOL_SPP;
        // Only contains carries meaning: it matches the protocol set just above, so here it
        // answers true for SPP only. size reports 1 and isEmpty false.
        mCollection = new Collection() {
            @Override
            public boolean contains(@Nullable Object o) {
                if (deviceProtocol == DeviceProtocol.PROTOCOL_BLE) {
                    if (o == DeviceProtocol.PROTOCOL_BLE) {
                        return true;
                    }
                } else {
                    if (o == DeviceProtocol.PROTOCOL_SPP) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public int size() {
                return 1;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @NonNull
            @Override
            public Iterator iterator() {
                return null;
            }

            @NonNull
            @Override
            public Object[] toArray() {
                return new Object[0];
            }

            @NonNull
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
            public void clear() {

            }
        };
        // An earlier scanner is stopped before a new one replaces it, so two scans never run at
        // once.
        if (mScanner != null) {
            mScanner.stopScan(mCollection);
            mScanner = null;
        }
        mScanner = new BesScanManager(this);
        mScanner.startScan(mCollection, new ScanManager.ScanListener() {
            @Override
            public void onScanResult(HmDevice device) {
                LogUtils.i("固件升级:onScanResult:" + GsonUtils.toJson(device));
                if (device != null && TextUtils.equals(device.getDeviceMAC(), deviceData.getDeviceId())) {
                    mHmDevice = device;
                    stopScanWithScanType();
                    startOta();
                }
            }

            @Override
            public void onDeviceOffline(HmDevice device) {
                LogUtils.i("固件升级:onDeviceOffline:" + GsonUtils.toJson(device));
            }

            @Override
            public void onScanFailed(String message) {
                LogUtils.i("固件升级:message:" + message);
                if (mHmDevice != null) {
                    startOta();
                }
            }
        }, null);
    }

    /**
     * Keeps the scanner reference; calling it with no scanner does nothing.
     */
    public void stopScanWithScanType() {
        if (mScanner != null) {
            mScanner.stopScan(mCollection);
        }
    }

    /**
     * Wraps the reason in the up_fail_msg format, using the unknown-error text when the reason is
     * empty. Confirming brings back the update button and hides the progress.
     */
    private void showDialogErr(String err) {
        if (dialogErr != null && dialogErr.isShow()) {
            return;
        }
        if (!TextUtils.isEmpty(err)) {
            err = String.format(getString(R.string.up_fail_msg), err);
        } else {
            err = String.format(getString(R.string.up_fail_msg), getString(R.string.error_unknown_error));
        }

        dialogErr = Utils.confirm_1(new String[]{getString(R.string.error_tip_ota_failed_title), err}, new Listnener() {
            @Override
            public void onResult() {
                mBinding.tvUp.setVisibility(View.VISIBLE);
                mBinding.vgUp.setVisibility(View.GONE);
                isUp = false;
            }

        }).show(mContext);
    }

    /**
     * Same as showDialogErr but shows the text as given, without the failure-message wrapper.
     */
    private void showDialogOtherErr(String err) {
        if (dialogErr != null && dialogErr.isShow()) {
            return;
        }
        dialogErr = Utils.confirm_1(new String[]{getString(R.string.error_tip_ota_failed_title), err}, new Listnener() {
            @Override
            public void onResult() {
                mBinding.tvUp.setVisibility(View.VISIBLE);
                mBinding.vgUp.setVisibility(View.GONE);
                isUp = false;
            }

        }).show(mContext);
    }

    /**
     * Only logs the resource text; no view is changed.
     */
    private void refreshUI(int msgId) {
        LogUtils.i("固件升级:refreshUI:" + getString(msgId));
    }

    private void refreshUI(String msgStr) {
        LogUtils.i("固件升级:refreshUI:" + msgStr);
    }
}
