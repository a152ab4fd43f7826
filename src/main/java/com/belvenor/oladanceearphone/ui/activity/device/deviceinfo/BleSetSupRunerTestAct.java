/*
 * Runs a firmware upgrade of the connected earbuds from a binary bundled in the app's assets.
 * onCreate copies that asset into the cache directory on a background task and shows the upgrade
 * button once the copy succeeds. A tap checks the connection and device info, then registers for
 * notification event 18 and sends command 1600. Acknowledgements and event notifications arrive in
 * onMsg, which passes them to the UpgradeManager; the manager sends its data back through sendMsg
 * as command 1602 and reports progress, errors and completion through its listener. After
 * completion, or a Bluetooth release or connect message, the runConnet poll reconnects and reads
 * the new version.
 */
package com.belvenor.oladanceearphone.ui.activity.device.deviceinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.sollaria.module_base.rxjava.RxCommon;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.databinding.ActBleSetSupBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.ui.activity.device.BleBaseAct;
import com.belvenor.oladanceearphone.util.AppUtil;
import com.belvenor.oladanceearphone.util.Utils;
import com.qualcomm.qti.libraries.gaia.GAIA;
import com.qualcomm.qti.libraries.gaia.GaiaException;
import com.qualcomm.qti.libraries.gaia.GaiaUtils;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacketBREDR;
import com.qualcomm.qti.libraries.vmupgrade.UpgradeError;
import com.qualcomm.qti.libraries.vmupgrade.UpgradeManager;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleSetSupRunerTestAct extends BleBaseAct {
    ActBleSetSupBinding mBinding;
    BluetoothInteractiveManager manager;
    DeviceData deviceData;
    /**
     * Created on the thread that builds the activity, which is the main thread. It schedules
     * runConnet, and removeCallbacks on it is the only thing that stops the poll.
     */
    Handler handler = new Handler();
    BleDeviceInfo mBleDeviceInfo;
    /**
     * Cache path of the copied firmware. It is set on the background task in onCreate and read by
     * requestDownloadOTAFile.
     */
    private String otaPath;
    /**
     * Width in pixels that the progress bar reaches at 100 percent: the screen width minus px_64.
     */
    int widthPre;
    boolean isUp;
    /**
     * The last error dialog shown, kept so that showDialogErr does not open a second one while it
     * is still visible.
     */
    CustomDialog dialogErr;
    /**
     * Created in onCreate before the button or any message can reach it. runConnet, onMsg and
     * onDestroy call it without a null check.
     */
    UpgradeManager mUpgradeManager;

    /**
     * Launches the screen with no extras. The device is taken from the shared
     * BluetoothInteractiveManager in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BleSetSupRunerTestAct.class);
        context.startActivity(intent);
    }

    // Polls every 5 s: resumes an interrupted upgrade or checks the version once connected, otherwise reconnects.
    Runnable runConnet = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself first, so the poll keeps running on every branch until a
            // removeCallbacks call stops it.
            handler.postDelayed(runConnet, 5000);
            if (manager.isConnected()) {
                // If the link is up in the middle of an upgrade, it re-registers event 18 and
                // sends 1600 again. The 1600 acknowledgement in onMsg then calls resumeUpgrade,
                // and the poll stops because the upgrade exchange takes over.
                if (mUpgradeManager.isUpgrading()) {
                    registerNotification(18);
                    sendMsg(1600);
                    handler.removeCallbacks(runConnet);
                } else {
                    // check() removes the poll only when device info arrives, so a failed read is
                    // retried 5 s later.
                    check();
                }
            } else {
                // Connects only while the manager is not already working, so repeated ticks do not
                // stack connection attempts.
                if (!manager.isWorking() && deviceData != null) {
                    manager.connectDevice(deviceData);
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MsgEvent event) {
        if (event.code == MsgEvent.MSG_RUNNER_MSG) {
            // Only MSG_RUNNER_MSG carries raw packet bytes in event.data, and they are parsed as a
            // BR/EDR GAIA packet.
            byte[] data = (byte[]) event.data;
            GaiaPacket packet = new GaiaPacketBREDR(data);
            if (packet.isAcknowledgement()) {
                Utils.LogE(
                        "runner:Received command "
                                + GaiaUtils.getGAIACommandToString(packet.getCommand())
                                + " with status: "
                                + GAIA.getStatusToString(packet.getStatus())
                );
                // A non-zero status on any acknowledgement shows the error dialog, whatever
                // command it answers.
                if (packet.getStatus() == 0) {
                    // When 1600 is acknowledged, the upgrade resumes if the manager is mid-upgrade
                    // (the runConnet reconnect path). Otherwise a fresh upgrade starts with the
                    // arguments 254 and false.
                    if (packet.getCommand() == 1600) {
                        if (mUpgradeManager.isUpgrading()) {
                            mUpgradeManager.resumeUpgrade();
                        } else {
                            mUpgradeManager.startUpgrade(254, false);
                        }
                    } else if (packet.getCommand() == 1602) {
                        // 1602 is the command that sendUpgradePacket uses. Each acknowledgement of
                        // it is reported to the manager as a successful transmission.
                        mUpgradeManager.onSuccessfulTransmission();
                    } else if (packet.getCommand() == 1601) {
                        // 1601 is sent by closeUpdate, and its acknowledgement tells the manager
                        // the upgrade link is closed.
                        mUpgradeManager.onUpgradeDisconnected();
                    }
                } else {
                    showDialogErr();
                }
            } else if (packet.getCommand() == 16387) {
                receiveEventNotification(packet);
            }
        } else if (event.code == MsgEvent.MSG_BLE_RELEASED) {
            // A release and a connect both restart the poll after 500 ms. Removing the callback
            // first keeps only one runConnet pending.
            handler.removeCallbacks(runConnet);
            handler.postDelayed(runConnet, 500);
        } else if (event.code == MsgEvent.MSG_BLE_CONNETED) {
            handler.removeCallbacks(runConnet);
            handler.postDelayed(runConnet, 500);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needConnet = false;
        mBinding =
                ActBleSetSupBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.soft_up));
        pointSend("SollariaEarphone.DSDeviceInfoListVC");
        manager = BluetoothInteractiveManager.shared();
        // deviceData is used right away without a null check, so this screen expects the manager
        // to already hold a device.
        deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        mBinding.tvVersion.setText(deviceData.getSoftwareVersion());
        mBinding.tvVersionN.setText(deviceData.getModelType().getDisplayProductName());
        mBinding.tvAddress.setText(deviceData.getDeviceId());
        widthPre = Utils.width(mContext) - Utils.size(R.dimen.px_64);
        // vgRest is shown only for a runner connection that is not a single bud.
        if (manager.isRunner()) {
            if (!Utils.isSingleBuds()) {
                mBinding.vgRest.setVisibility(View.VISIBLE);
            }
        }

        // Must come before the copy task and the click listener, because both lead to calls on
        // mUpgradeManager.
        initUpgradeManager();
        RxJavaTools.createObservable(
                new RxCommon<Boolean>(new CompositeDisposable()) {
                    @Override
                    public Boolean handler() {
                        // A failed copy is logged and the handler returns false, so the upgrade
                        // button stays hidden and the error dialog is shown instead.
                        try {
                            // otaPath is assigned before the copy, so it is set even when the copy
                            // throws. requestDownloadOTAFile checks that the file exists before
                            // using it.
                            otaPath = getCacheDir() + "/ota_Runner_20230830_v0.2.8.bin";
                            AppUtil.copyAssets(
                                    mContext,
                                    "ota_Runner_20230830_v0.2.8.bin",
                                    getCacheDir() + "/ota_Runner_20230830_v0.2.8.bin"
                            );

                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void success(Boolean s) {
                        if (s) {
                            mBinding.tvUp.setVisibility(View.VISIBLE);
                        } else {
                            showDialogErr();
                        }
                        // vgUp is hidden in both outcomes once the copy task reports.
                        mBinding.vgUp.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(Throwable e) {
                    }
                }
        );

        mBinding.tvUp.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkConnectionBeforeStart();
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen stays on only while this activity is in the foreground; onPause clears the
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
        // Stops the poll. If an upgrade is still running, closeUpdate cancels event 18 and sends
        // 1601.
        handler.removeCallbacks(runConnet);
        if (mUpgradeManager.isUpgrading()) {
            closeUpdate();
        }
    }

    /**
     * Swaps the button for the progress group and registers event 18. It sends 1600 only when the
     * cached file exists, and the transfer itself starts from the 1600 acknowledgement in onMsg.
     */
    private void requestDownloadOTAFile() {
        mBinding.tvUp.setVisibility(View.GONE);
        mBinding.vgUp.setVisibility(View.VISIBLE);
        mBinding.tvPre.setText(R.string.up_ht_ok);
        registerNotification(18);
        File file = new File(otaPath);
        if (file.exists()) {
            mUpgradeManager.setFile(file);
            sendMsg(1600);
        }
    }

    private void showDialogErr() {
        // Returns early while an earlier error dialog is still showing, so repeated failures
        // produce a single dialog.
        if (dialogErr != null && dialogErr.isShow()) {
            return;
        }
        dialogErr = Utils.confirm_1(
                new String[]{getString(R.string.error_tip_ota_failed_title),
                        getString(R.string.up_fail_msg)}, new Listnener() {
                    @Override
                    public void onResult() {
                    }
                }).show(mContext);
    }

    private void initUpgradeManager() {
        mUpgradeManager = new UpgradeManager(new UpgradeManager.UpgradeManagerListener() {
            boolean isCompele;

            @Override
            public void sendUpgradePacket(final byte[] packet, boolean isCRCRequired) {

                // Every packet from the manager goes out as the payload of command 1602, through
                // the payload overload of sendMsg.
                sendMsg(1602, packet);
            }

            @Override
            public void onUpgradeProcessError(UpgradeError error) {
                // The manager is aborted first. The start button then comes back so another
                // attempt can be made.
                mUpgradeManager.abortUpgrade();
                Utils.LogE("onUpgradeProcessError:" + error.getString());
                mBinding.tvUp.setVisibility(View.VISIBLE);
                mBinding.vgUp.setVisibility(View.GONE);
                showDialogErr();
            }

            @Override
            public void onResumePointChanged(int newResumePoint) {
                Utils.LogE("onResumePointChanged:" + newResumePoint);
            }

            @Override
            public void onUpgradeFinished() {
                // Cancels event 18 and sends 1601 before restarting the poll. The poll runs after
                // 500 ms, reconnects if needed and shows the new version through check().
                closeUpdate();

                Utils.LogE("onUpgradeFinished:");
                handler.postDelayed(runConnet, 500);
            }

            @Override
            public void onFileUploadProgress(final double progress) {
                Utils.LogE("onFileUploadProgress:" + progress);
                String value = String.format("%.1f", progress);
                String text = getString(R.string.up_pre) + " " + value + "%";
                mBinding.tvPre.setText(text);
                // Progress is a percentage. For example, 42.37 gives a label of the up_pre text
                // plus "42.4%", and with widthPre at 1000 the bar becomes (int)(42.37 * 1000 /
                // 100) = 423 pixels. The format uses the default locale, so the decimal separator
                // can differ.
                int width = (int) (progress * widthPre / 100);
                ViewGroup.LayoutParams layoutParams = mBinding.viewPre.getLayoutParams();
                layoutParams.width = width;
                mBinding.viewPre.requestLayout();
            }

            @Override
            public void askConfirmationFor(int confirmationType) {
                Utils.LogE("askConfirmationFor:" + confirmationType);
                // Every confirmation is answered with true automatically, but only while an
                // upgrade is running.
                if (mUpgradeManager.isUpgrading()) {
                    mUpgradeManager.sendConfirmation(confirmationType, true);
                }
            }

            @Override
            public void disconnectUpgrade() {
                Utils.LogE("disconnectUpgrade:");
                closeUpdate();
            }
        });

        mUpgradeManager.showDebugLogs(true);
    }

    /**
     * Used after finishing, on disconnect requests and in onDestroy. The 1601 acknowledgement in
     * onMsg calls onUpgradeDisconnected.
     */
    private void closeUpdate() {
        cancelNotification(18);
        sendMsg(1601);
    }

    private void receiveEventNotification(GaiaPacket packet) {
        byte[] data = packet.getPayload();
        // Empty payloads are dropped, and only event 18 is passed on; other event types are
        // ignored. For example, a 5-byte payload gives a 4-byte VMU packet.
        if (data.length > 0) {
            int type = packet.getEvent();
            switch (type) {
                case 18:
                    if (mUpgradeManager != null) {
                        // The first payload byte is the event id; the rest is the VMU packet.
                        byte[] subBytes = new byte[data.length - 1];
                        System.arraycopy(data, 1, subBytes, 0, data.length - 1);
                        mUpgradeManager.receiveVMUPacket(subBytes);
                    }
                    break;
            }
        }
    }


    public void sendMsg(int command) {
        // Sends a packet with no payload and the first constructor argument 10, like every packet
        // built here. A GaiaException is only logged, so the caller is not told that the send
        // failed.
        GaiaPacketBREDR packet = new GaiaPacketBREDR(10, command, false);
        Utils.LogE("runner:command: " + GaiaUtils.getGAIACommandToString(packet.getCommand()));
        try {
            manager.send(packet.getBytes(), new Listnener());
        } catch (GaiaException e) {
            Utils.LogE("发送失败:" + command);
        }
    }

    /**
     * Same as the overload above but with a payload. Here it carries the upgrade data for 1602.
     */
    public void sendMsg(int command, byte[] payload) {
        GaiaPacketBREDR packet = new GaiaPacketBREDR(10, command, payload, false);
        try {
            manager.send(packet.getBytes(), new Listnener());
        } catch (GaiaException e) {
            Utils.LogE("发送失败:" + command);
        }
    }

    /**
     * Sends command 16385 with the event id cast to a single byte, so the id must fit in a byte;
     * only 18 is used here.
     */
    private void registerNotification(int event) {
        try {
            GaiaPacket packet =
                    new GaiaPacketBREDR(
                            10, 16385, new byte[]{(byte) event}, false
                    );
            // Send the packet
            Utils.LogE("command: " + GaiaUtils.getGAIACommandToString(packet.getCommand()));
            manager.send(packet.getBytes(), new Listnener());
        } catch (GaiaException e) {
            Utils.LogE("发送失败:" + "registerNotification");
        }
    }

    /**
     * Mirror of registerNotification using command 16386. Failures are only logged.
     */
    private void cancelNotification(int event) {
        try {
            GaiaPacket packet =
                    new GaiaPacketBREDR(
                            10, 16386, new byte[]{(byte) event}, false
                    );
            Utils.LogE("command: " + GaiaUtils.getGAIACommandToString(packet.getCommand()));
            manager.send(packet.getBytes(), new Listnener());
        } catch (GaiaException e) {
            Utils.LogE("发送失败:" + "cancelNotification");
        }
    }

    /**
     * Reads device info for deviceData. On success it stops the poll, updates the shared manager,
     * shows the new software version and reveals the tvIsNew label.
     */
    private void check() {
        BluetoothCommandHelper
                .getDeviceInfo(deviceData)
                .to(RxLife.toMain(this))
                .subscribe(
                        info -> {
                            handler.removeCallbacks(runConnet);
                            manager.updateBudsDeviceInfoAfterConnected(info, true);
                            mBinding.tvVersion.setText(info.getSoftwareVersion());
                            mBinding.vgUp.setVisibility(View.GONE);
                            mBinding.tvIsNew.setVisibility(View.VISIBLE);
                        }
                );
    }

    /**
     * Needs a live connection; without one a toast is shown and no command is sent.
     */
    private void checkConnectionBeforeStart() {
        if (manager.isConnected()) {
            // Device info is read again on every tap, so the battery state is current.
            mBleDeviceInfo = null;
            if (null == mBleDeviceInfo) {
                BluetoothCommandHelper
                        .getDeviceInfo()
                        .to(RxLife.toMain(this))
                        .subscribe(
                                info -> {
                                    manager.updateBudsDeviceInfoAfterConnected(info, true);
                                    mBleDeviceInfo = info;
                                    // canOtaRunner, given the device type, decides whether the
                                    // upgrade may run. A refusal hides vgUp and shows the
                                    // low_battery_can_not_update_tip alert.
                                    if (mBleDeviceInfo.canOtaRunner(manager.deviceType())) {
                                        isUp = true;
                                        requestDownloadOTAFile();
                                    } else {
                                        mBinding.vgUp.setVisibility(View.GONE);
                                        showAlertDialog(
                                                R.string.error_tip_ota_failed_title,
                                                R.string.low_battery_can_not_update_tip
                                        );
                                    }
                                },
                                e -> processCommandException(e)
                        );
            } else {
                if (mBleDeviceInfo.canOtaRunner(manager.deviceType())) {
                    isUp = true;
                    requestDownloadOTAFile();
                } else {
                    mBinding.vgUp.setVisibility(View.GONE);
                    showAlertDialog(
                            R.string.error_tip_ota_failed_title,
                            R.string.low_battery_can_not_update_tip
                    );
                }
            }
        } else {
            // Shows the up_fail_tip toast and hides vgUp.
            Utils.toast(getString(R.string.up_fail_tip));
            mBinding.vgUp.setVisibility(View.GONE);
        }
    }
}
