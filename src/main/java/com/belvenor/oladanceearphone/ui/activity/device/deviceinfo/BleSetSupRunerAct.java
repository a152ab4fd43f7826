/*
 * Shows the connected earbuds' version, asks the server whether newer firmware exists, downloads
 * it, and pushes it to the device as a GAIA VM upgrade over the Bluetooth link. A tap on the
 * update button runs checkConnectionBeforeStart, then requestDownloadOTAFile; once the file is
 * verified, command 1600 is sent and its acknowledgement in onMsg starts the UpgradeManager. The
 * manager's packets leave through sendMsg(1602, ...), and device replies come back through onMsg
 * and receiveEventNotification. After the transfer, runConnet polls every 5 s to reconnect and
 * check() compares versions. The isUp flag and the visibility of vgUp, which marks an upgrade in
 * progress, are shared by all these paths.
 */
package com.belvenor.oladanceearphone.ui.activity.device.deviceinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sollaria.module_base.rxjava.RxCommon;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.api.download.DownloadProgressHandler;
import com.belvenor.oladanceearphone.api.download.FileDownloader;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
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
import com.qualcomm.qti.libraries.gaia.GAIA;
import com.qualcomm.qti.libraries.gaia.GaiaException;
import com.qualcomm.qti.libraries.gaia.GaiaUtils;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacketBREDR;
import com.qualcomm.qti.libraries.vmupgrade.UpgradeError;
import com.qualcomm.qti.libraries.vmupgrade.UpgradeManager;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleSetSupRunerAct extends BleBaseAct {

    /**
     * Starts as a default instance, so the description click and check() have an object to read
     * before the server reply replaces it in requestCheckUpdate.
     */
    OTAModel mOtaModel = new OTAModel();
    ActBleSetSupBinding mBinding;
    /**
     * Created with no explicit looper, so runConnet runs on the thread that built the activity.
     */
    Handler handler = new Handler();
    BluetoothInteractiveManager manager;
    /**
     * Pixel width of a full progress bar: screen width minus the px_64 dimension. If the screen is
     * 1080 px and the dimension is 64 px, widthPre is 1016 and 50% draws 508 px.
     */
    int widthPre;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BleSetSupRunerAct.class));
    }

    /**
     * Set only when the server reports an update; oldVer is captured when the check is made. Both
     * are reported by requestSendUpdateLog.
     */
    String newVer;
    String oldVer;

    /**
     * Cached after the first device-info fetch, so later taps in checkConnectionBeforeStart reuse
     * it instead of querying the device again.
     */
    BleDeviceInfo mBleDeviceInfo;
    DeviceData deviceData;
    UpgradeManager mUpgradeManager;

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
        mBinding.tvVersion.setText(deviceData.getSoftwareVersion());
        mBinding.tvVersionN.setText(deviceData.getModelType().getDisplayProductName());
        mBinding.tvAddress.setText(deviceData.getDeviceId());
        mBinding.tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address tap works only in debug builds. It lets a tester type a firmware
                // URL, which skips the server check.
                if (Utils.debug()) {
                    Utils.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_debug) {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            final DialogDebugBinding bind = DialogDebugBinding.bind(v);
                            // Stored per model id, so each product keeps its own test URL. An
                            // empty value falls back to a built-in default.
                            String url = SpUtls.get("test_ota_url" + manager.getDeviceData().getModelId());
                            if (TextUtils.isEmpty(url)) {
                                url = "http://192.168.8.48:8080/test.bin";
                            }
                            bind.etUrl.setText(url);
                            bind.tvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String downUrl = bind.etUrl.getText().toString();
                                    SpUtls.put("test_ota_url" + manager.getDeviceData().getModelId(), downUrl);
                                    dialog.dismiss();
                                    // Goes straight to the download, so the connection check and
                                    // canOtaRunner check in checkConnectionBeforeStart are not
                                    // applied.
                                    requestDownloadOTAFile(downUrl);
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
                // With no change log, a toast is shown instead of the description page. This
                // includes the case where the check has not yet returned, since the initial
                // default model is used.
                if (TextUtils.isEmpty(mOtaModel.getChangeLog())) {
                    Utils.toast(R.string.ver_is_h);
                } else {
                    BleSetSupAboutAct.start(mContext, mOtaModel.getDescription(), mOtaModel.getVersion());
                }
            }
        });
        widthPre = Utils.width(mContext) - Utils.size(R.dimen.px_64);

        // The factory-reset row appears only for the runner device type and only when not in
        // single-bud mode.
        if (manager.isRunner()&&!Utils.isSingleBuds()) {
            mBinding.vgRest.setVisibility(View.VISIBLE);
            mBinding.vgRest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reset is refused while the progress group is visible, i.e. during a
                    // download or upgrade.
                    if (mBinding.vgUp.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    CustomDialog c = Utils.confirm(new String[]{getString(R.string.ver_rest), getString(R.string.reset_msg)}, new Listnener(true) {
                        @Override
                        public void onResult() {
                            BluetoothCommandHelper.getNor(BleCmdType.set_dev_rest).to(RxLife.toMain(mContext)).subscribe(info -> {
                                // On a successful reset, the saved EQ value for this device id is
                                // cleared to an empty string.
                                SpUtls.put("KEY_DEV_EQ" + BluetoothInteractiveManager.shared().getDeviceData().getDeviceId(), "");
                                Utils.toast(getString(R.string.set_ok));
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Throwable {
                                    Utils.toast(getString(R.string.set_no));
                                }
                            });
                        }
                    }).setCancelable(true).show(mContext);
                    listDalog.add(c);
                }
            });
        }
        // Must run before requestCheckUpdate and before any event arrives, because onMsg,
        // runConnet and onDestroy dereference mUpgradeManager without a null check.
        initUpgradeManager();
        requestCheckUpdate();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen awake while the page is in front; the flag is cleared again in onPause.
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
        isUp = false;
        Utils.LogE("runner:onDestroy:isUp:" + isUp);
        // An upgrade still running when the page closes is wound down with closeUpdate, so the
        // device gets the cancel-notification and 1601 commands.
        if (mUpgradeManager.isUpgrading()) {
            closeUpdate();
        }
        if (handler != null) {
            handler.removeCallbacks(runConnet);
            // Drops every pending post as well, so the self-rescheduling runConnet loop cannot
            // outlive the activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void requestDownloadOTAFile(String url) {
        // The file goes to the external app cache under the name taken from the URL. Any old file
        // with that name is deleted first, so a stale image is never reused.
        final String cachePath = PathUtils.getExternalAppCachePath();
        String fileName = AppUtil.getFileNameByUrl(url);
        final String saveFilePath = cachePath + "/" + fileName;
        if (FileUtils.isFileExists(saveFilePath)) {
            FileUtils.delete(saveFilePath);
        }
        // 按钮消失  进度出现 版本消失
        mBinding.tvUp.setVisibility(View.GONE);
        mBinding.vgUp.setVisibility(View.VISIBLE);
        mBinding.tvIsNew.setVisibility(View.GONE);
        FileDownloader.downloadFile2(FileDownloader.sRxApiService.downLoadFile(url), cachePath, fileName, new DownloadProgressHandler() {
            @Override
            public void onProgress(int progress, long downloadedBytes, long totalBytes) {
                String text = getString(R.string.up_pre_ht) + progress + "%";
                mBinding.tvPre.setText(text);
                // Integer arithmetic, multiplied before dividing so precision is kept. For
                // example, 37 * 1000 / 100 gives 370 px.
                int wid = progress * widthPre / 100;
                mBinding.viewPre.getLayoutParams().width = wid;
                mBinding.viewPre.requestLayout();
            }

            @Override
            public void onCompleted(File file) {
                RxJavaTools.createObservable(new RxCommon<Boolean>(compositeDisposable) {
                    @Override
                    public Boolean handler() {
                        // A download is accepted only if the file exists and has at least one
                        // byte; an empty file takes the failure branch.
                        if (file.exists() && file.length() > 0) {
                            return true;
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public void success(Boolean data) {
                        if (data) {
                            mBinding.tvPre.setText(R.string.up_ht_ok);
                            // 注册升级通知并发起升级
                            registerNotification(18);
                            mUpgradeManager.setFile(file);
                            sendMsg(1600);
                        } else {
                            // Failure restores the update button, hides the progress and clears
                            // isUp, so the user can try again.
                            showApiErrorDialog(R.string.api_tip_download_firmware);
                            // 恢复状态
                            mBinding.tvUp.setVisibility(View.VISIBLE);
                            mBinding.vgUp.setVisibility(View.GONE);
                            isUp = false;
                        }
                    }

                    @Override
                    public void failure(Throwable throwable) {

                    }
                });
            }

            @Override
            public void onError(Throwable t) {
                // A network or write error resets the screen exactly as an empty file does.
                showApiErrorDialog(R.string.api_tip_download_firmware);
                // 恢复状态
                mBinding.tvUp.setVisibility(View.VISIBLE);
                mBinding.vgUp.setVisibility(View.GONE);
                isUp = false;
            }
        }, this);
    }

    /**
     * Held so that only one OTA error dialog is shown at a time. onMsg and the error callback also
     * check it to drop repeated failures while it is open.
     */
    CustomDialog dialogErr;

    private void showDialogErr(String errMsg) {
        if (dialogErr != null && dialogErr.isShow()) {
            return;
        }
        // Falls back to the generic unknown-error text when the upgrade library gives an empty
        // message.
        String content = String.format(getString(R.string.up_fail_msg), !TextUtils.isEmpty(errMsg) ? errMsg : getString(R.string.error_unknown_error));
        dialogErr = Utils.confirm_1(new String[]{getString(R.string.error_tip_ota_failed_title), content}, new Listnener() {
            @Override
            public void onResult() {

            }
        }).show(mContext);
    }

    private void requestCheckUpdate() {
        String lang = LanguageUtil.getLanguageCode();
        // The button stays hidden until the server says an update exists.
        mBinding.tvUp.setVisibility(View.GONE);
        oldVer = deviceData.getSoftwareVersion();
        startRxApiCall(getRxApiService()
                .checkForUpdates(deviceData.getModelId(), oldVer, lang), new ApiResultCallback<OTAModel>() {
            @Override
            public void onSuccess(OTAModel data) {
                mOtaModel = data;
                // Guards against a reply that arrives with no binding, before anything is touched.
                if (mBinding == null) {
                    return;
                }
                if (mOtaModel.getUpdate()) {
                    // If an upgrade is already shown as running, a late or repeated reply must not
                    // show the start button again.
                    if (mBinding.vgUp.getVisibility() == View.VISIBLE) {//正在升级重新获取版本
                        return;
                    }
                    newVer = mOtaModel.getVersion();
                    // Rendered as HTML, so the new version appears in red after the current one,
                    // e.g. "1.0.2 (1.0.5)".
                    String value = deviceData.getSoftwareVersion() + " (<font color='#FC5F5F'>" + mOtaModel.getVersion() + "</font>)";
                    mBinding.tvVersion.setText(Html.fromHtml(value));
                    mBinding.tvUp.setVisibility(View.VISIBLE);
                    isUp = false;
                    mBinding.tvUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap does not download directly; it first confirms the link and
                            // the device's eligibility.
                            checkConnectionBeforeStart();
                        }
                    });
                } else {
                    mBinding.tvIsNew.setVisibility(View.VISIBLE);
                    isUp = false;
                }
            }

            @Override
            public boolean showError() {
                return false;
            }
        }, false);
    }

    /**
     * True means "send the start command again once reconnected". It is set after
     * onUpgradeFinished or when the link is released while disconnected. It is cleared by the 1600
     * and 1602 acknowledgements, by errors and in onDestroy.
     */
    boolean isUp;

    /**
     * Reschedules itself first, so polling continues every 5 s until something removes it. When
     * connected and the manager is still upgrading with isUp set, it re-registers and resends
     * 1600. When connected and not upgrading, it verifies the version through check(). When
     * disconnected and the manager is idle, it reconnects. When connected and upgrading without
     * isUp, it just waits.
     */
    Runnable runConnet = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(runConnet, 5000);
            if (manager.isConnected()) {
                if (mUpgradeManager.isUpgrading()) {
                    Utils.LogE("runner:runConnet:重连发起升级:isUp:" + isUp);
                    if (isUp) {
                        registerNotification(18);
                        sendMsg(1600);
                        // Cancels the repeat that was just posted at the top, so the start command
                        // is resent only once.
                        handler.removeCallbacks(runConnet);
                    }
                } else {
                    check();
                }
            } else if (!manager.isWorking() && deviceData != null) {
                manager.connectDevice(deviceData);
            }
        }
    };

    private void initUpgradeManager() {

        mUpgradeManager = new UpgradeManager(new UpgradeManager.UpgradeManagerListener() {
            boolean isCompele;

            @Override
            public void sendUpgradePacket(byte[] packet, boolean isLastPacket) {
                // Each packet from the manager is wrapped as command 1602. Its acknowledgement in
                // onMsg calls onSuccessfulTransmission, which paces the manager one packet at a
                // time.
                sendMsg(1602, packet);
            }

            @Override
            public void onUpgradeProcessError(UpgradeError error) {
                LogUtils.i("UpgradeManager:onUpgradeProcessError:" + error.getString());
                // Codes 1 to 4 abort or close the session, reset the screen, show the error and
                // send a failure log. Codes 5 and 6 do the same without a log and are ignored
                // while an error dialog is open. Any other code is only logged.
                switch (error.getError()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        if (mUpgradeManager.isUpgrading()) {
                            LogUtils.i("UpgradeManager:正在升级中...");
                            mUpgradeManager.abortUpgrade();
                        } else {
                            closeUpdate();
                            LogUtils.i("UpgradeManager:未开始升级");
                        }
                        isUp = false;
                        mBinding.tvUp.setVisibility(View.VISIBLE);
                        mBinding.vgUp.setVisibility(View.GONE);
                        showDialogErr(error.getString());
                        requestSendUpdateLog(false, error.getString());
                        break;
                    case 5:
                    case 6:
                        if (dialogErr != null && dialogErr.isShow()) {
                            return;
                        }
                        closeUpdate();
                        isUp = false;
                        mBinding.tvUp.setVisibility(View.VISIBLE);
                        mBinding.vgUp.setVisibility(View.GONE);
                        showDialogErr(error.getString());
                        break;
                }
            }

            @Override
            public void onResumePointChanged(int point) {
                Utils.LogE("onResumePointChanged:" + point);
            }

            @Override
            public void onUpgradeFinished() {
                // After the last step the session is closed and isUp is set. runConnet then starts
                // in 500 ms, so a reconnect resends the start command if the manager is still
                // upgrading, or otherwise reads back the new version.
                closeUpdate();
                Utils.LogE("onUpgradeFinished:");
                isUp = true;
                handler.removeCallbacks(runConnet);
                handler.postDelayed(runConnet, 500);
            }

            @Override
            public void onFileUploadProgress(double progress) {
                Utils.LogE("onFileUploadProgress:" + progress);
                // Formatted with the default locale to one decimal, e.g. 42.37 becomes "42.4". The
                // bar width is truncated: 42.37 * 1000 / 100 = 423.7, giving 423 px.
                String value = String.format("%.1f", progress);
                String text = getString(R.string.up_pre) + " " + value + "%";
                mBinding.tvPre.setText(text);
                int wid = (int) (progress * widthPre / 100.0);
                mBinding.viewPre.getLayoutParams().width = wid;
                mBinding.viewPre.requestLayout();
            }

            @Override
            public void askConfirmationFor(int id) {
                Utils.LogE("askConfirmationFor:" + id);
                // Every confirmation the manager asks for is answered yes with no user prompt, but
                // only while an upgrade is active.
                if (mUpgradeManager.isUpgrading()) {
                    mUpgradeManager.sendConfirmation(id, true);
                }
            }

            @Override
            public void disconnectUpgrade() {
                Utils.LogE("disconnectUpgrade:");
                closeUpdate();
            }
        });
        // Turns on the manager's debug logging.
        mUpgradeManager.showDebugLogs(true);

    }

    /**
     * Cancels the event-18 notification and then sends 1601. The acknowledgement of 1601 in onMsg
     * tells the manager it has been disconnected.
     */
    private void closeUpdate() {
        cancelNotification(18);
        sendMsg(1601);
    }

    /**
     * Runs on the main thread through EventBus. Raw device bytes are parsed as GAIA packets:
     * successful acknowledgements are dispatched by command, failed ones end the session, and
     * command 16387 carries notifications. Link-release and connect events restart runConnet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MsgEvent ev) {
        if (ev.code == MsgEvent.MSG_RUNNER_MSG) {
            byte[] data = (byte[]) ev.data;
            // 使用手机收到的字节码创建GaiaPacketBREDR的一个实例。
            GaiaPacket packet = new GaiaPacketBREDR(data);
            // 检查接收到的数据包是否是确认包。
            if (packet.isAcknowledgement()) {
                Utils.LogE("runner:" + "Received command " + GaiaUtils.getGAIACommandToString(packet.getCommand())
                        + " with status: " + GAIA.getStatusToString(packet.getStatus()));

                if (packet.getStatus() == 0) {
                    if (packet.getCommand() == 1600) {
                        Utils.LogE("runner:onMsg:指令发起成功开始升级");
                        // 指令发起成功
                        isUp = false;
                        // After a reconnect the manager still counts as upgrading, so it resumes
                        // from its resume point. Otherwise a new upgrade starts with the arguments
                        // 254 and false.
                        if (mUpgradeManager.isUpgrading()) {
                            mUpgradeManager.resumeUpgrade();
                        } else {
                            mUpgradeManager.startUpgrade(254, false);
                        }
                    } else if (packet.getCommand() == 1602) {
                        // Each successful packet acknowledgement clears isUp and lets the manager
                        // send the next packet.
                        isUp = false;
                        mUpgradeManager.onSuccessfulTransmission();
                    } else if (packet.getCommand() == 1601) {
                        mUpgradeManager.onUpgradeDisconnected();
                    }
                } else {
                    // 指令发起失败
                    if (dialogErr != null && dialogErr.isShow()) {
                        return;
                    }
                    closeUpdate();
                    showDialogErr(GAIA.getStatusToString(packet.getStatus()));
                    mBinding.tvUp.setVisibility(View.VISIBLE);
                    mBinding.vgUp.setVisibility(View.GONE);
                }
            } else if (packet.getCommand() == 16387) {
                // 接收到Notification
                receiveEventNotification(packet);
            }
        } else if (ev.code == MsgEvent.MSG_BLE_RELEASED) {
            // isUp is set only if the link is really down, so the next connected poll resends the
            // start command.
            if (!BluetoothInteractiveManager.shared().isConnected()) {
                Utils.LogE("runner:onMsg:发起重连BLE:");
                isUp = true;
            }
            // Removing before posting ensures that repeated events leave only one polling loop
            // queued.
            handler.removeCallbacks(runConnet);
            handler.postDelayed(runConnet, 500);
        } else if (ev.code == MsgEvent.MSG_BLE_CONNETED) {
            handler.removeCallbacks(runConnet);
            handler.postDelayed(runConnet, 500);
        }
    }


    /**
     * Only notifications with a non-empty payload and event 18 are used. The first payload byte is
     * dropped and the rest is handed to the manager. A 5-byte payload yields a 4-byte VM packet
     * copied from index 1.
     */
    private void receiveEventNotification(GaiaPacket packet) {
        // 读取数据包的载荷
        byte[] payload = packet.getPayload();
        if ((payload.length > 0)) {
            // 读取通知的事件类型。
            if (packet.getEvent() == 18) {
                // 向升级管理器发送数据包中包含的VM升级包的有效载荷
                if (mUpgradeManager != null) {
                    byte[] vmupgradePacket = new byte[payload.length - 1];
                    System.arraycopy(payload, 1, vmupgradePacket, 0, payload.length - 1);
                    mUpgradeManager.receiveVMUPacket(vmupgradePacket);
                }
            }
        }
    }

    public void sendMsg(int command) {
        // Builds a payload-less packet from 10 and the command. If building the bytes throws
        // GaiaException, the error is only logged and nothing is retried.
        GaiaPacketBREDR packet = new GaiaPacketBREDR(10, command, false);
        Utils.LogE("runner:command: " + GaiaUtils.getGAIACommandToString(packet.getCommand()));
        try {
            manager.send(packet.getBytes(), new Listnener());
        } catch (GaiaException e) {
            Utils.LogE("发送失败:" + command);
        }
    }

    public void sendMsg(int command, byte[] payload) {
        // Same as the single-argument form, but carries the manager's upgrade packet as payload;
        // no log is written on success.
        GaiaPacketBREDR packet = new GaiaPacketBREDR(10, command, payload, false);
        try {
            manager.send(packet.getBytes(), new Listnener());
        } catch (GaiaException e) {
            Utils.LogE("发送失败:" + command);
        }
    }

    private void registerNotification(int mask) {
        try {
            // The mask goes out as a single-byte payload; the cast keeps only the low 8 bits,
            // which holds 18 unchanged.
            GaiaPacket packet = new GaiaPacketBREDR(10, 16385, new byte[]{(byte) mask}, false);
            Utils.LogE("command: " + GaiaUtils.getGAIACommandToString(packet.getCommand()));
            manager.send(packet.getBytes(), new Listnener());
        } catch (GaiaException e) {
            Utils.LogE("发送失败:registerNotification");
        }
    }

    private void cancelNotification(int mask) {
        try {
            // Mirrors registerNotification but sends 16386 to stop notifications for the same
            // mask.
            GaiaPacket packet = new GaiaPacketBREDR(10, 16386, new byte[]{(byte) mask}, false);
            Utils.LogE("command: " + GaiaUtils.getGAIACommandToString(packet.getCommand()));
            manager.send(packet.getBytes(), new Listnener());
        } catch (GaiaException e) {
            Utils.LogE("发送失败:cancelNotification");
        }
    }


    private void check() {
        // Any device-info reply stops the polling loop, whether or not the version matches. A
        // match with the server's version is treated as success: the screen shows the latest state
        // and a success log is sent. No error handler is attached.
        BluetoothCommandHelper.getDeviceInfo(deviceData).to(RxLife.toMain(this)).subscribe(info -> {
            handler.removeCallbacks(runConnet);
            manager.updateBudsDeviceInfoAfterConnected(info, true);
            if (TextUtils.equals(info.getSoftwareVersion(), mOtaModel.getVersion())) {// 升级成功
                mBinding.tvVersion.setText(info.getSoftwareVersion());
                mBinding.vgUp.setVisibility(View.GONE);
                mBinding.tvIsNew.setVisibility(View.VISIBLE);
                requestSendUpdateLog(true,"");
            }
        });
    }

    /**
     * Requires a live connection. On the first tap it fetches device info and caches it, then
     * downloads only if canOtaRunner allows the current device type; otherwise it hides the
     * progress and shows a refusal alert.
     */
    private void checkConnectionBeforeStart() {
        if (manager.isConnected()) {
            if (mBleDeviceInfo == null) {
                BluetoothCommandHelper.getDeviceInfo().to(RxLife.toMain(this)).subscribe(mBleDeviceInfo -> {
                    manager.updateBudsDeviceInfoAfterConnected(mBleDeviceInfo, true);
                    this.mBleDeviceInfo = mBleDeviceInfo;
                    if (mBleDeviceInfo.canOtaRunner(manager.deviceType())) {
                        requestDownloadOTAFile(mOtaModel.getUrl());
                    } else {
                        // The cache is cleared after a refusal so the next tap fetches fresh info;
                        // the cached branch below reuses the earlier reply without refetching.
                        this.mBleDeviceInfo = null;
                        mBinding.vgUp.setVisibility(View.GONE);
                        showAlertDialog(R.string.error_tip_ota_failed_title, R.string.low_battery_can_not_update_tip);
                    }
                }, e -> {
                    processCommandException(e);
                });
            } else if (mBleDeviceInfo.canOtaRunner(manager.deviceType())) {
                requestDownloadOTAFile(mOtaModel.getUrl());
            } else {
                mBinding.vgUp.setVisibility(View.GONE);
                showAlertDialog(R.string.error_tip_ota_failed_title, R.string.low_battery_can_not_update_tip);
            }
        } else {
            // Without a connection, only a toast is shown and the download never starts.
            Utils.toast(getString(R.string.up_fail_tip));
            mBinding.vgUp.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the outcome with the account id, the old and new versions, the model id, the device
     * id as serial, and the phone as "brand>model". It is called on a confirmed version match and
     * for error codes 1 to 4.
     */
    private void requestSendUpdateLog(boolean isSuccess, String reason) {
        String deviceSN = deviceData.getDeviceId();
        Long userId = SessionManager.shared().getAccountId();
        int modelId = manager.getDeviceData().getModelId();
        String deviceModel = Build.BRAND + ">" + Build.MODEL;
        startRxApiCall(getRxApiService().sendUpdateLog(userId, oldVer, newVer, isSuccess, modelId, deviceSN, deviceModel, reason), new ApiResultCallback<DummyModel>() {
            @Override
            public void onSuccess(DummyModel data) {
                Utils.LogE("requestSendUpdateLog success");
            }

            @Override
            public boolean showError() {
                return false;
            }
        });
    }
}
