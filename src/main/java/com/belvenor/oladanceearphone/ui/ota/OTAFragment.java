/*
 * Runs the firmware update screen for the current earphone. It reads the device's version and
 * model id, then either asks the server whether an update exists or uses a model passed in as JSON
 * arguments. It downloads the image to the external app cache and loads it into an OtaDataPacket
 * checked against the model's MD5. The start button confirms the connection and the device info
 * before handing the packet to the shared BluetoothInteractiveManager. Success or failure arrives
 * as EventBus events or through the startOta error callback, and each outcome stops the OTA, posts
 * an update log and clears the keep-screen-on flag. The host activity must be an OtaActivity,
 * because reconnect, stop and the disconnect dialog are reached by casting to it.
 */
package com.belvenor.oladanceearphone.ui.ota;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.elvishew.xlog.XLog;
import com.hjq.bar.OnTitleBarListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.api.download.DownloadProgressHandler;
import com.belvenor.oladanceearphone.api.download.FileDownloader;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.BleUtil;
import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bus.event.BleOtaFailedEvent;
import com.belvenor.oladanceearphone.bus.event.BleOtaSuccessEvent;
import com.belvenor.oladanceearphone.databinding.FragmentOtaBinding;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.BaseFragment;
import com.belvenor.oladanceearphone.ui.ota.ui.OtaActivity;
import com.belvenor.oladanceearphone.util.AppUtil;
import com.belvenor.oladanceearphone.util.DialogUtil;
import com.belvenor.oladanceearphone.util.LanguageUtil;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Ota Fragment
 *
 */
public class OTAFragment extends BaseFragment  {
    private static final String TAG = "OTAFragment";
    /**
     * Argument key for the OTA model serialized as JSON; newInstance(String) writes it and
     * onCreate parses it back.
     */
    public static final String ARGS_OTA_MODEL = "ARGS_OTA_MODEL";
    /**
     * Bound in initViewBinding and set to null in onDestroyView, so callbacks that finish after
     * the view is gone must check it before touching views.
     */
    private FragmentOtaBinding mBinding;

    /**
     * Version offered by the server, set only when an update is available; it is sent as the new
     * version in the update log.
     */
    private String mNewVersion;
    /**
     * Firmware version read from the current device in initUI and read again after a successful
     * update.
     */
    private String mVersion;
    private OTAModel mOtaModel;
    private int mModelId;
    /**
     * Image parsed by onFIleReady; it stays null until a file has loaded, and start() hands this
     * packet to the manager.
     */
    private OtaDataPacket mOtaDataPacket;
    /**
     * True while the screen should stay on. onPause keeps it true after clearing the window flag,
     * so onResume can add the flag back.
     */
    private boolean mKeepScreenOn = false;
    private final boolean mUseLongWrite = true;

    /**
     * Taken once in the constructor from the shared instance; start() asks for the same shared
     * instance again.
     */
    private final BluetoothInteractiveManager mBluetoothInteractiveMGR;


    public OTAFragment() {
        mBluetoothInteractiveMGR = BluetoothInteractiveManager.shared();
    }

    public static OTAFragment newInstance() {
        OTAFragment fragment = new OTAFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a known OTA model the fragment skips the server check and goes straight to downloading,
     * with no confirmation dialog.
     */
    public static OTAFragment newInstance(String otaModel) {
        OTAFragment fragment = new OTAFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_OTA_MODEL, otaModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String yourArg = getArguments().getString(ARGS_OTA_MODEL);
            // A missing or empty argument leaves mOtaModel null, and initUI then queries the
            // server instead.
            if (!StringUtils.isEmpty(yourArg)) {
                mOtaModel = GsonUtils.fromJson(yourArg, OTAModel.class);
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ota, container, false);
        return view;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            return MoveAnimation.create(3, enter, 400);
        } else {
            return MoveAnimation.create(4, enter, 400);
        }
    }

    @Override
    protected void initViewBinding(View view) {
        mBinding = FragmentOtaBinding.bind(view);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mKeepScreenOn) {
            keepScreenOn();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mKeepScreenOn) {
            keepScreenOff();
            // keepScreenOff also sets the field to false, so it is set back to true here; without
            // this, returning to the screen during an update would let it sleep.
            mKeepScreenOn = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData. stopOta ends any running transfer, because the
        // fragment that reports its outcome is going away.
        EventBus.getDefault().unregister(this);
        mBluetoothInteractiveMGR.stopOta();
        // Set to null so late callbacks can tell the view is gone; the success handler in
        // requestCheckUpdate checks for this.
        mBinding = null;
        keepScreenOff();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleOtaSuccessEvent(BleOtaSuccessEvent event) {
        onOtaSuccess();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleOtaFailedEvent(BleOtaFailedEvent event) {
        // Every failure event goes through onOtaFail, which shows the same generic failure dialog
        // whatever message is passed.
        onOtaFail("指令超时");
    }


    @Override
    protected void initData() {
        // Pairs with the unregister call in onDestroyView, so the success and failure events reach
        // this fragment only while its view exists.
        EventBus.getDefault().register(this);
        super.initData();
    }

    @Override
    protected void initUI() {
        super.initUI();

        initTitleBar();

        setStatusBarWhiteColor(mBinding.titleBar);
        // Expects a current device to be set. Its version and model id feed the update check, the
        // display and the update log.
        DeviceData deviceData = DeviceManager.shared().getCurrentDeviceData();
        mVersion = deviceData.getSoftwareVersion();
        mModelId = deviceData.getModelId();

        String versionFormat = AppApplication.app.string(R.string.version_format);
        String version = StringUtils.format(versionFormat, mVersion);
        mBinding.tvVersion.setText(version);
        // Both buttons start hidden: download appears when an update is found, and start appears
        // once the image has loaded.
        mBinding.btnDownloadOTAFile.setVisibility(View.GONE);
        mBinding.btnStart.setVisibility(View.GONE);

        // throttleFirst ignores repeat taps within one second, and RxLife ties each subscription
        // to this fragment's lifecycle.
        RxView.clicks(mBinding.btnDownloadOTAFile)
                .throttleFirst(1, TimeUnit.SECONDS)
                .to(RxLife.to(this))
                .subscribe(unit -> {
                    keepScreenOn();
                    requestDownloadOTAFile();
                });

        RxView.clicks(mBinding.btnStart)
                .throttleFirst(1, TimeUnit.SECONDS)
                .to(RxLife.to(this))
                .subscribe(unit -> {
                    keepScreenOn();
                    checkConnectionBeforeStart();
                });

        doProcessDifferentDevice();

        // request check update
        if (mOtaModel == null) {
            // A model that came in the arguments is handled with showDialog false, which starts
            // the download at once.
            requestCheckUpdate();
        } else {
            doProcessOtaVersionInfo(mOtaModel, false);
        }

        // Clears any keep-on flag left over on the window. It is set again only when the user taps
        // download or start.
        keepScreenOff();

        // Each progress value is only logged by updateOtaPercentDisplay. An error on this stream
        // is logged and does not fail the update.
        mBluetoothInteractiveMGR
                .getOtaProgress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        this::updateOtaPercentDisplay,
                        e -> XLog.tag(TAG).e("OTA 进度", e));
    }

    private void doProcessDifferentDevice() {

        BluetoothInteractiveManager manager = BluetoothInteractiveManager.shared();
        manager.isBreakerOrBreakerPro();

    }

    /**
     * Called after a reconnect that this fragment asked for. If the start button is visible, the
     * image is loaded and the start sequence resumes.
     */
    public void doOnAutoReconnectSuccess() {
        doOnAutoReconnectDisplay(false);
        if (mBinding.btnStart.getVisibility() == View.VISIBLE) {
            checkConnectionBeforeStart();
        }
    }

    public void doOnAutoReconnectFailed() {
        // The dialog cannot be dismissed without choosing. Retry reconnects and disables the
        // buttons again, and cancel re-enables them.
        DialogUtil.showAppNormalDialog2(R.string.error_tip_ota_failed_disconnect,
                -1,
                R.string.ota_retry,
                R.string.cancel,
                new DialogUtil.ButtonCallback() {
                    @Override
                    public void onOk() {
                        ((OtaActivity) mActivity).reconnect();
                        doOnAutoReconnectDisplay(true);
                    }

                    @Override
                    public void onCancel() {
                        doOnAutoReconnectDisplay(false);
                    }
                }).setCancelable(false);
    }


    /**
     * isShow true means a reconnect is in progress, so both buttons stay disabled until success or
     * cancel passes false.
     */
    public void doOnAutoReconnectDisplay(boolean isShow) {
        boolean canClick = !isShow;
        mBinding.btnDownloadOTAFile.setEnabled(canClick);
        mBinding.btnStart.setEnabled(canClick);
    }

    /**
     * Three cases: when connected it goes on to getDeviceInfo; with no connected device it shows
     * the disconnect dialog; otherwise it starts a reconnect, disables the buttons, and
     * doOnAutoReconnectSuccess later calls this method again.
     */
    private void checkConnectionBeforeStart() {
        if (mBluetoothInteractiveMGR.isConnected()) {
            getDeviceInfo();
            return;
        }
        if (BleUtil.isNoConnectedDevice()) {
            ((OtaActivity) mActivity).showBtDisconnectDialog();
            return;
        }

        ((OtaActivity) mActivity).reconnect();
        doOnAutoReconnectDisplay(true);
    }

    private void getDeviceInfo() {

        // Returns early when the base-class single-buds check reports true, which also covers
        // showing that alert.
        if (_isSingleBudsAndShowAlertIfTrue()) return;

        BluetoothCommandHelper.getDeviceInfo()
                .to(RxLife.toMain(this))
                .subscribe(deviceInfo -> {
                    // The fresh device info is stored in the manager first; canOta then decides
                    // with the manager's device type, and a refusal shows the low-battery alert
                    // instead of starting.
                    mBluetoothInteractiveMGR.updateBudsDeviceInfoAfterConnected(deviceInfo, true);
                    if (deviceInfo.canOta(mBluetoothInteractiveMGR.deviceType())) {
                        start();
                    } else {
                        // show alert dialog
                        showAlertDialog(R.string.error_tip_ota_failed_title, R.string.low_battery_can_not_update_tip);
                    }
                }, e -> processCommandException(e));
    }

    private void initTitleBar() {

        // The back arrow delegates to the activity's stop(); title and right-side clicks do
        // nothing.
        mBinding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                ((OtaActivity) mActivity).stop();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

    }

    ////////////////////////////////////////////////////////////////////////////////
    // Request
    ////////////////////////////////////////////////////////////////////////////////

    private void requestCheckUpdate() {
        // The server answer depends on the model id, the current firmware version and the app
        // language code.
        String languageCode = LanguageUtil.getLanguageCode();
        startRxApiCall(getRxApiService().checkForUpdates(mModelId, mVersion, languageCode),
                new ApiResultCallback<OTAModel>() {
                    @Override
                    public void onSuccess(OTAModel otaModel) {
                        // The request can finish after onDestroyView; a null binding means the
                        // view is gone, so the result is dropped.
                        if (mBinding == null) {
                            return;
                        }
                        doProcessOtaVersionInfo(otaModel, true);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        showApiErrorDialog(R.string.api_tip_check_ota);
                    }

                    @Override
                    public boolean showError() {
                        return false;
                    }
                });
    }

    /**
     * showDialog is true only for a server answer. When no update exists the buttons stay hidden
     * and the up-to-date tip is shown.
     */
    private void doProcessOtaVersionInfo(OTAModel otaModel, boolean showDialog) {
        if (otaModel.getUpdate()) {
            mNewVersion = otaModel.getVersion();
            doOnHasNewVersionUpdate(otaModel);
            if (showDialog) {
                showUpdateDialog();
            } else {
                requestDownloadOTAFile();
            }
        } else {
            doOnNoNewVersionUpdate();
        }
    }

    private void doOnHasNewVersionUpdate(OTAModel otaModel) {
        // Keeps the model so the download and onFIleReady can read its URL and MD5.
        mOtaModel = otaModel;

        String tipFormat = AppApplication.app.string(R.string.firmware_new_version_available_tip_format);
        String tip = StringUtils.format(tipFormat, mOtaModel.getVersion());
        mBinding.tvVersionTip.setText(tip);

        mBinding.btnDownloadOTAFile.setVisibility(View.VISIBLE);
        mBinding.tvTip.setVisibility(View.VISIBLE);
    }

    private void doOnNoNewVersionUpdate() {
        mBinding.tvVersionTip.setText(R.string.firmware_version_up_to_date_tip);
        mBinding.tvTip.setVisibility(View.GONE);
    }

    private void showUpdateDialog() {

        // The device manager decides whether the dialog may appear. Both buttons mark it as shown,
        // but only accepting starts the download; the download button stays visible for later.
        if (!DeviceManager.shared().isCanShowUpdateDialog()) {
            return;
        }

        DialogUtil.showNewFirmwareAvailableDialog(mOtaModel.getChangeLog(), new DialogUtil.ButtonCallback() {
            @Override
            public void onOk() {
                DeviceManager.shared().setAlreadyShowUpdateDialog();
                requestDownloadOTAFile();
            }

            public void onCancel() {
                DeviceManager.shared().setAlreadyShowUpdateDialog();
            }
        });
    }


    private void requestDownloadOTAFile() {
        // The image is cached under the app cache with the file name taken from the URL. An
        // existing file of that name is reused without downloading, and onFIleReady deletes it if
        // it fails to load.
        String folderPath = PathUtils.getExternalAppCachePath();
        String url = mOtaModel.getUrl();
        String fileName = AppUtil.getFileNameByUrl(url);
        String imagePath = folderPath + "/" + fileName;

        if (FileUtils.isFileExists(imagePath)) {
            XLog.i("文件已存在");
            onFIleReady(imagePath);
            return;
        }

        // Disabled so a second tap cannot start another download. Only onError re-enables it;
        // onFIleReady hides it after a good load.
        mBinding.btnDownloadOTAFile.setEnabled(false);

        FileDownloader.downloadFile2(
                FileDownloader.sRxApiService.downLoadFile(url),
                folderPath,
                fileName,
                new DownloadProgressHandler() {
                    @Override
                    public void onProgress(int i, long l, long l1) {
                        // empty
                    }

                    @Override
                    public void onCompleted(File file) {
                        XLog.i("下载成功，已保存到"+folderPath+" 下");
                        XLog.i("文件路径为："+file.getPath());
                        onFIleReady(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        XLog.e(e);
                        showApiErrorDialog(R.string.api_tip_download_firmware);
                        mBinding.btnDownloadOTAFile.setEnabled(true);
                    }
                },
                mActivity
                );


    }

    private void onFIleReady(@NonNull String imagePath) {

        // A null packet means the image did not load against the model's MD5. The cached file is
        // deleted so the next download attempt fetches it again instead of reusing the bad copy.
        mOtaDataPacket = OtaDataResolver.shared().loadImage(imagePath, mOtaModel.getMd5());
        if (mOtaDataPacket == null) {
            if (FileUtils.isFileExists(imagePath)) {
                XLog.i("正在删除已存在文件");

                FileUtils.delete(imagePath);// delete, reload to check again
            }
            showAlertDialog(R.string.error_tip_ota_failed_title, R.string.ota_image_error);
            XLog.i("文件加载错误");
            return;
        }
        XLog.i("文件加载成功");


        // The download step is done, so the start button takes its place.
        mBinding.btnDownloadOTAFile.setVisibility(View.GONE);
        mBinding.btnStart.setVisibility(View.VISIBLE);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // OTA
    ////////////////////////////////////////////////////////////////////////////////

    private void start() {

        BluetoothInteractiveManager pm = BluetoothInteractiveManager.shared();
        // Checked again because the link may have dropped between getDeviceInfo and this call.
        if (!pm.isConnected()) {
            showAlertDialog(R.string.error_tip_ota_failed_title, R.string.error_tip_ota_failed_disconnect);
            return;
        }

        BleSystemData.isMinus(mModelId);
        // Completion is only logged, since success is reported by BleOtaSuccessEvent; an error
        // from this stream goes to processOtaCommandException.
        pm.startOta(mOtaDataPacket, true)
                .to(RxLife.to(this))
                .subscribe(
                        () -> XLog.tag(TAG).i("OTA 完成"),
                        e -> processOtaCommandException(e));

        // The button stays disabled with the updating label until onOtaFail turns it back on as
        // retry.
        mBinding.btnStart.setEnabled(false);
        mBinding.btnStart.setText(R.string.ota_updating);

    }


    private void processOtaCommandException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        XLog.e(throwable);
        onOtaFail("");
    }

    private void updateOtaPercentDisplay(final int percent) {
        XLog.d("updateOtaPercentDisplay " + percent);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * The dialog and the button reset are posted to the UI thread because errors can arrive off
     * it. Stopping the OTA, the failure log and releasing the screen flag follow on the calling
     * thread.
     */
    private void onOtaFail(String message) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAlertDialog(R.string.error_tip_ota_failed_title, R.string.error_tip_ota_failed_unknown);
                mBinding.btnStart.setEnabled(true);
                mBinding.btnStart.setText(R.string.ota_retry);
            }
        });
        mBluetoothInteractiveMGR.stopOta();
        requestSendUpdateLog(mVersion, mNewVersion, false);
        keepScreenOff();
    }

    /**
     * Reached from the EventBus success event on the main thread. It stops the manager's OTA, logs
     * success with the old and new versions, then updates the UI.
     */
    private void onOtaSuccess() {
        mBluetoothInteractiveMGR.stopOta();
        requestSendUpdateLog(mVersion, mNewVersion, true);
        updateUIDisplayOnOtaSuccess();

        keepScreenOff();

    }

    private void updateUIDisplayOnOtaSuccess() {

        // The version is read again from the device manager, so the screen shows whatever version
        // it holds now; the start button is then hidden.
        DeviceData deviceData = DeviceManager.shared().getCurrentDeviceData();
        mVersion = deviceData.getSoftwareVersion();
        String versionFormat = AppApplication.app.string(R.string.version_format);
        String version = StringUtils.format(versionFormat, mVersion);
        mBinding.tvVersion.setText(version);

        doOnNoNewVersionUpdate();
        mBinding.btnStart.setVisibility(View.GONE);
        showLoadingSuccessDialog();
    }

    private void requestSendUpdateLog(String oldVersion, String newVersion, boolean success) {

        String deviceId = DeviceManager.shared().getCurrentDeviceData().getDeviceId();
        Long userId = SessionManager.shared().getAccountId();

        // Joins brand and model with '>', so brand b and model m give "b>m". deviceVersion is sent
        // empty, and no error is shown for this request.
        String deviceModel = Build.BRAND + ">" + Build.MODEL;
        String deviceVersion = "";


        startRxApiCall(getRxApiService().sendUpdateLog(
                userId, oldVersion, newVersion,
                success, mModelId, deviceId, deviceModel, deviceVersion),
                new ApiResultCallback<DummyModel>() {

                    @Override
                    public void onSuccess(DummyModel dummyModel) {
                        XLog.d("requestSendUpdateLog success");
                    }

                    @Override
                    public boolean showError() {
                        return false;
                    }
                });
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Screen
    ////////////////////////////////////////////////////////////////////////////////

    private void keepScreenOn() {
        XLog.d("keep screen on");
        // Sets the flag on the activity window, so it holds for the whole screen until
        // keepScreenOff clears it.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mKeepScreenOn = true;
    }

    private void keepScreenOff() {
        XLog.d("keep screen off");
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mKeepScreenOn = false;
    }


    public void updateUIEnabledOnNotBtConnected() {
        // Disables only the start button; the download button is left as it is.
        mBinding.btnStart.setEnabled(false);
    }
}
