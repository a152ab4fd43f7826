/*
 * Lets the user find nearby BLE earphone-type devices, pick one, connect to it and report the
 * connection. A status field drives the flow, set by Bluetooth-state events, onResume and the
 * user's choices. Status 0 allows a 15-second scan, after which the results appear in a bottom
 * dialog. Picking an item calls addDevice, which either asks the user to pair in system settings
 * (status 1) or starts the connection (status 2). EventBus connect and disconnect messages for
 * currentAddres then lead to devInfo, which queries the device, plays a finish animation, sets
 * status 3 and closes the screen. Leaving while status is 2 drops the pending connection in
 * finish.
 */
package com.belvenor.oladanceearphone.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.BleManufactureDataTool;
import com.belvenor.oladanceearphone.bluetooth.BleScanConfig;
import com.belvenor.oladanceearphone.bluetooth.BleUtil;
import com.belvenor.oladanceearphone.bluetooth.BluetoothPermissionState;
import com.belvenor.oladanceearphone.bluetooth.ScanExceptionLogHelper;
import com.belvenor.oladanceearphone.bluetooth.ScanRecordAdvanceTool;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BtnCommand;
import com.belvenor.oladanceearphone.bluetooth.config.BluetoothConfig;
import com.belvenor.oladanceearphone.bluetooth.entity.BleNorInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;
import com.belvenor.oladanceearphone.bluetooth.entity.BluetoothBudsType;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bluetooth.scan.ScanManager;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.databinding.ActSearchBleBinding;
import com.belvenor.oladanceearphone.listener.BrHoler;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.device.deviceinfo.BleSetSupErrorBtnAct;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.ToastUtil;
import com.belvenor.oladanceearphone.util.Utils;
import com.polidea.rxandroidble3.RxBleClient;
import com.polidea.rxandroidble3.scan.ScanResult;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchBleBackAct extends BaseActivity {
    RxBleClient client;
    BluetoothInteractiveManager mBluManager;

    /**
     * Subscription for the current scan. It is disposed before every rescan, when a device is
     * picked, when Bluetooth goes off and in onDestroy.
     */
    Disposable subScan;
    /**
     * Created only when the result dialog binds, so it is null during the first scan. Both scan
     * and the search callback check it for null before refreshing.
     */
    BaseQuickAdapter<ScanResult, BrHoler> adapter;

    ActSearchBleBinding mBinding;
    /**
     * bleListDialog shows results, bleNosDialog asks to turn Bluetooth on, dialgSysConnet asks to
     * pair in system settings, and dialogGoSet offers a retry after a disconnect. Each is checked
     * for being shown before a new one is built.
     */
    CustomDialog bleListDialog, bleNosDialog, dialgSysConnet, dialogGoSet;
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchBleBackAct.class);
        context.startActivity(intent);
    }


    //0未扫描有权限 1 系统已连接 2正在连接 3配置信息
    int status;
    /**
     * Display MAC of the device being connected. onMsg ignores events for any other address, and
     * the device-info and color replies are checked against it.
     */
    String currentAddres;
    BleManufactureDataTool toolCurrent;
    /**
     * Pick kept so addDevice can be retried from onResume and the retry dialog. devInfo also reads
     * its name for button devices.
     */
    ScanResult currentScan;
    /**
     * Set once the permission check passes. onResume rescans only after that, so the first scan is
     * started from the Bluetooth-state observer.
     */
    boolean hasPermission;
    boolean needReConnet, onResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActSearchBleBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarColor(R.color.color_ec, true);

        pointSend("SollariaEarphone.DSSearchingVC");

        mBinding.tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        client = AppApplication.app.rxBleClient;
        mBluManager = BluetoothInteractiveManager.shared();

        //BLUETOOTH_NO_PERMISSION, BLUETOOTH_NOT_ENABLED
        BluetoothInteractiveManager.shared().observeBluetoothStateChange().subscribeOn(Schedulers.io()).to(RxLife.toMain(this)).subscribe(state -> {
            // Any state other than Bluetooth off hides the enable-Bluetooth dialog. If nothing is
            // picked yet (status 0), it also starts the location and permission check that leads
            // to scan.
            if (state == BluetoothPermissionState.BLUETOOTH_NOT_ENABLED) {
                showBleNoDialog();
            } else {
                //隐藏蓝牙未开启

                if (bleNosDialog != null && (bleNosDialog.isPreShow() || bleNosDialog.isShow())) {
                    bleNosDialog.dismiss();
                }
                //开启扫描
                if (status == 0) {
                    checkLoca();
                }
            }
        }, throwable -> {
        });
    }

    /**
     * Scanning needs location services on. With them on, the permission helper runs, and only its
     * success path starts a scan. With them off, a confirm dialog sends the user to location
     * settings and this screen finishes on either button.
     */
    private void checkLoca() {
        if (Utils.isLocServiceEnable(mContext)) {
            Utils.bleCheckPerm(this, new Listnener() {
                @Override
                public void onResult() {
                    hasPermission = true;
                    scan();
                }

                @Override
                public void onCancel() {
                    Utils.toast(getString(R.string.ble_pm_no_tip));
                }
            }, true);
        } else {
            Utils.confirm(new String[]{getString(R.string.no_loca_title), getString(R.string.no_loca_msg)}, new Listnener(true) {
                @Override
                public void onResult(Object object) {
                    Intent intent = new Intent();

                    //open loca or setting dialog
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // Request 102. If no activity handles the location action, the generic
                        // settings action is tried, and if that fails too only a toast is shown.
                        mContext.startActivityForResult(intent, 102);
                    } catch (ActivityNotFoundException e) {
                        intent.setAction(Settings.ACTION_SETTINGS);
                        try {
                            mContext.startActivityForResult(intent, 102);
                        } catch (Exception e2) {
                            Utils.toast(getString(R.string.no_loca_title));
                        }
                    }
                    finish();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            }).show(mContext);
        }
    }


    /**
     * Restarts a fresh search. It disposes the old subscription, empties the list and adapter and
     * shows the searching animation. It then runs an RxAndroidBle scan cut off by take after 15
     * seconds, alongside a 15-second handler timer that stops ScanManager and opens the result
     * dialog.
     */
    private void scan() {
        if (subScan != null) {
            subScan.dispose();
        }
        listBle.clear();
        if (adapter != null) {
            adapter.replaceData(listBle);
        }
        mBinding.tvTitle.setText(R.string.search);
        mBinding.sv.startAnimation();
        mBinding.sv.setVisibility(View.VISIBLE);
        scanTime = System.currentTimeMillis();
        LogUtils.i("BLE蓝牙搜索:开始");
        // Results are not shown directly. Each goes to ScanManager, which hands lists back through
        // OnSearchDevice. Scan errors are logged and saved locally, and the dialog still opens
        // when the timer fires.
        subScan = client.scanBleDevices(BleScanConfig.getBleLatencyScanSettings(), BleScanConfig.getBleScanFilter()).take(15, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                scanResult -> {
                    ScanManager.shared().addScanDevice(scanResult);
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Utils.LogE("seach error:" + throwable.getMessage());
                        ScanExceptionLogHelper.saveToLocal(throwable, "BLE_SCAN");
                    }
                });
        // Removing before posting keeps a single pending timer when scan runs again, for example
        // from the rescan button.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 15 * 1000);

        ScanManager.shared().startScanDevices();
        // Each batch is appended to listBle. runOnUiThread makes the adapter refresh run on the
        // main thread whichever thread ScanManager calls from.
        ScanManager.shared().setOnSearchDevice(new ScanManager.OnSearchDevice() {
            @Override
            public void OnSearchDevice(List<ScanResult> AllBle) {
                if (AllBle != null) {
                    listBle.addAll(AllBle);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.replaceData(listBle);
                        }
                    }
                });
            }

            @Override
            public void OnSearchOneDevice(ScanResult bleInfo) {

            }
        });

    }

    /**
     * Timer task posted by scan; after 15 seconds it ends the ScanManager side of the search and
     * shows the results.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ScanManager.shared().stopScanDevices();
            showBleListDialog();
        }
    };
    long scanTime;
    /**
     * Results filled by the search callback and given to the adapter; cleared at the start of
     * every scan.
     */
    List<ScanResult> listBle = new ArrayList<>();

    /**
     * Stops the searching animation and opens the result dialog. It does nothing if the screen is
     * finishing, the enable-Bluetooth dialog is up or the list dialog is already showing. Root
     * taps, cancel, back and mask taps all finish the activity; rescan calls scan again and an
     * item tap starts the pick.
     */
    private void showBleListDialog() {

        if (isFinishing()) return;
        mBinding.sv.stopAnimation();
        mBinding.sv.setVisibility(View.GONE);
        if (bleNosDialog != null && (bleNosDialog.isPreShow() || bleNosDialog.isShow())) {
            return;
        }
        if (bleListDialog != null && bleListDialog.isShow()) {
            return;
        }
        bleListDialog = Utils.bottomDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_list_ble) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                });
                v.findViewById(R.id.fr_scan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        scan();
                    }
                });
                // Empty listener on the panel stops taps inside it from reaching the root
                // listener, which would close the screen.
                v.findViewById(R.id.vg_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                });
                RecyclerView rvList = v.findViewById(R.id.rv_list);
                rvList.setLayoutManager(new LinearLayoutManager(mContext));
                // Type id per row: the literal device name maps to RUNNER and a button service
                // UUID to BTN. Otherwise hex characters 6 and 7 of the manufacturer data string
                // are used, so "0A" there gives 10. That string needs at least 8 characters.
                adapter = new BaseQuickAdapter<ScanResult, BrHoler>(R.layout.item_ble) {
                    @Override
                    protected void convert(BrHoler helper, ScanResult item) {
                        ScanRecordAdvanceTool bleManufaData = ScanRecordAdvanceTool.build(item);
                        int rssi = item.getRssi();
                        int id;
                        if ("RUN_BB01".equals(item.getBleDevice().getName())) {
                            id = BluetoothBudsType.RUNNER.getId();
                        } else if (BluetoothConfig.isBtnServiceUuid(item)) {
                            id = BluetoothBudsType.BTN.getId();
                        } else {
                            String manufacturerDataStr = bleManufaData.getManufactureData();
                            String pid = manufacturerDataStr.substring(6, 8);
                            id = Integer.valueOf(pid, 16);
                        }

                        // RSSI above -55 gives four bars, above -65 three and above -75 two,
                        // otherwise one. For example, -70 fails the first two tests and passes the
                        // third, giving ic_wifi_2.
                        int icWidId = R.mipmap.ic_wifi_1;
                        if (rssi > -55) {
                            icWidId = R.mipmap.ic_wifi_4;
                        } else if (rssi > -65) {
                            icWidId = R.mipmap.ic_wifi_3;
                        } else if (rssi > -75) {
                            icWidId = R.mipmap.ic_wifi_2;
                        }
                        helper.setImageResource(R.id.iv_wifi, icWidId);
                        helper.setGone(R.id.tv_mac, true);

                        // Each known type id gets its own name and image; any other id falls to
                        // the last branch.
                        if (id == BluetoothBudsType.BREAKER.getId()) {
                            helper.setImageResource(R.id.tv_type, R.mipmap.ic_ear);
                            helper.setText(R.id.tv_name, "Sollaria Wearable Stereo");
                        } else if (id == BluetoothBudsType.BREAKER_PRO.getId()) {
                            helper.setText(R.id.tv_name, "OWS 2");
                            helper.setImageResource(R.id.tv_type, R.mipmap.ic_ear);
                        } else if (id == BluetoothBudsType.BTN.getId()) {
                            helper.setText(R.id.tv_name, "OWS Button");
                            helper.setImageResource(R.id.tv_type, R.mipmap.ic_btn);
                        } else if (id == BluetoothBudsType.RUNNER.getId()) {
                            helper.setText(R.id.tv_name, "OWS Sports");
                            helper.setImageResource(R.id.tv_type, R.mipmap.runner_ear);
                        } else if (id == BluetoothBudsType.ANTMAN.getId()) {
                            helper.setText(R.id.tv_name, "OWS Pro");
                            helper.setImageResource(R.id.tv_type, R.mipmap.ic_ear_ant_man);
                        } else {//默认
                            helper.setText(R.id.tv_name, "Breaker Pro++");
                            helper.setImageResource(R.id.tv_type, R.mipmap.ic_ear);
                        }
                    }
                };
                // Devices matched by the button service UUID go straight to the naming screen with
                // their MAC and name. For the rest, the type id is read again from manufacturer
                // data to choose between the button path and the general path.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        dialog.dismiss();
                        // The outer adapter field is named explicitly because the listener
                        // parameter shadows it.
                        ScanResult scanResult = SearchBleBackAct.this.adapter.getData().get(position);
                        if (BluetoothConfig.isBtnServiceUuid(scanResult)) {
                            //连接btn 设置名字
                            Intent intent = new Intent(mContext, BleSetSupErrorBtnAct.class);
                            intent.putExtra("mac", scanResult.getBleDevice().getMacAddress());
                            intent.putExtra("deviceName", scanResult.getBleDevice().getName());
                            startActivity(intent);
                            finish();
                            return;
                        }
                        String manufacturerDataStr = ScanRecordAdvanceTool.build(listBle.get(position)).getManufactureData();
                        int id = Integer.valueOf(manufacturerDataStr.substring(6, 8), 16);
                        List<DeviceData> listDevice = DeviceManager.shared().getConnectedDevices();
                        // A BTN id from manufacturer data checks the connected devices for an
                        // existing button, stopping at the first. If one is found, the user gets a
                        // toast and the screen closes.
                        if (id == BluetoothBudsType.BTN.getId()) {
                            //Button 只能连接一个
                            boolean hasBtn = false;
                            if (!listDevice.isEmpty()) {
                                for (DeviceData dd : listDevice) {
                                    if (dd.isBtn()) {
                                        hasBtn = true;
                                        break;
                                    }
                                }
                            }
                            if (hasBtn) {
                                ToastUtil.showTextToast(mContext, getString(R.string.device_btn_select_tips), 1500);
                                finish();
                            } else {
                                String mac = BleManufactureDataTool.build(scanResult).getDisplayMacAddress();
                                boolean isStarConnetBtn = BluetoothInteractiveManager.shared().isConnect(mac);
                                // A new or already manager-connected button is connected here. Any
                                // other button MAC is posted with MSG_BTN_DFU and the screen
                                // closes.
                                if (DeviceManager.shared().isNewDevice(mac) || isStarConnetBtn) {//新设备
                                    addDevice(SearchBleBackAct.this.adapter.getItem(position), true);
                                } else {
                                    MsgEvent msgEvent = new MsgEvent(MsgEvent.MSG_BTN_DFU);
                                    msgEvent.setData(mac);
                                    msgEvent.post();
                                    finish();
                                }
                            }
                        } else {
                            String mac = BleManufactureDataTool.build(scanResult).getDisplayMacAddress();
                            // When isNoConnect returns 1, the MAC is posted with MSG_SEARCH_SELECT
                            // and this screen closes instead of connecting.
                            if (BluetoothInteractiveManager.shared().isNoConnect(mac) == 1) {
                                LogUtils.i("存在为连接的设备:id:" + mac);
                                MsgEvent msgEvent = new MsgEvent(MsgEvent.MSG_SEARCH_SELECT);
                                msgEvent.data = mac;
                                EventBus.getDefault().post(msgEvent);
                                finish();
                            } else {
                                addDevice(SearchBleBackAct.this.adapter.getItem(position), true);
                            }
                        }
                    }
                });
                rvList.setAdapter(adapter);
                // Gives the adapter listBle as its data, so later replaceData calls in scan
                // refresh this dialog.
                adapter.setNewInstance(listBle);
            }
        }).setCancelable(true).show();

        // Back and outside taps finish the whole screen, not just the dialog.
        bleListDialog.setOnBackPressedListener(new OnBackPressedListener<CustomDialog>() {
            @Override
            public boolean onBackPressed(CustomDialog baseDialog) {
                finish();
                return false;
            }
        });
        bleListDialog.setOnBackgroundMaskClickListener(new OnBackgroundMaskClickListener<CustomDialog>() {
            @Override
            public boolean onClick(CustomDialog baseDialog, View v) {
                finish();
                return false;
            }
        });
    }

    /**
     * Main-thread handler for the scan timer and runSysConnet; onDestroy removes both.
     */
    Handler handler = new Handler();
    /**
     * Reposts itself every second and retries addDevice with the settings flag off. addDevice
     * removes it once it reaches the connect step.
     */
    Runnable runSysConnet = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(runSysConnet, 1000);
            addDevice(currentScan, false);
        }
    };

    /**
     * Asks the user to pair the device in system Bluetooth settings. Confirming resets status to 0
     * and opens settings with request 101, so onResume rescans on return. Cancel closes the
     * screen.
     */
    private void checkSystemConnet() {
        if (dialgSysConnet != null && dialgSysConnet.isShow()) return;
        mBinding.sv.stopAnimation();
        mBinding.sv.setVisibility(View.GONE);
        dialgSysConnet = Utils.confirm(new String[]{getString(R.string.ble_connet_no), getString(R.string.ble_connet_no_msg)}, new Listnener(true) {
            @Override
            public void onResult() {
                status = 0;
                dialgSysConnet.dismiss();
                Utils.goBleSetting(mContext, 101);
            }

            @Override
            public void onCancel() {
                finish();
            }
        }).show(mContext);
    }


    /**
     * Stops scanning and builds DeviceData from the pick. Pids BTN, BREAKER and ANTMAN, or a
     * device whose display MAC is in the system's connected list, connect right away: status
     * becomes 2 and the connecting animation shows. Any other pid leaves status 1 and opens the
     * pairing dialog, so onResume retries when the user comes back.
     */
    private void addDevice(ScanResult bleScan, boolean showSysSetting) {
        if (subScan != null) {
            subScan.dispose();
            ScanManager.shared().release();
        }
        if (bleScan == null) return;
        // A second call while status is 2 is ignored, so only one connection runs at a time.
        if (status == 2) {//正在连接中
            return;
        }
        status = 1;
        needReConnet = true;
        currentScan = bleScan;
        BleManufactureDataTool blm = BleManufactureDataTool.build(bleScan);
        DeviceData deviceData = new DeviceData();
        BleSystemData bleData = new BleSystemData();
        String deviceId = blm.getDisplayMacAddress();
        int pid = blm.getPid();
        String address = bleScan.getBleDevice().getBluetoothDevice().getAddress();
        List<ParcelUuid> listUuid = bleScan.getScanRecord().getServiceUuids();
        for (int i = 0; i < listUuid.size(); i++) {
            Utils.LogE("uuid1:" + listUuid.get(i).toString());
        }

        Utils.LogE("address:" + address);

        bleData.setModelId(pid).setDeviceId(deviceId).setMacAddress(bleScan.getBleDevice().getMacAddress());
        deviceData.setSystemData(bleData);
        // Carries showSysSetting into DeviceData. It is true for list picks and onResume retries,
        // and false for retries from the disconnect dialog and runSysConnet.
        deviceData.noScan = showSysSetting;
        //系统是否已连接
        boolean isSystemConnect = BleUtil.getConnectedBtDevice().contains(deviceId);
        //Breaker Btn 跳过系统连接
        if (isSystemConnect || pid == BluetoothBudsType.BTN.getId() || pid == BluetoothBudsType.BREAKER.getId() || pid == BluetoothBudsType.ANTMAN.getId()) {
            //ANTMAN设备不需要经过系统连接
            //Button也立即连接
        } else {
            // Neither connected in the system nor one of the types that skip it: status stays 1
            // and the user is asked to pair first.
            checkSystemConnet();
            return;
        }
        // Reaching the connect step closes a pairing prompt left open and stops runSysConnet.
        if (dialgSysConnet != null && dialgSysConnet.isShow()) {
            dialgSysConnet.dismiss();
        }
        handler.removeCallbacks(runSysConnet);
        mBluManager.configureConnectExistDevice(deviceData);
        mBluManager.connectDevice(deviceData);

        // Status 2 makes onMsg accept events for deviceId. It also makes finish close the
        // connection if the user leaves before it completes.
        status = 2;
        currentAddres = deviceId;
        toolCurrent = blm;

        mBinding.sv.startAnimation();
        mBinding.sv.setVisibility(View.VISIBLE);
        mBinding.tvTitle.setText(R.string.connecting_ble_primary_tip);
    }

    /**
     * Handles only connect and disconnect events for currentAddres while status is 2. A connect
     * waits one second before devInfo. A disconnect stops the animation and offers a retry, with
     * cancel closing the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MsgEvent event) {
        if (event.code == MsgEvent.MSG_BLE_CONNETED || event.code == MsgEvent.MSG_BLE_DISCONNECTED) {
            String addr = (String) event.data;
            if (!TextUtils.equals(addr, currentAddres)) return;
            if (status != 2) return;
            switch (event.code) {
                case MsgEvent.MSG_BLE_CONNETED://设置成功
                    // This Handler binds to the main looper because ThreadMode.MAIN delivers the
                    // event there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            devInfo();
                        }
                    }, 1000);
                    break;
                case MsgEvent.MSG_BLE_DISCONNECTED://设置又系统接管
                    if (dialogGoSet != null && dialogGoSet.isShow()) return;
                    mBinding.sv.stopAnimation();
                    mBinding.sv.setVisibility(View.GONE);
                    dialogGoSet = Utils.confirm(new String[]{getString(R.string.connet_no), ""}, new Listnener(true) {

                        @Override
                        public void onCancel() {
                            finish();
                        }

                        @Override
                        public void onResult() {
                            // Status is lowered from 2 to 1 first; otherwise addDevice would
                            // ignore the retry as a connection still in progress.
                            status = 1;
                            addDevice(currentScan, false);
                        }
                    }).show(mContext);
                    mBinding.tvTitle.setText(R.string.connet_no);
                    break;
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
    }

    /**
     * Runs on return from the settings screens, among other times. With Bluetooth off it shows the
     * enable dialog. With status 0 and permission granted it rescans unless the result dialog is
     * open; with status 1 addDevice retries the saved pick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onResume = true;
        BluetoothPermissionState state = BluetoothInteractiveManager.shared().getBluetoothPermissionState();
        if (state == BluetoothPermissionState.BLUETOOTH_NOT_ENABLED) {
            showBleNoDialog();
            return;
        }
        if (status == 0) {//扫描标记已确认存在
            if (hasPermission) {
                if ((bleListDialog != null && bleListDialog.isShow())) {
                } else {
                    scan();
                }
            }
        } else if (status == 1) {
            addDevice(currentScan, true);
        }
    }


    /**
     * Finishes setup after the connect event. Button devices take the scan name, show their image
     * and close after 1.5 seconds. The activation record is sent and the button version is read
     * and stored.
     */
    private void devInfo() {
        if (mBluManager.getDeviceData().isBtn()) {
            // The negative offset moves the finish image upward by the px_260 dimension.
            int dp = -Utils.size(R.dimen.px_260);
            DeviceData deviceData = mBluManager.getDeviceData();
            deviceData.name = currentScan.getBleDevice().getName();
            mBluManager.updateDev(deviceData);
            mBinding.ivFinish.setImageResource(R.mipmap.ic_dev_btn);
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, dp);
            translateAnimation.setDuration(2000);
            translateAnimation.setRepeatCount(1);
            mBinding.ivFinish.setVisibility(View.VISIBLE);
            mBinding.ivFinish.startAnimation(translateAnimation);
            // Status 3 is set before the delayed finish so finish keeps the new connection open.
            status = 3;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1500);
            // With two or more connected devices, the first that supports button binding is saved
            // under KEY_BIND_BTN_DEVICE.
            List<DeviceData> ll = BluetoothInteractiveManager.shared().allConnectedDeviceData(true);
            if (ll.size() >= 2) {
                for (DeviceData dd : ll) {
                    if (BluetoothConfig.isSupportBindBtn(dd)) {
                        SpUtls.put("KEY_BIND_BTN_DEVICE", dd.getDeviceId());
                        break;
                    }
                }
            }
            requestSendActivationDate(mBluManager.getDeviceData());
            BtnCommand btnCommand = new BtnCommand().setCmd(BleCmdType.get_btn_version.getType());
            mBluManager.transmitCommand(btnCommand, BleNorInfo.class).to(RxLife.toMain(mContext)).subscribe(new Consumer<BleNorInfo>() {
                @Override
                public void accept(BleNorInfo info) throws Throwable {
                    byte[] data = info.data;
                    String idd = info.id;
                    // The version reply bytes are read as UTF-8 text and trimmed before being
                    // stored on the device data.
                    String version = new String(data, StandardCharsets.UTF_8).trim();
                    Utils.LogE("btn version:" + version);
                    DeviceData deviceData = mBluManager.getDeviceData();
                    deviceData.version = version;
                    mBluManager.updateDev(deviceData);
                }
            });
            return;
        }
        // Only a device-info reply whose id equals currentAddres updates the manager; other
        // replies are ignored and status stays 2.
        BluetoothCommandHelper.getDeviceInfo().to(RxLife.toMain(mContext)).subscribe(info -> {
            if (TextUtils.equals(info.id, currentAddres)) {
                mBluManager.updateBudsDeviceInfoAfterConnected(info, true);
                int dp = -Utils.size(R.dimen.px_260);
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, dp);
                translateAnimation.setDuration(2000);
                translateAnimation.setRepeatCount(1);
                // These devices skip the color query: they animate, report and close after 1.5
                // seconds.
                if (mBluManager.isBreaker()) {//无颜色可返回
                    mBinding.ivFinish.setVisibility(View.VISIBLE);
                    mBinding.ivFinish.startAnimation(translateAnimation);
                    status = 3;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1500);
                    requestSendActivationDate(mBluManager.getDeviceData());
                    return;
                }
                // The first byte of the color reply is stored per device under KEY_DEV_COLOR plus
                // the address and chooses the finish image. Replies for other ids are dropped.
                BluetoothCommandHelper.getNor(BleCmdType.get_dev_color).doFinally(() -> {
                }).to(RxLife.toMain(SearchBleBackAct.this)).subscribe(new Consumer<BleNorInfo>() {
                    @Override
                    public void accept(BleNorInfo bleNorInfo) throws Throwable {
                        if (currentAddres == null || !TextUtils.equals(currentAddres, bleNorInfo.id))
                            return;
                        byte[] colorCode = bleNorInfo.data;
                        byte bb_color = colorCode[0];
                        SpUtls.put("KEY_DEV_COLOR" + currentAddres, bb_color);
                        // The binding key is refreshed only if this device supports binding, a key
                        // is already saved and a button is connected.
                        if (BluetoothConfig.isSupportBindBtn(mBluManager.getDeviceData()) && !TextUtils.isEmpty(SpUtls.get("KEY_BIND_BTN_DEVICE")) && BluetoothInteractiveManager.shared().isConnectBtn()) {
                            List<DeviceData> ll = BluetoothInteractiveManager.shared().allConnectedDeviceData(true);
                            if (ll.size() >= 2) {
                                for (DeviceData dd : ll) {
                                    if (BluetoothConfig.isSupportBindBtn(dd)) {
                                        SpUtls.put("KEY_BIND_BTN_DEVICE", dd.getDeviceId());
                                        break;
                                    }
                                }
                            }
                        }
                        // Antman, runner and other devices each use their own image helper for the
                        // color byte.
                        if (mBluManager.getDeviceData().isAntman()) {
                            mBinding.ivFinish.setImageResource(Utils.devImgAnt(2, bb_color));
                        } else if (mBluManager.getDeviceData().isRunner()) {
                            mBinding.ivFinish.setImageResource(Utils.devImgRunner(bb_color));
                        } else {
                            mBinding.ivFinish.setImageResource(Utils.devImg(2, bb_color));
                        }
                        mBinding.ivFinish.setVisibility(View.VISIBLE);
                        status = 3;
                        mBinding.ivFinish.startAnimation(translateAnimation);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                        requestSendActivationDate(mBluManager.getDeviceData());
                        get_dev_act_open();
                    }
                }, throwable -> {
                    // If the color query fails, the finish still runs with the image already set,
                    // and get_dev_act_open is not called.
                    mBinding.ivFinish.setVisibility(View.VISIBLE);
                    status = 3;
                    mBinding.ivFinish.startAnimation(translateAnimation);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1500);
                    requestSendActivationDate(mBluManager.getDeviceData());
                });

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // A failed device-info request goes to processCommandException and leaves status
                // at 2.
                processCommandException(throwable);
            }
        });
    }

    /**
     * Only for antman devices: a nonzero first byte means open. The flag is saved under
     * KEY_ANT_ACT_OPEN plus the device id.
     */
    private void get_dev_act_open() {
        if(mBluManager.getDeviceData().isAntman()){
            BluetoothCommandHelper.getNor(BleCmdType.get_dev_act_open).to(RxLife.toMain(this)).subscribe(new Consumer<BleNorInfo>() {
                @Override
                public void accept(BleNorInfo bleNorInfo) throws Throwable {
                    boolean open = bleNorInfo.data[0] != 0x0;
                    SpUtls.put("KEY_ANT_ACT_OPEN" + mBluManager.getDeviceData().getDeviceId(), open);
                    LogUtils.i("获取设备是否支持陀螺仪:" + open);
                }
            });
        }
    }

    /**
     * Reports the connection to the server with device id, name, model id, the two display times
     * and the brand and model joined by ">". Success is only logged, and showError returning false
     * keeps failures silent.
     */
    private void requestSendActivationDate(DeviceData deviceData) {
        String deviceId = deviceData.getDeviceId();
        String createTime = deviceData.getDisplayCreateTime();
        String lastConnectTime = deviceData.getDisplayLastConnectTime();
        String deviceName = deviceData.getDeviceName();
        int modelId = deviceData.getModelId();
        String phoneType = Build.BRAND + ">" + Build.MODEL;

        // Logged-out users send account id 0.
        Long accountId = SessionManager.shared().login() ? SessionManager.shared().getAccountId() : Long.valueOf(0L);
        startRxApiCall(getRxApiService().connectDevice(accountId, deviceId, deviceName, modelId, lastConnectTime, createTime, phoneType), new ApiResultCallback<DummyModel>() {
            @Override
            public void onSuccess(DummyModel dummy) {
                Utils.LogE("设备连接日志发送成功");
            }

            @Override
            public boolean showError() {
                return false;
            }
        }, false);
    }

    /**
     * Closes the result dialog and stops scanning before asking to turn Bluetooth on. Returns
     * early while the dialog is already showing or about to show. Next opens settings with request
     * 101; cancel, back and outside taps finish the screen.
     */
    public void showBleNoDialog() {
        if (bleListDialog != null && (bleListDialog.isPreShow() || bleListDialog.isShow())) {
            bleListDialog.dismiss();
        }
        if (subScan != null) {
            subScan.dispose();
        }
        if (isFinishing()) return;
        mBinding.sv.stopAnimation();
        mBinding.sv.setVisibility(View.GONE);
        if (bleNosDialog != null && (bleNosDialog.isPreShow() || bleNosDialog.isShow())) {
            return;
        }
        bleNosDialog = Utils.bottomDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_ble_no) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                });
                v.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Utils.goBleSetting(mContext, 101);
                    }
                });
            }
        }).setCancelable(true).show();
        setStatusBlack60BarColor();
        bleNosDialog.setOnBackPressedListener(new OnBackPressedListener<CustomDialog>() {
            @Override
            public boolean onBackPressed(CustomDialog baseDialog) {
                finish();
                return false;
            }
        });
        bleNosDialog.setOnBackgroundMaskClickListener(new OnBackgroundMaskClickListener<CustomDialog>() {
            @Override
            public boolean onClick(CustomDialog baseDialog, View v) {
                finish();
                return false;
            }
        });
    }

    /**
     * Disposes the scan, releases ScanManager and removes both handler tasks, so neither the
     * result dialog timer nor runSysConnet fires after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subScan != null) {
            subScan.dispose();
        }
        mBinding.sv.stopAnimation();
        ScanManager.shared().release();

        handler.removeCallbacks(runSysConnet);
        handler.removeCallbacks(runnable);
    }

    /**
     * Every exit path comes here. Leaving while status is 2 closes the half-made connection, while
     * status 3 after success keeps it. A fade transition replaces the default animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.belvenor.oladanceearphone.R.anim.alpha_enter, com.belvenor.oladanceearphone.R.anim.alpha_exit);
        if (status == 2) {
            BluetoothInteractiveManager.shared().closeCurrentConnection();
        }
    }

}
