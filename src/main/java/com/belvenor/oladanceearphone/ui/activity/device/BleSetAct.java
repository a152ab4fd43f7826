/*
 * Drives the device settings screen: onCreate wires throttled click handlers that open sub-screens
 * or refuse with a dialog, arms the power-off switch and the delete button, and asks the server
 * whether newer firmware exists. Each onResume reads the connected device's data to choose which
 * rows are visible, binds the model-specific switches, shows the cached battery levels and
 * requests fresh ones from the earbuds. A battery reply chains into an optional gyroscope read,
 * and every path of that chain ends in a call to _getBudLog, which pulls logs from the buds and
 * uploads them once pulling completes. The fields dataAct and mCurrentSpace are shared between the
 * space-audio switch handler and the gyroscope reads that fill them.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.elvishew.xlog.XLog;
import com.jakewharton.rxbinding4.view.RxView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;
import com.belvenor.oladanceearphone.bluetooth.config.BluetoothConfig;
import com.belvenor.oladanceearphone.bluetooth.entity.AncModeType;
import com.belvenor.oladanceearphone.bluetooth.entity.BleBatteryInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleEmptyResponse;
import com.belvenor.oladanceearphone.bluetooth.entity.BleNorInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.bus.event.BleUpdateDataEvent;
import com.belvenor.oladanceearphone.databinding.ActBleSetBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.activity.device.deviceinfo.BleSetSupAct;
import com.belvenor.oladanceearphone.ui.activity.device.touch.BleSetTouchAct;
import com.belvenor.oladanceearphone.ui.activity.setting.LangAct;
import com.belvenor.oladanceearphone.ui.ota.OTAModel;
import com.belvenor.oladanceearphone.ui.product.log.helper.BudsLogCommandHelper;
import com.belvenor.oladanceearphone.ui.product.log.helper.BudsLogHelper;
import com.belvenor.oladanceearphone.util.AppUtil;
import com.belvenor.oladanceearphone.util.DeviceTools;
import com.belvenor.oladanceearphone.util.LanguageUtil;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.belvenor.oladanceearphone.util.VersionTool;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Members used here but not declared, such as mContext, listDalog, the loading dialog calls,
 * startRxApiCall, getRxApiService and processCommandException, come from BleBaseAct or its
 * ancestors, since the class has no static imports.
 */
public class BleSetAct extends BleBaseAct {
    /**
     * Inflated in onCreate before any handler is wired; the update-check callback tests it for
     * null before touching the UI.
     */
    ActBleSetBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content first, because every click subscription
        // below reads views from mBinding.
        mBinding = ActBleSetBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        String model = Build.MODEL;


        initBackTitle(getString(R.string.ble_settings));
        pointSend("SollariaEarphone.DSDeviceSettingsVC");

        // Each row follows the same pattern: throttleFirst keeps only the first click in any 500
        // ms window, so a double tap opens one screen, and RxLife.to(this) binds the subscription
        // to this activity's lifecycle.
        RxView.clicks(mBinding.vgName)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // Renaming is refused while Utils.isSingleBuds() is true; the dialog's
                        // callbacks do nothing, so dismissing it just leaves the user on this
                        // screen.
                        if (Utils.isSingleBuds()) {
                            Utils.confirm_1(
                                            new String[]{getString(R.string.warning),
                                                    getString(R.string.error_tip_single_buds_operate),
                                                    getString(R.string.ok)},
                                            new Listnener() {
                                                @Override
                                                public void onResult(Object data) {
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            })
                                    .show(mContext);
                        } else {
                            BleSetNameAct.start(mContext);
                        }
                    }
                });

        // Opens the pair list screen unconditionally; whether the row can be tapped at all depends
        // on the visibility chosen in onResume.
        RxView.clicks(mBinding.vgPairList)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        BleSetPairAct.start(mContext);
                    }
                });

        RxView.clicks(mBinding.vgDualList)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        BleSetDualConnectionAct.start(mContext);
                    }
                });


        // Balance, effect, touch, runner touch and mute rows share the Utils.checkSingle() guard:
        // when it returns true a warning dialog is shown and the sub-screen is not opened.
        RxView.clicks(mBinding.vgBalance)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (Utils.checkSingle()) {
                            Utils.confirm_1(
                                            new String[]{getString(R.string.warning),
                                                    getString(R.string.error_tip_single_buds_operate),
                                                    getString(R.string.ok)},
                                            new Listnener() {
                                                @Override
                                                public void onResult(Object data) {
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            })
                                    .show(mContext);
                        } else {
                            BleSetBalanceAct.start(mContext);
                        }
                    }
                });

        RxView.clicks(mBinding.vgProtect)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        BleSetProtectAct.start(mContext);
                    }
                });

        RxView.clicks(mBinding.vgEffect)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (Utils.checkSingle()) {
                            Utils.confirm_1(
                                            new String[]{getString(R.string.warning),
                                                    getString(R.string.error_tip_single_buds_operate),
                                                    getString(R.string.ok)},
                                            new Listnener() {
                                                @Override
                                                public void onResult(Object data) {
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            })
                                    .show(mContext);
                        } else {
                            BleSetEffectAct.start(mContext);
                        }
                    }
                });

        // vgTouch and vgRunnerTouch both open BleSetTouchAct; onResume shows vgRunnerTouch and
        // hides vgTouch for Runner devices, so each model reaches the same screen through its own
        // row.
        RxView.clicks(mBinding.vgTouch)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (Utils.checkSingle()) {
                            Utils.confirm_1(
                                            new String[]{getString(R.string.warning),
                                                    getString(R.string.error_tip_single_buds_operate),
                                                    getString(R.string.ok)},
                                            new Listnener() {
                                                @Override
                                                public void onResult(Object data) {
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            })
                                    .show(mContext);
                        } else {
                            BleSetTouchAct.start(mContext);
                        }
                    }
                });

        RxView.clicks(mBinding.vgRunnerTouch)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (Utils.checkSingle()) {
                            Utils.confirm_1(
                                            new String[]{getString(R.string.warning),
                                                    getString(R.string.error_tip_single_buds_operate),
                                                    getString(R.string.ok)},
                                            new Listnener() {
                                                @Override
                                                public void onResult(Object data) {
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            })
                                    .show(mContext);
                        } else {
                            BleSetTouchAct.start(mContext);
                        }
                    }
                });

        RxView.clicks(mBinding.vgMute)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (Utils.checkSingle()) {
                            Utils.confirm_1(
                                            new String[]{getString(R.string.warning),
                                                    getString(R.string.error_tip_single_buds_operate),
                                                    getString(R.string.ok)},
                                            new Listnener() {
                                                @Override
                                                public void onResult(Object data) {
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            })
                                    .show(mContext);
                        } else {
                            BleSetMuteAct.start(mContext);

                        }
                    }
                });
        RxView.clicks(mBinding.vgSelectDual)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        BleSelectDualConnectionAct.start(mContext);
                    }
                });
        RxView.clicks(mBinding.vgPairOne)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        BleSetPairOneAct.start(mContext);
                    }
                });
        RxView.clicks(mBinding.vgBook)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        DeviceTools.toBook(mContext);
                    }
                });

        // Help content requires a signed-in session; when SessionManager reports no login, a login
        // prompt is shown and the method returns before opening BleHelpListAct.
        RxView.clicks(mBinding.vgService)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (!SessionManager.shared().login()) {
                            Utils.confirm_1(
                                            new String[]{getString(R.string.login),
                                                    getString(R.string.login_device_tips),
                                                    getString(R.string.sure)},
                                            new Listnener() {
                                                @Override
                                                public void onResult(Object data) {
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            })
                                    .show(mContext);
                            // Without this return the help list would open behind the login
                            // prompt.
                            return;
                        }
                        BleHelpListAct.start(mContext);
                    }
                });

        // The support screen needs a live Bluetooth link, so a disconnected device only produces
        // the up_fail_tip toast.
        RxView.clicks(mBinding.vgSupport)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (!BluetoothInteractiveManager.shared().isConnected()) {
                            Utils.toast(getString(R.string.up_fail_tip));
                            return;
                        }
                        BleSetSupAct.start(mContext);
                    }
                });

        // The power-off switch acts as a one-shot trigger: turning it on asks for confirmation,
        // and every path that does not shut the device down turns it back off.
        mBinding.swtPowerOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Resetting the switch to false in the cancel and error paths fires this listener
                // again; returning here on unchecked keeps that reset from opening a second
                // dialog.
                if (!isChecked) return;
                String title = BluetoothConfig.getPowerOffTitle();
                String content = BluetoothConfig.getPowerOffTips();
                CustomDialog confirmDialog = Utils.confirm(new String[]{title, content, getString(R.string.dev_off_btn)}, new Listnener() {
                    @Override
                    public void onResult(Object data) {
                        // The dialog passes itself as the result data, so it is cast back and
                        // dismissed before the shutdown command starts.
                        CustomDialog dialog = (CustomDialog) data;
                        dialog.dismiss();

                        BleSetAct.this.showLoadingDialog();

                        // RxLife.toMain delivers the shutdown reply on the main thread and ties it
                        // to the activity, so the UI calls inside the callbacks run on the UI
                        // thread.
                        BluetoothCommandHelper.shutdown().to(RxLife.toMain(mContext)).subscribe(new Consumer<BleEmptyResponse>() {
                            @Override
                            public void accept(BleEmptyResponse data) {
                                // The connection is closed as soon as the device acknowledges
                                // shutdown; the 2,000 ms delay then keeps the loading dialog up
                                // before the screen closes.
                                BluetoothInteractiveManager.shared().closeCurrentConnection();
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        BleSetAct.this.dismissLoadingDialog();

                                        BleSetAct.this.finish();
                                    }
                                }, 2_000);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                BleSetAct.this.dismissLoadingDialog();

                                // On a failed shutdown the switch returns to off, which re-enters
                                // the listener and stops at the unchecked check.
                                mBinding.swtPowerOff.setChecked(false);

                                BleSetAct.this.processCommandException(e);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        mBinding.swtPowerOff.setChecked(false);
                    }
                }).show(mContext);
                // The dialog is kept in listDalog together with the update and delete dialogs
                // created in this class.
                listDalog.add(confirmDialog);
            }
        });

        // Delete is throttled like the rows so a quick double tap opens one confirmation dialog.
        RxView.clicks(mBinding.btnDelete)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        showDeleteDeviceDialog();
                    }
                });

        // Runs once per activity creation, after all handlers are wired, so an update prompt can
        // appear while the screen is already interactive.
        requestCheckUpdate();
    }

    /**
     * Asks the server for a firmware update using the device model id, its current software
     * version and the app language code, and offers the update screen when the reply says one
     * exists.
     */
    private void requestCheckUpdate(){
        // No check is made while Utils.isSingleBuds() is true, so no update prompt appears in that
        // state.
        if (Utils.isSingleBuds()){
            return;
        }
        String type = LanguageUtil.getLanguageCode();
        DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        String version = deviceData.getSoftwareVersion();

        // showError returning false and the trailing false argument keep a failed check silent;
        // only a successful reply can change the UI.
        startRxApiCall(
                getRxApiService().checkForUpdates(deviceData.getModelId(), version, type),
                new ApiResultCallback<OTAModel>() {
                    @Override
                    public boolean showError() {
                        return false;
                    }

                    @Override
                    public void onSuccess(OTAModel model) {
                        if (mBinding == null) return;
                        // The stored value under "model_" plus the device id records what was
                        // declined earlier; the cancel branch below writes it.
                        String v = SpUtls.get("model_" + deviceData.getDeviceId());

                        // A prompt needs both the server's update flag and Utils.isUpdate agreeing
                        // when given the stored value and the offered version, so a declined
                        // version can be kept from prompting again.
                        if (model.getUpdate() && Utils.isUpdate(v,model.version)){
                            // Fills the update_firmware_content format string with the offered
                            // version from the reply.
                            String ff = StringUtils.format(getString(R.string.update_firmware_content), model.getVersion());
                            CustomDialog dialog = Utils.confirm(new String[]{getString(R.string.ver_has_new), ff,
                                            getString(R.string.ok),getString(R.string.cancel)},
                                    new Listnener(true) {
                                        @Override
                                        public void onResult() {
                                            // Accepting moves to BleSetSupAct and finishes this
                                            // screen, so the settings screen is rebuilt afterward
                                            // with fresh device data.
                                            BleSetSupAct.start(mContext);
                                            BleSetAct.this.finish();
                                        }
                                        @Override
                                        public void onCancel() {
                                            // Declining stores the offered version and the current
                                            // time joined by a colon, for example a version "1.2"
                                            // gives "1.2:" followed by the millisecond count,
                                            // under the device-specific key.
                                            SpUtls.put("model_" + deviceData.getDeviceId(), model.version+":"+System.currentTimeMillis());
                                        }
                                    }).show(mContext);
                            listDalog.add(dialog);
                        }
                    }
                },false
        );
    }

    /**
     * Confirms and then removes the current device both from the server account and from local
     * storage before closing the screen.
     */
    private void showDeleteDeviceDialog() {
        CustomDialog dialog = Utils.confirm(Utils.delDevStr(mContext), new Listnener() {
            @Override
            public void onResult() {
                // Uses DeviceManager's current device, not the Bluetooth manager's copy; with no
                // current device nothing is deleted and the screen stays open.
                DeviceData currentConnectedDeviceData = DeviceManager.shared().getCurrentDeviceData();
                if (currentConnectedDeviceData == null) {
                    return;
                }

                // The server request is made first because it reads the device id from the data
                // object that the local delete below removes.
                reqDelNetConnectedDevice(currentConnectedDeviceData);
                // 关闭蓝牙连接
                BluetoothInteractiveManager.shared().closeCurrentConnection();
                // 删除设备信息和记录
                DeviceManager.shared().deleteCurrentConnectedDevice();
                // Closing the connection and deleting the local record come before finish, so the
                // previous screen sees the device already gone.
                BleSetAct.this.finish();
            }
        }).show(mContext);
        listDalog.add(dialog);
    }

    /**
     * Sends the server-side delete for the device id; the local delete proceeds whatever the
     * result.
     */
    private void reqDelNetConnectedDevice(DeviceData currentConnectedDeviceData) {
        // Signed-out users have no server record to remove, so the request is skipped and only
        // local deletion happens.
        if (!SessionManager.shared().login()) return;
        startRxApiCall(
                getRxApiService().deleteDevice(currentConnectedDeviceData.getDeviceId()),
                new ApiResultCallback<DummyModel>() {
                    // Both loading and error UI are suppressed, since the activity finishes right
                    // after this request starts.
                    @Override
                    public boolean showLoading() {
                        return false;
                    }

                    @Override
                    public boolean showError() {
                        return false;
                    }

                    @Override
                    public void onSuccess(DummyModel model) {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }
                },
                false
        );
    }


    /**
     * Runs on every return to the screen, so visibility, switch bindings, battery text and the
     * battery request are refreshed each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The device data here comes from the Bluetooth manager, while the battery reply handler
        // writes into DeviceManager's current device data.
        DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();

        String ver = deviceData.getSoftwareVersion();

        // Model branches only reveal or hide rows; a row not touched by the matching branch keeps
        // the visibility it already had.
        if (deviceData.isBreaker()){
            mBinding.vgMute.setVisibility(View.VISIBLE);

            // The effect row appears for this model only when VersionTool.checkIfNew returns true
            // for this threshold string and the firmware version.
            String currentVersion = "0.4.0.4";
            if (VersionTool.checkIfNew(currentVersion, ver)) {
                mBinding.vgEffect.setVisibility(View.VISIBLE);
            }
        }else if(deviceData.isBreakerPro()){

            // The pair list row depends on the firmware version check, while the protect, effect
            // and pair-all rows always appear for this model.
            String currentVersion = "0.3.7.8";
            if (VersionTool.checkIfNew(currentVersion, ver)) {
                mBinding.vgPairList.setVisibility(View.VISIBLE);
            }

            mBinding.vgProtect.setVisibility(View.VISIBLE);
            mBinding.vgEffect.setVisibility(View.VISIBLE);
            mBinding.vgPairAll.setVisibility(View.VISIBLE);

        } else if (deviceData.isRunner()){

            // Runner devices swap the dual-connection row for vgSelectDual and the touch row for
            // vgRunnerTouch, and hide the pair list.
            mBinding.vgEffect.setVisibility(View.VISIBLE);

            mBinding.vgDualList.setVisibility(View.GONE);
            mBinding.vgSelectDual.setVisibility(View.VISIBLE);
            mBinding.vgRunnerTouch.setVisibility(View.VISIBLE);

            mBinding.vgTouch.setVisibility(View.GONE);

            mBinding.vgPairList.setVisibility(View.GONE);

        }else if (deviceData.isAntman()){
            // Antman devices get extra rows and the ambient-mode and space-audio switches, whose
            // listeners are replaced on every resume rather than added again.
            mBinding.vgPairList.setVisibility(View.VISIBLE);
            mBinding.vgProtect.setVisibility(View.VISIBLE);
            mBinding.vgEffect.setVisibility(View.VISIBLE);
            mBinding.vgPairAll.setVisibility(View.VISIBLE);
            // The switch is set before its listener is attached, so this initial state does not
            // send a command; a missing device info or mode leaves the switch as it was.
            if (deviceData.getDeviceInfo() != null && deviceData.getDeviceInfo().getMode() != null){
                // A mode value of 0 shows the switch off; any other value shows it on.
                boolean  open = deviceData.getDeviceInfo().getMode().getMode() !=  0 ;
                mBinding.swtFos.setChecked(open);
            }

            mBinding.swtFos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                    // Switch state becomes a single-byte payload: on gives {1}, off gives {0}.
                    byte[] modeCode = {(byte) (selected?1:0)};
                    int mode = BluetoothInteractiveManager.shared().getDeviceData().getDeviceInfo().getMode().getMode();
                    // When the payload already equals the stored mode, for example switching on
                    // while the mode is 1, no command is sent; this also stops the onMsg handler's
                    // setChecked from resending.
                    if (modeCode[0] == mode)return;
                    BluetoothCommandHelper.setNor(BleCmdType.ANC_MODE_SETTING,modeCode).to(RxLife.toMain(mContext))
                            .subscribe((info)->{
                                // After the device accepts the command, the stored mode is updated
                                // to match the switch and a BleUpdateDataEvent lets other screens
                                // refresh.
                                if (BluetoothInteractiveManager.shared().getDeviceData() != null){
                                    if (selected){
                                        BluetoothInteractiveManager.shared().getDeviceData().getDeviceInfo().mode = AncModeType.TRANSPARENT_TRANSMISSION_MODE;
                                    }else{
                                        BluetoothInteractiveManager.shared().getDeviceData().getDeviceInfo().mode = AncModeType.NOISE_REDUCTION_MODE;
                                    }
                                    EventBus.getDefault().post(new BleUpdateDataEvent());
                                }
                            },(e)->{
                                // On failure the switch flips back without firing this listener
                                // again, and processCommandException handles the error.
                                mBinding.swtFos.setCheckedNoEvent(!selected);
                                processCommandException(e);
                            });
                }
            });

            // Opens BleLifeAct; the row is only wired for Antman devices.
            mBinding.vgLife.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, BleLifeAct.class));
                }
            });

            // Space audio is written by sending back the whole array last read by get_dev_act with
            // byte 2 set to 1 for on or 0 for off, so the other bytes keep the values the device
            // reported.
            mBinding.swtSpace.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                    // Before any gyroscope read has stored dataAct there is nothing to send, so
                    // toggling does nothing.
                    if (dataAct == null)return;
                    if (selected) {
                        dataAct[2] = 1;
                    } else {
                        dataAct[2] = 0;
                    }
                    BluetoothCommandHelper.setNor(BleCmdType.set_dev_act,dataAct).to(RxLife.toMain(mContext)).subscribe((info)->{
                        // After a successful write the state is read back and the read value wins
                        // over what was sent.
                        if (BluetoothInteractiveManager.shared().getDeviceData().isAntman()) {
                            //设置成功后重新读取，以读到的状态为准
                            LogUtils.i("设置空间音频:获取陀螺仪信息:");
                            BluetoothCommandHelper.getNor(BleCmdType.get_dev_act).to(RxLife.toMain(mContext)).subscribe(new Consumer<BleNorInfo>() {
                                @Override
                                public void accept(BleNorInfo info) throws Throwable {
                                    // The fresh array replaces dataAct and byte 2 becomes the
                                    // confirmed space state; the switch is updated without firing
                                    // this listener.
                                    dataAct = info.data;
                                    mCurrentSpace = dataAct[2] == 1;
                                    LogUtils.i("设置空间音频:space:"+mCurrentSpace);
                                    mBinding.swtSpace.setCheckedNoEvent(mCurrentSpace);
                                    //更新到全局
                                    EventBus.getDefault().post(new BleUpdateDataEvent());
                                    // Log fetching follows both the success and the failure of the
                                    // read-back, matching the other gyroscope reads.
                                    _getBudLog();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) throws Throwable {
                                    _getBudLog();
                                    mBinding.swtSpace.setCheckedNoEvent(mCurrentSpace);
                                    LogUtils.i("设置空间音频:失败");
                                }
                            });

                        }
                    },(e)->{
                        // A failed write puts the switch back to the last confirmed state in
                        // mCurrentSpace.
                        mBinding.swtSpace.setCheckedNoEvent(mCurrentSpace);
                    });

                }
            });

        }
        // Name and cached battery levels show immediately; the battery request below replaces the
        // levels when the buds reply.
        mBinding.tvName.setText(deviceData.getDeviceName());
        updateBatteryDisplay(deviceData);


        // The reply goes to onReceivedDeviceBatteryInfo, which also starts the gyroscope and log
        // chain; a failed request only reaches processCommandException, so that chain does not
        // run.
        BluetoothCommandHelper.getBatteryInfo()
                .to(RxLife.toMain(this))
                .subscribe(this::onReceivedDeviceBatteryInfo, e -> processCommandException(e));

    }
    /**
     * Last array read with get_dev_act; null until a read succeeds, and byte 2 holds the
     * space-audio flag.
     */
    byte[] dataAct;
    /**
     * Last space-audio state confirmed by the device; the switch falls back to it whenever a write
     * or read fails.
     */
    boolean mCurrentSpace;

    /**
     * EventBus delivers this on the main thread, so the switch can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MsgEvent event) {

        // Only ANC mode messages are handled; every other event code is ignored.
        if (event.code == MsgEvent.MSG_ANC_MODE){
            AncModeType ancModeType = (AncModeType) event.data;
            DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
            // The mode is stored and saved through updateDev before the switch changes, so the
            // switch listener finds a matching mode for values 0 and 1 and sends nothing back.
            deviceData.getDeviceInfo().mode = (ancModeType);
            boolean  open = deviceData.getDeviceInfo().getMode().getMode() !=  0 ;
            //save bluetooth change
            BluetoothInteractiveManager.shared().updateDev(deviceData);
            mBinding.swtFos.setChecked(open);
        }
    }

    /**
     * Copies the reported left, right and case levels into DeviceManager's current device data,
     * saves it, refreshes the battery text and then starts the gyroscope or log step.
     */
    private void onReceivedDeviceBatteryInfo(BleBatteryInfo info) {

        DeviceData deviceData = DeviceManager.shared().getCurrentDeviceData();
        BleDeviceInfo deviceInfo = deviceData.getDeviceInfo();
        deviceInfo.setLeftEarBattery(info.getLeftEarBattery());
        deviceInfo.setRightEarBattery(info.getRightEarBattery());
        deviceInfo.setBoxBattery(info.getBoxBattery());

        // The device record is saved before the display update, so other readers see the new
        // levels too.
        DeviceManager.shared().updateCurrentConnectedDevice(false);
        updateBatteryDisplay(deviceData);

        // 获取陀螺仪conf, 首位是0，表示功能未开启，1表示开启
        if (BluetoothConfig.isGetGyroscopeInfo()) {
            // With gyroscope info enabled, get_dev_act decides space-audio visibility and then
            // fetches logs; otherwise logs are fetched directly.
            get_dev_act();
        } else {
            // 获取板载bin|上报日志到服务器
            _getBudLog();
        }
    }

    /**
     * Reads whether the gyroscope feature is available, then, if it is, reads the gyroscope state
     * array; every success and failure path ends in _getBudLog.
     */
    private void get_dev_act() {
        BluetoothCommandHelper.getNor(BleCmdType.get_dev_act_open).to(RxLife.toMain(mContext)).subscribe(new Consumer<BleNorInfo>() {
            @Override
            public void accept(BleNorInfo info) throws Throwable {
                // Byte 0 of the reply is the feature flag: 0 means off, any other value means on.
                boolean act = info.data[0] != 0;
                if (act){
                    mBinding.vgSpace.setVisibility(View.VISIBLE);
                    mBinding.vgFos.setVisibility(View.VISIBLE);
                }else{
                    // The space-audio row is hidden when the feature is off, while the
                    // ambient-mode row is shown either way.
                    mBinding.vgSpace.setVisibility(View.GONE);
                    mBinding.vgFos.setVisibility(View.VISIBLE);
                }
                if (act ){
                    // 获取陀螺仪开关状态[0=关，1=开]
                    BluetoothCommandHelper.getNor(BleCmdType.get_dev_act).to(RxLife.toMain(mContext)).subscribe(new Consumer<BleNorInfo>() {
                        @Override
                        public void accept(BleNorInfo info) throws Throwable {
                            // Stores the array for later writes and takes byte 2 as the space
                            // state, for example data {x, y, 1} gives on.
                            dataAct = info.data;
                            mCurrentSpace = dataAct[2] == 1;
                            // The switch is set immediately without firing its listener, so
                            // reflecting device state never sends a write.
                            mBinding.swtSpace.setCheckedImmediatelyNoEvent(mCurrentSpace);
                            _getBudLog();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Throwable {
                            _getBudLog();
                            // A failed state read shows space audio as off.
                            mCurrentSpace = false;
                            mBinding.swtSpace.setCheckedImmediatelyNoEvent(mCurrentSpace);
                        }
                    });
                }else{
                    _getBudLog();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Throwable {
                // Even when the feature-flag read fails, log fetching still runs.
                _getBudLog();
            }
        });
    }

    /**
     * Builds the battery text from the device's left and right bar values; a null device leaves
     * the text unchanged.
     */
    private void updateBatteryDisplay(DeviceData deviceData) {
        if (deviceData == null) {
            return;
        }
        BleDeviceInfo deviceInfo = deviceData.getDeviceInfo();
        // barLeft and barRight supply the numbers shown before the percent sign.
        int leftProgress = deviceInfo.barLeft();
        int rightProgress = deviceInfo.barRight();

        // With left 80 and right 60 in a non-Arabic locale the text is the left label, "80% ", the
        // right label and "60%".
        StringBuilder bat = new StringBuilder();
        bat.append(getString(R.string.left_bat));
        // The left level shows "-- " when only the right bud is reported, and the right level
        // shows "--" when only the left bud is reported.
        if (deviceInfo.isSingleRightBuds()) {
            bat.append("-- ");
        } else {
            // Arabic locales put the percent sign before the number, so 80 becomes "%80 ".
            if (LangAct.isAr()) {
                bat.append("%").append(leftProgress + " ");
            } else {
                bat.append(leftProgress).append("% ");
            }

        }
        bat.append(getString(R.string.right_bat));
        if (deviceInfo.isSingleLeftBuds()) {
            bat.append("--");
        } else {
            if (LangAct.isAr()) {
                bat.append("%").append(rightProgress + " ");
            } else {
                bat.append(rightProgress).append("%");
            }

        }
        String ff = bat.toString();
        // Runner devices show only the left value, so a left value of 80 gives "80%" and the
        // two-sided text is not used.
        if (deviceData.isRunner()){
            StringBuilder bat1 = new StringBuilder();
            if (LangAct.isAr()) {
                bat1.append(leftProgress).append("%");
            } else {
                bat1.append(leftProgress).append("%");
            }
            mBinding.tvBattery.setText(bat1.toString());
        }else{
            mBinding.tvBattery.setText(ff);
        }
    }

    /**
     * Pulls stored logs from the buds and, when pulling completes, uploads them; nothing happens
     * when BluetoothConfig.isDeviceLog() returns false.
     */
    private void _getBudLog() {
        if(!BluetoothConfig.isDeviceLog()) {
            return;
        }

        // Work is subscribed on the io scheduler and results are delivered on the main thread
        // bound to this activity; only onComplete starts the upload, so an error logs its message
        // and skips uploading.
        BudsLogCommandHelper.getLogCountTakeWhileCountNotZero()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> {
                })
                .compose(BudsLogCommandHelper.fetchLogDataThenSaveToLocalThenClearTransformer)
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(BleSetAct.this))
                .subscribe(/*onNext*/data -> {
                    Utils.LogE("日志拉取成功");
                }, /*onError*/e -> {
                            Utils.LogE(e.getMessage());
                        },
                        /*onCompleted*/() -> {
                            _uploadBudsLogInfo();
                        });
    }

    /**
     * Uploads every log file waiting for the current device as one multipart request and deletes
     * those files after the server accepts them.
     */
    private void _uploadBudsLogInfo(){
        // The device id is captured once so the final delete targets the same device even if the
        // connection changes while the upload runs.
        final String mac = BluetoothInteractiveManager.shared().getDeviceData().getDeviceId();
        final List<String> filePaths = BudsLogHelper.getAllWaitUploadFilePaths(mac);
        // An empty or missing list of waiting files ends here with only a log line, so no request
        // is sent.
        if(CollectionUtils.isEmpty(filePaths)){
            Utils.LogE("设备（mac: " + mac + "），没有待上传的日志文件。");
            return;
        }

        final String appVersion = AppUtils.getAppVersionName();
        final String firmwareVersion = BluetoothInteractiveManager.shared().getDeviceData().getSoftwareVersion();
        // Brand and model are joined by a '>' character, for example brand "acme" and model "X1"
        // give "acme>X1".
        final String phoneModel = Build.BRAND + '>' + Build.MODEL;
        // All waiting files go under the "files" part name, followed by app version, firmware
        // version, phone model and the fixed phone name "Android".
        MultipartBody.Builder builder = AppUtil.filesToMultipartBodyB("files", filePaths);
        builder.addFormDataPart("appVersion", appVersion);
        builder.addFormDataPart("firmwareVersion", firmwareVersion);
        builder.addFormDataPart("phoneModel", phoneModel);
        builder.addFormDataPart("phoneName", "Android");
        startRxApiCall(getRxApiService().uploadBudsLog(builder.build()), new ApiResultCallback<DummyModel>() {
            @Override
            public boolean showLoading() {
                return false;
            }

            @Override
            public boolean showError() {
                return false;
            }

            // Only a successful upload deletes the same paths that were sent; a failed upload
            // leaves them in place.
            @Override
            public void onSuccess(DummyModel data) {
                // 删除DB/Local文件
                BudsLogHelper.delete(mac, filePaths);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures are only logged with their message, since loading and error UI are
                // turned off for this background upload.
                XLog.e(msg);
            }
        });
    }
}
