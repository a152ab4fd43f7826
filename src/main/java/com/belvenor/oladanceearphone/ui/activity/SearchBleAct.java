/*
 * Runs the add-device screen. It makes sure Bluetooth is on and that location and permissions are
 * granted, scans for BLE earphones and BTN devices, lists them in a bottom dialog, and connects
 * the one the user picks. Scanning, list updates, timeouts and closing are driven by messages
 * posted to one WeakHandler. The status field decides which lifecycle, dialog and EventBus
 * callbacks may act. Once a connection is reported, devInfo reads details over BLE, stores colour
 * and binding keys with SpUtls, reports the connection to the server, and closes the screen.
 * finish() drops any connection that is still only in progress.
 */
package com.belvenor.oladanceearphone.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sollaria.module_base.base_util.WeakHandler;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.BleManufactureDataTool;
import com.belvenor.oladanceearphone.bluetooth.BleScanConfig;
import com.belvenor.oladanceearphone.bluetooth.BleUtil;
import com.belvenor.oladanceearphone.bluetooth.BluetoothPermissionState;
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
import com.belvenor.oladanceearphone.manager.ConnectManager;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.device.deviceinfo.BleSetSupErrorBtnAct;
import com.belvenor.oladanceearphone.util.CompareUtils;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.ToastUtil;
import com.belvenor.oladanceearphone.util.Utils;
import com.polidea.rxandroidble3.RxBleClient;
import com.polidea.rxandroidble3.scan.ScanResult;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchBleAct extends BaseActivity {
    /**
     * Devices found by the current scan, in the order the dialog shows them. scan() clears it.
     * SHOW_BLE_ADD de-duplicates entries by MAC, but the isUpdate branch of the scan callback
     * appends without checking.
     */
    List<ScanResult> listBle = new ArrayList<>();
    ActSearchBleBinding mBinding;
    RxBleClient client;
    /**
     * Subscription of the running RxAndroidBle scan. It is disposed before a restart, when a
     * device is added, when the Bluetooth-off dialog opens, and in onDestroy.
     */
    Disposable subScan;
    BleManufactureDataTool toolCurrent;
    /**
     * The device list dialog. When it is showing, SHOW_BLE_ADD refreshes its adapter in place;
     * when it is not, new results only go into listBle until the dialog is built.
     */
    CustomDialog bleListDialog;
    CustomDialog bleNosDialog;
    CustomDialog dialgSysConnet;
    CustomDialog dialogGoSet;
    /**
     * Created fresh each time the list dialog binds, and stays null until the dialog is first
     * shown, so every use is null-checked.
     */
    BaseQuickAdapter<ScanResult, BrHoler> adapter;
    RecyclerView rv_view;
    /**
     * 当前设备id
     */
    String currentAddres;
    /**
     * 当前设备连接信息
     */
    ScanResult currentScan;
    /**
     * Stamped when each scan starts.
     */
    long scanTime;
    /**
     * 添加设备后，重新连接次数
     */
    int tryCount;
    /**
     * 手机操作系统是否已连接耳机标记
     */
    boolean needReConnet;
    /**
     * Becomes true only after the permission check passes. It lets onResume restart a scan, for
     * example after the user returns from settings.
     */
    boolean haPm;
    boolean onResume;
    /**
     * 0:搜索阶段
     * 1：点击添加后selectDeviceItem
     * 2:连接
     * 3：发送指令前
     */
    int status;
    BluetoothInteractiveManager mBluManager;      // object that manages all communication with RxAndroidBle
    /**
     * Message codes for the handler. START_SCAN opens the RxAndroidBle scan, START_SCAN_TIMEOUT
     * restarts it if nothing was found, SHOW_BLE_5_ADD opens the list, SHOW_BLE_ADD merges one
     * result, AGAIN_CONNECT and GET_DEVICE_INFO drive the connect steps, CLOSE_WINDOWS finishes,
     * and CONNECT_TIMEOUT gives up.
     */
    private final int START_SCAN = 1001;
    private final int START_SCAN_TIMEOUT = 1007;
    private final int SHOW_BLE_5_ADD = 1002;
    private final int SHOW_BLE_ADD = 1003;
    private final int AGAIN_CONNECT = 1004;
    private final int GET_DEVICE_INFO = 1005;
    private final int CLOSE_WINDOWS = 1006;
    private final int CONNECT_TIMEOUT = 1008;
    /**
     * Every timed step of the flow runs here on the main looper, so shared fields such as listBle,
     * status and adapter are only touched from one thread. Returning false reports the message as
     * not consumed.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case START_SCAN: {
                    // Scans with the latency settings and the five name filters from
                    // BleScanConfig. Each result is handed to ScanManager on the main thread; the
                    // OnSearchDevice listener set in scan() receives devices from there.
                    subScan = client.scanBleDevices(BleScanConfig.getBleLatencyScanSettings(),
                            BleScanConfig.getBleScanAntManName(),
                            BleScanConfig.getBleScanBinManName(),
                            BleScanConfig.getBleScanBtnManName(),
                            BleScanConfig.getBleScanDFUManName(),
                            BleScanConfig.getBleScanRunnerManName())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resultResults -> {
                                ScanManager.shared().addScanDevice(resultResults);
                            });
                }
                break;
                case SHOW_BLE_5_ADD: {
                    // Turns off ScanManager's update flag. From then on, each new device reaches
                    // OnSearchOneDevice's first branch and is merged one at a time through
                    // SHOW_BLE_ADD.
                    ScanManager.shared().setUpdate(false);
                    showBleListDialog();
                }
                break;
                case SHOW_BLE_ADD: {
                    ScanResult scanResult = (ScanResult) msg.obj;
                    boolean isHaving = false;
                    // Linear de-duplication by BLE MAC. A device seen again, for instance an
                    // address already appended during the isUpdate phase, is not added twice.
                    for (int i = 0; i < listBle.size(); i++) {
                        ScanResult result = listBle.get(i);
                        LogUtils.i("搜索设备总的设备:scanResult:" + result.getBleDevice().getName());
                        if (TextUtils.equals(result.getBleDevice().getMacAddress(),
                                (scanResult.getBleDevice().getMacAddress()))) {
                            isHaving = true;
                            break;
                        }
                    }
                    if (!isHaving) {
                        listBle.add(scanResult);
                        if (bleListDialog != null && bleListDialog.isShow() && adapter != null) {
                            // Once more than five rows exist, the list is fixed at 330 dp so the
                            // dialog does not grow without bound; the RecyclerView scrolls inside
                            // it.
                            if (listBle.size() > 5 && rv_view != null) {
                                rv_view.getLayoutParams().height = DensityUtil.dp2px(330);
                            }
                            // Re-sorts the whole list by the rssi property before every refresh,
                            // so rows can change position as new devices arrive.
                            CompareUtils.sort(listBle, true, "rssi");
                            adapter.replaceData(listBle);
                        }
                    }
                    LogUtils.i("搜索设备总的设备:size:" + listBle.size());
                }
                break;
                case AGAIN_CONNECT: {
                    // Only logging is guarded. addDevice itself returns early on a null
                    // currentScan.
                    if (!(currentScan == null || currentScan.getBleDevice() == null)) {
                        LogUtils.i("重新连接设备:tryCount:" + tryCount);
                        LogUtils.i("重新连接设备:" + currentScan.getBleDevice().getMacAddress()
                                + "  name:" + currentScan.getBleDevice().getName());
                    }
                    // isNoCheck false marks this DeviceData as not coming from a fresh user tap.
                    addDevice(currentScan, false);
                }
                break;
                case GET_DEVICE_INFO: {
                    LogUtils.i("重新连接设备:获取设备信息");
                    devInfo();
                }
                break;
                case CLOSE_WINDOWS:
                    finish();
                    break;
                case START_SCAN_TIMEOUT: {
                    // Fires 2000 ms after scan() only if nothing has been collected. The scan is
                    // disposed and START_SCAN is posted again after 500 ms. No new timeout is
                    // posted, so each scan() call gets at most one such restart. A device arriving
                    // while isUpdate is true cancels this message.
                    if (listBle.isEmpty()) {
                        if (subScan != null) {
                            subScan.dispose();
                        }
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(START_SCAN,500);
                        }
                    }
                }
                break;
                case CONNECT_TIMEOUT:
                    // After 25 s without MSG_BLE_CONNETED for currentAddres, the pending link is
                    // closed. finish() below closes it again because status is still 2.
                    BluetoothInteractiveManager.shared().closeCurrentConnection();
                    ToastUtil.showTextToast(mContext, AppApplication.app.string(R.string.response_command_timeout), Toast.LENGTH_SHORT);
                    finish();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Plain launcher; the screen takes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchBleAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActSearchBleBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        setStatusBarColor(R.color.color_ec, true);
        pointSend("SollariaEarphone.DSSearchingVC");
        // Paired with startOrStopScan(false) in onDestroy, so this scan mode stays on only while
        // the screen exists.
        ConnectManager.shared().startOrStopScan(true);
        mBinding.tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        client = AppApplication.app.rxBleClient;
        mBluManager = BluetoothInteractiveManager.shared();
        // The state stream is bound to this activity's lifecycle by RxLife and delivered on the
        // main thread. Bluetooth being off opens the "enable" sheet. Any other state closes that
        // sheet and, while still in the search phase, runs the location and permission checks that
        // lead to scan().
        BluetoothInteractiveManager.shared().observeBluetoothStateChange().subscribeOn(Schedulers.io()).to(RxLife.toMain(this)).subscribe(state -> {
            if (state == BluetoothPermissionState.BLUETOOTH_NOT_ENABLED) {
                // Alert user to enable blue-tooth
                showBleNoDialog();
            } else {
                if (bleNosDialog != null && (bleNosDialog.isPreShow() || bleNosDialog.isShow())) {
                    bleNosDialog.dismiss();
                }
                if (status == 0) {
                    checkLoca();
                }
            }
        });


    }

    /**
     * Needs the system location service on before asking for BLE permissions. If it is off, the
     * user is sent to settings and this screen closes either way.
     */
    private void checkLoca() {
        if (Utils.isLocServiceEnable(mContext)) {
            Utils.bleCheckPerm(this, new Listnener() {
                @Override
                public void onResult() {
                    // Recorded so that onResume can restart a scan later without asking again.
                    haPm = true;
                    scan();
                }

                @Override
                public void onCancel() {
                    Utils.toast(SearchBleAct.this.getString(R.string.ble_pm_no_tip));
                }
            }, true);
        } else {
            // 弹出框
            Utils.confirm(new String[]{getString(R.string.no_loca_title),
                            getString(R.string.no_loca_msg)}
                    , new Listnener(true) {
                        @Override
                        public void onResult(Object obj) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Tries the location settings screen first. If no activity handles
                            // that action, it falls back to the general settings screen, and
                            // finally to a toast.
                            try {
                                mContext.startActivityForResult(intent, 102);
                            } catch (ActivityNotFoundException anf) {
                                intent.setAction(Settings.ACTION_SETTINGS);
                                try {
                                    mContext.startActivityForResult(intent, 102);
                                } catch (Exception e) {
                                    Utils.toast(getString(R.string.no_loca_title));
                                }
                            }
                            // The screen is closed even though the result is requested with code
                            // 102, so the user opens search again after turning location on.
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
     * Starts a new search from a clean state. It stops the old subscription, empties the list and
     * adapter, and clears pending list messages so results from the previous run cannot land in
     * the new list. Timeline: START_SCAN at 0 ms, a possible restart at 2000 ms, the list dialog
     * at 5000 ms.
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
        if (handler != null) {
            handler.removeMessages(SHOW_BLE_5_ADD);
            handler.removeMessages(SHOW_BLE_ADD);
            handler.removeMessages(START_SCAN);
            handler.sendEmptyMessage(START_SCAN);
            handler.sendEmptyMessageDelayed(START_SCAN_TIMEOUT, 2000);
            handler.sendEmptyMessageDelayed(SHOW_BLE_5_ADD, 5000);
        }
        // ScanManager is started and given a new listener on every call; the previous listener is
        // replaced rather than added to.
        ScanManager.shared().startScanDevices();
        ScanManager.shared().setOnSearchDevice(new ScanManager.OnSearchDevice() {
            @Override
            public void OnSearchOneDevice(ScanResult device) {
                // Before SHOW_BLE_5_ADD runs, devices go straight into listBle. After it, each
                // device is posted with a 200 ms delay so SHOW_BLE_ADD can de-duplicate and
                // refresh the open dialog.
                if (!ScanManager.shared().isUpdate()) {
                    LogUtils.i("搜索设备总的设备:一个个更新:" + device.getBleDevice().getMacAddress());
                    if (handler != null) {
                        Message message = Message.obtain();
                        message.what = SHOW_BLE_ADD;
                        message.obj = device;
                        handler.sendMessageDelayed(message, 200);
                    }
                } else {
                    if (handler != null) {
                        // At least one device exists now, so the 2 s empty-scan restart must not
                        // fire.
                        handler.removeMessages(START_SCAN_TIMEOUT);
                    }
                    listBle.add(device);
                }
            }

            @Override
            public void OnSearchDevice(List<ScanResult> deviceBleList) {
                LogUtils.i("BLE蓝牙搜索:deviceBleList:" + deviceBleList.size());
            }
        });
    }

    /**
     * Builds and shows the bottom sheet of found devices. It never runs while the screen is
     * finishing, while the Bluetooth-off sheet is up, or while the list is already visible.
     */
    private void showBleListDialog() {
        if (isFinishing()) {
            return;
        }
        if (bleNosDialog != null && (bleNosDialog.isPreShow() || bleNosDialog.isShow())) {
            return;
        }
        if (bleListDialog != null && bleListDialog.isShow()) {
            return;
        }
        LogUtils.i("BLE蓝牙搜索:显示列表");
        bleListDialog = Utils.bottomDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_list_ble) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                // Taps on the dimmed area outside the panel close both the dialog and the screen.
                v.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                });
                // Rescan: ScanManager is stopped before scan() restarts it. SHOW_BLE_5_ADD will
                // reopen the list 5 s later.
                v.findViewById(R.id.fr_scan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        ScanManager.shared().stopScanDevices();
                        scan();
                    }
                });
                // An empty listener makes the panel consume its own taps, so they do not reach
                // root's close handler.
                v.findViewById(R.id.vg_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                });
                rv_view = v.findViewById(R.id.rv_list);
                rv_view.setLayoutManager(new LinearLayoutManager(mContext));
                // Rows are bound from each ScanResult's advertisement. The device type, signal
                // icon, shown id and model label are all worked out from the advertisement.
                adapter = new BaseQuickAdapter<ScanResult, BrHoler>(R.layout.item_ble) {

                    @Override
                    protected void convert(@NonNull BrHoler holer, ScanResult item) {
                        ScanRecordAdvanceTool toolM = ScanRecordAdvanceTool.build(item);
                        int rssi = item.getRssi();             // Obtain RSSI as signed int
                        int type = 0;
                        // Type is picked in order: the exact name "RUN_BB01" means RUNNER, a BTN
                        // service UUID means BTN, and anything else is read from the manufacturer
                        // data.
                        if (TextUtils.equals("RUN_BB01", item.getBleDevice().getName())) {
                            type = BluetoothBudsType.RUNNER.getId();
                        } else if (BluetoothConfig.isBtnServiceUuid(item)) {
                            type = BluetoothBudsType.BTN.getId();
                        } else {
                            // 耳机pid
                            String pidStr = toolM.getManufactureData().substring(6, 8);
                            type = Integer.valueOf(pidStr, 16);
                        }
                        int resId = R.mipmap.ic_wifi_1;
                        // Signal bars from RSSI in dBm: above -55 gives 4, above -65 gives 3,
                        // above -75 gives 2, otherwise 1. For example, -60 is not above -55 but is
                        // above -65, so it shows ic_wifi_3.
                        if (rssi > -55) {
                            resId = R.mipmap.ic_wifi_4;
                        } else if (rssi > -65) {
                            resId = R.mipmap.ic_wifi_3;
                        } else if (rssi > -75) {
                            resId = R.mipmap.ic_wifi_2;
                        }
                        holer.setImageResource(R.id.iv_wifi, resId);
                        holer.setGone(R.id.tv_mac, false);
                        BleManufactureDataTool tool = BleManufactureDataTool.build(item);
                        // Prefers the id carried in the manufacturer data and falls back to the
                        // BLE MAC when that id is empty.
                        if (!TextUtils.isEmpty(tool.getDisplayMacAddress())) {
                            holer.setText(R.id.tv_mac, tool.getDisplayMacAddress());
                        } else {
                            holer.setText(R.id.tv_mac, item.getBleDevice().getMacAddress());
                        }
                        // Chooses label and icon by type. Any type not matched here, including
                        // unknown pids, gets the last branch's label and the default earphone
                        // icon.
                        if (type == BluetoothBudsType.BREAKER.getId()) {
                            holer.setImageResource(R.id.tv_type, R.mipmap.ic_ear);
                            holer.setText(R.id.tv_name, "Sollaria Wearable Stereo");
                        } else if (type == BluetoothBudsType.BREAKER_PRO.getId()) {
                            holer.setText(R.id.tv_name, "OWS 2");
                            holer.setImageResource(R.id.tv_type, R.mipmap.ic_ear);
                        } else if (type == BluetoothBudsType.BTN.getId()) {
                            holer.setText(R.id.tv_name, "OWS Button");
                            holer.setImageResource(R.id.tv_type, R.mipmap.ic_btn);
                        } else if (type == BluetoothBudsType.RUNNER.getId()) {
                            holer.setText(R.id.tv_name, "OWS Sports");
                            holer.setImageResource(R.id.tv_type, R.mipmap.runner_ear);
                        } else if (type == BluetoothBudsType.ANTMAN.getId()) {
                            holer.setText(R.id.tv_name, "OWS Pro");
                            holer.setImageResource(R.id.tv_type, R.mipmap.ic_ear_ant_man);
                        } else {
                            holer.setText(R.id.tv_name, "Breaker Pro++");
                            holer.setImageResource(R.id.tv_type, R.mipmap.ic_ear);
                        }
                    }
                };
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                        // The dialog closes before any branch runs, so every path ends either in
                        // finish() or in addDevice.
                        dialog.dismiss();
                        ScanResult scanResultItem = adapter.getData().get(i);
                        // A device advertising the BTN service UUID is handed to
                        // BleSetSupErrorBtnAct with its MAC and name, and no connect is attempted
                        // here.
                        if (BluetoothConfig.isBtnServiceUuid(scanResultItem)) {
                            Intent intent = new Intent(mContext, BleSetSupErrorBtnAct.class);
                            intent.putExtra("mac", scanResultItem.getBleDevice().getMacAddress());
                            intent.putExtra("deviceName", scanResultItem.getBleDevice().getName());
                            startActivity(intent);
                            finish();
                        } else {
                            // 耳机pid
                            ScanRecordAdvanceTool toolM = ScanRecordAdvanceTool.build(listBle.get(i));
                            String pidStr = toolM.getManufactureData().substring(6, 8);
                            int type = Integer.valueOf(pidStr, 16);
                            List<DeviceData> connectedDevices = DeviceManager.shared().getConnectedDevices();
                            boolean isConnectBtn = false;
                            // Only one BTN device may be connected at a time. If any connected
                            // DeviceData is already a button, the pick is refused with a toast.
                            if (type == BluetoothBudsType.BTN.getId()) { // 遥控器
                                if (!connectedDevices.isEmpty()) {
                                    for (DeviceData d : connectedDevices) {
                                        if (d.isBtn()) {
                                            isConnectBtn = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isConnectBtn) { // 没有已经连接的遥控器
                                    BleManufactureDataTool tool = BleManufactureDataTool.build(scanResultItem);
                                    String id = tool.getDisplayMacAddress();
                                    boolean connect = BluetoothInteractiveManager.shared().isConnect(id);
                                    // A known (not new) BTN device that is not connected is not
                                    // connected from here. Its id is posted as MSG_BTN_DFU and the
                                    // screen closes.
                                    if (!DeviceManager.shared().isNewDevice(id) && !connect) { // 想要连接的遥控器是未连接上的
                                        new MsgEvent(MsgEvent.MSG_BTN_DFU).setData(id).post();
                                        finish();
                                    } else {
                                        // Fresh attempt: tryCount and status are reset, and any
                                        // queued retry or info step from an earlier attempt is
                                        // removed before connecting.
                                        tryCount = 0;
                                        status = 1;
                                        if (handler != null) {
                                            handler.removeMessages(AGAIN_CONNECT);
                                            handler.removeMessages(GET_DEVICE_INFO);
                                        }
                                        addDevice(adapter.getItem(i), true);
                                    }
                                } else {
                                    ToastUtil.showTextToast(mContext, getString(R.string.device_btn_select_tips), 1500);
                                    finish();
                                }
                            } else { // 非遥控器
                                BleManufactureDataTool tool = BleManufactureDataTool.build(scanResultItem);
                                String id = tool.getDisplayMacAddress();
                                boolean existNoConnect = false;
                                // isNoConnect returning 1 is the only value treated as "known but
                                // disconnected". That id goes out as MSG_SEARCH_SELECT and the
                                // screen closes without connecting.
                                int number = BluetoothInteractiveManager.shared().isNoConnect(id);
                                if (number == 1) {
                                    existNoConnect = true;
                                }
                                if (existNoConnect) { // 存在未连接的耳机
                                    LogUtils.i("存在为连接的设备:id:" + id);
                                    MsgEvent event = new MsgEvent(MsgEvent.MSG_SEARCH_SELECT);
                                    event.data = id;
                                    EventBus.getDefault().post(event);
                                    finish();
                                } else {
                                    tryCount = 0;
                                    status = 1;
                                    if (handler != null) {
                                        handler.removeMessages(AGAIN_CONNECT);
                                        handler.removeMessages(GET_DEVICE_INFO);
                                    }
                                    addDevice(adapter.getItem(i), true);
                                }
                            }
                        }
                    }
                });
                rv_view.setAdapter(adapter);
                // The same 330 dp cap and rssi sort that SHOW_BLE_ADD uses are applied to whatever
                // was collected before the dialog existed.
                if (listBle.size() > 5) {
                    rv_view.getLayoutParams().height = DensityUtil.dp2px(330);
                }
                CompareUtils.sort(listBle, true, "rssi");
                adapter.replaceData(listBle);
            }

        }).setCancelable(true).show();
        // Back and the mask tap both finish the activity, so leaving the list always leaves the
        // screen.
        bleListDialog.setOnBackPressedListener(new OnBackPressedListener<CustomDialog>() {
            @Override
            public boolean onBackPressed(CustomDialog dialog) {
                finish();
                return false;
            }
        });
        bleListDialog.setOnBackgroundMaskClickListener(new OnBackgroundMaskClickListener<CustomDialog>() {
            @Override
            public boolean onClick(CustomDialog dialog, View v) {
                finish();
                return false;
            }
        });
    }

    /**
     * Stops sv's animation and asks the user to connect the device in the system Bluetooth
     * settings first. While this dialog is up, status stays 1, so onResume calls addDevice again
     * and re-checks.
     */
    private void checkSystemConnet() {
        if (dialgSysConnet != null && dialgSysConnet.isShow()) {
            return;
        }
        mBinding.sv.stopAnimation();
        mBinding.sv.setVisibility(View.GONE);
        dialgSysConnet = Utils.confirm(new String[]{getString(R.string.ble_connet_no),
                        getString(R.string.ble_connet_no_msg)}
                , new Listnener(true) {
                    @Override
                    public void onResult() {
                        // Going back to status 0 makes onResume rescan after the user returns from
                        // Bluetooth settings (request code 101).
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
     * Starts connecting to item. Only a device already connected by the system, or one whose pid
     * is BTN or BREAKER, goes ahead; any other device triggers the system-connect prompt.
     * isNoCheck is copied into DeviceData.noScan.
     */
    private void addDevice(ScanResult item, boolean isNoCheck) {
        // Scanning ends as soon as a connect is attempted. ScanManager is released only when a
        // scan subscription existed.
        if (subScan != null) {
            subScan.dispose();
            ScanManager.shared().release();
        }
        if (item == null) {
            return;
        }
        // A connect is already in progress. Callers that want to retry set status to 1 first.
        if (status == 2) {
            return;
        }
        status = 1;
        needReConnet = true;
        currentScan = item;
        BleManufactureDataTool tool = BleManufactureDataTool.build(item);
        DeviceData deviceData = new DeviceData();
        BleSystemData bleSystemData = new BleSystemData();
        String id = tool.getDisplayMacAddress();
        int pid = tool.getPid();
        String address = item.getBleDevice().getBluetoothDevice().getAddress();

        // Only logs the advertised service UUIDs and the system address; neither value is used
        // further.
        List<ParcelUuid> listUuid = item.getScanRecord().getServiceUuids();
        for (int i = 0; i < listUuid.size(); i++) {
            Utils.LogE("uuid1:" + listUuid.get(i).toString());
        }
        Utils.LogE("address:" + address);
        // Model id and device id come from the manufacturer data, and the MAC comes from the BLE
        // device. For example, a pid of BREAKER skips the system-connected check below.
        bleSystemData.setModelId(pid).setDeviceId(id).setMacAddress(item.getBleDevice().getMacAddress());
        deviceData.setSystemData(bleSystemData);
        deviceData.noScan = isNoCheck;
        boolean connectedBySystem = false; // 是否系统已经链接了
        // The id is matched against the addresses BleUtil lists as connected, and only when
        // BleUtil reports at least one connected device.
        if (!BleUtil.isNoConnectedDevice()) {
            List<String> list = BleUtil.getConnectedBtDevice();
            if (list.contains(id)) {
                connectedBySystem = true;
            }
        }
        if (connectedBySystem || pid == BluetoothBudsType.BTN.getId() || pid == BluetoothBudsType.BREAKER.getId()) {
            if (dialgSysConnet != null && dialgSysConnet.isShow()) {
                dialgSysConnet.dismiss();
            }
            // Background auto-connects are paused so they do not compete with this link. finish()
            // resumes them.
            ConnectManager.shared().stopConnectDevices();
            mBluManager.configureConnectExistDevice(deviceData);
            // For BTN and BREAKER the existing link is closed first, so connectDevice opens it
            // again from scratch.
            if (pid == BluetoothBudsType.BTN.getId() || pid == BluetoothBudsType.BREAKER.getId()) {
                mBluManager.closeConnection(deviceData);
            }
            // status 2 makes onMsg act on link events and makes finish() close this link unless
            // devInfo later moves it to 3.
            status = 2;
            currentAddres = id;
            toolCurrent = tool;
            mBluManager.connectDevice(deviceData);
            if (handler != null) {
                handler.removeMessages(CONNECT_TIMEOUT);
                // Any earlier timeout is replaced, so a retry gets a full 25 s.
                handler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, 25000);
            }
            mBinding.sv.startAnimation();
            mBinding.sv.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(R.string.connecting_ble_primary_tip);
        } else {
            checkSystemConnet();
        }
    }

    /**
     * Only link events for currentAddres count, and only while status is 2; events from other
     * devices or other phases are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MsgEvent event) {
        if (status != 2) {
            return;
        }
        switch (event.code) {
            case MsgEvent.MSG_BLE_CONNETED: {
                String id = (String) event.data;
                if (!TextUtils.equals(id, currentAddres)) {
                    return;
                }
                // Connected: the timeout is cancelled and device details are read 1 s later
                // through GET_DEVICE_INFO.
                tryCount = 0;
                if (handler != null) {
                    handler.removeMessages(CONNECT_TIMEOUT);
                    handler.sendEmptyMessageDelayed(GET_DEVICE_INFO, 1000);
                }
            }
            break;
            case MsgEvent.MSG_BLE_DISCONNECTED:
            case MsgEvent.MSG_SPP_CONNECT_FAIL: {
                String id = (String) event.data;
                if (!TextUtils.equals(id, currentAddres)) {
                    return;
                }
                // If the retry dialog is already open, further disconnect or failure events are
                // dropped, so only one dialog is shown.
                if (dialogGoSet != null && dialogGoSet.isShow()) {
                    return;
                }
                mBinding.sv.stopAnimation();
                mBinding.sv.setVisibility(View.GONE);
                if (handler != null) {
                    handler.removeMessages(CONNECT_TIMEOUT);
                }
                String message = getString(R.string.device_connect_fail);
                // The failure text is a format string. Code 123 fills it with the event's
                // errorMsg; every other code fills it with the generic unknown-error text.
                if (123 == event.code) {
                    message = String.format(message, event.errorMsg);
                } else {
                    message = String.format(message, getString(R.string.error_unknown_error));
                }
                // 弹出框
                dialogGoSet = Utils.confirm(new String[]{getString(R.string.connet_no),
                        message,
                        getString(R.string.ota_retry)}, new Listnener(true) {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onResult() {
                        // status must leave 2 before calling addDevice, or its "already
                        // connecting" guard would return immediately.
                        status = 1;
                        tryCount = 0;
                        SearchBleAct.this.addDevice(currentScan, false);
                    }
                }).show(mContext);
                mBinding.tvTitle.setText(R.string.connet_no);
            }
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
    }

    /**
     * Resuming re-checks Bluetooth and then resumes the current phase. In the search phase it
     * rescans only when permission was granted and the list is not open. In phase 1 it retries the
     * connect, which is how the system-connect prompt re-checks after the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onResume = true;
        BluetoothPermissionState newState = BluetoothInteractiveManager.shared().getBluetoothPermissionState();
        if (newState == BluetoothPermissionState.BLUETOOTH_NOT_ENABLED) {

            // Alert user to enable blue-tooth
            showBleNoDialog();
        } else {
            // Scan for bluetooth devices
            if (status == 0) {
                if (haPm) {
                    if (bleListDialog != null && bleListDialog.isShow()) {
                        return;
                    }
                    scan();
                }

            } else if (status == 1) {
                addDevice(currentScan, true);
            }

        }
    }

    /**
     * Runs after a confirmed connection to finish setup. BTN devices get their name and version
     * saved. Other devices have their info checked against currentAddres, then their colour and
     * gyroscope flag read, unless isBreaker is true. Each success path sets status 3 before
     * closing, so finish() keeps the link.
     */
    private void devInfo() {
        if (mBluManager.getDeviceData().isBtn()) { // 单独处理遥控器
            // ivFinish slides up by px_260 over 2000 ms. A repeat count of 1 plays it twice, while
            // CLOSE_WINDOWS fires at 1500 ms.
            int tranDistance = -Utils.size(R.dimen.px_260);
            DeviceData deviceInfo = mBluManager.getDeviceData();
            deviceInfo.name = currentScan.getBleDevice().getName();
            mBluManager.updateDev(deviceInfo);
            TranslateAnimation anim = null;
            mBinding.ivFinish.setImageResource(R.mipmap.ic_dev_btn);
            anim = new TranslateAnimation(0, 0, 0, tranDistance);
            anim.setDuration(2000);
            anim.setRepeatCount(1);
            mBinding.ivFinish.setVisibility(View.VISIBLE);
            mBinding.ivFinish.startAnimation(anim);
            status = 3;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(CLOSE_WINDOWS, 1500);
            }
            List<DeviceData> listDevices = BluetoothInteractiveManager.shared().allConnectedDeviceData(true);
            // If two or more devices are connected and no binding is stored yet, the first
            // connected device that supports BTN binding is saved under KEY_BIND_BTN_DEVICE. An
            // existing binding is never overwritten.
            if (listDevices.size() >= 2) {
                String deviceId = SpUtls.get("KEY_BIND_BTN_DEVICE");
                if (TextUtils.isEmpty(deviceId)) {
                    for (DeviceData d : listDevices) {
                        if (BluetoothConfig.isSupportBindBtn(d)) {
                            SpUtls.put("KEY_BIND_BTN_DEVICE", d.getDeviceId());
                            break;
                        }
                    }
                }
            }

            // 发送激活统计
            requestSendActivationDate(mBluManager.getDeviceData());
            // Asks the BTN device for its version. The reply bytes are decoded as UTF-8 and
            // trimmed. The screen may close before the reply arrives, and RxLife then drops the
            // subscription.
            BtnCommand command = new BtnCommand().setCmd(BleCmdType.get_btn_version.getType());
            mBluManager.transmitCommand(command, BleNorInfo.class)
                    .to(RxLife.toMain(mContext))
                    .subscribe(new Consumer<BleNorInfo>() {
                        @Override
                        public void accept(BleNorInfo info) throws Throwable {
                            byte[] res = info.data;
                            String id = info.id;
                            String version = new String(res, StandardCharsets.UTF_8).trim();
                            Utils.LogE("btn version:" + version);
                            DeviceData deviceInfo = mBluManager.getDeviceData();
                            deviceInfo.version = version;
                            mBluManager.updateDev(deviceInfo);
                        }
                    });
        } else {
            BluetoothCommandHelper.getDeviceInfo()
                    .to(RxLife.toMain(mContext))
                    .subscribe(info -> {
                        // Replies for another device are ignored, so the screen stays open until
                        // CONNECT_TIMEOUT or a later matching reply.
                        if (TextUtils.equals(info.id, currentAddres)) {
                            mBluManager.updateBudsDeviceInfoAfterConnected(info, true);
                            int tranDistance = -Utils.size(R.dimen.px_260);
                            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, tranDistance);
                            anim.setDuration(2000);
                            anim.setRepeatCount(1);
                            // For isBreaker devices, only the animation, close and activation
                            // report run; no colour or gyroscope query is made.
                            if (mBluManager.isBreaker()) {
                                mBinding.ivFinish.setVisibility(View.VISIBLE);
                                mBinding.ivFinish.startAnimation(anim);
                                status = 3;
                                if (handler != null) {
                                    handler.sendEmptyMessageDelayed(CLOSE_WINDOWS, 1500);
                                }
                                // 发送激活统计
                                requestSendActivationDate(mBluManager.getDeviceData());
                                return;
                            }
                            BluetoothCommandHelper.getNor(BleCmdType.get_dev_color)
                                    .doFinally(() -> {
                                    })
                                    .to(RxLife.toMain(this))
                                    .subscribe(res -> {
                                        if (currentAddres != null && TextUtils.equals(currentAddres, res.id)) {
                                            // The first data byte is the colour code. It is stored
                                            // per device under KEY_DEV_COLOR plus the id and also
                                            // picks the finish image.
                                            byte colorByte = res.data[0];
                                            SpUtls.put("KEY_DEV_COLOR" + currentAddres, colorByte);
                                            if (BluetoothConfig.isSupportBindBtn(mBluManager.getDeviceData())) { // 是否支持遥控器绑定
                                                String deviceId = SpUtls.get("KEY_BIND_BTN_DEVICE");
                                                // Binding is filled in only when this device
                                                // supports it, no binding is stored yet and a BTN
                                                // device is connected. It then uses the same
                                                // first-match rule as the BTN branch.
                                                if (TextUtils.isEmpty(deviceId) && BluetoothInteractiveManager.shared().isConnectBtn()) { // 没有绑定过遥控器
                                                    List<DeviceData> listDevices = BluetoothInteractiveManager.shared().allConnectedDeviceData(true);
                                                    if (listDevices.size() >= 2) {
                                                        for (DeviceData d : listDevices) {
                                                            if (BluetoothConfig.isSupportBindBtn(d)) {
                                                                SpUtls.put("KEY_BIND_BTN_DEVICE", d.getDeviceId());
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            if (mBluManager.getDeviceData().isAntman()) {
                                                mBinding.ivFinish.setImageResource(Utils.devImgAnt(2, colorByte));
                                            } else if (mBluManager.getDeviceData().isRunner()) {
                                                mBinding.ivFinish.setImageResource(Utils.devImgRunner(colorByte));
                                            } else {
                                                mBinding.ivFinish.setImageResource(Utils.devImg(2, colorByte));
                                            }
                                            mBinding.ivFinish.setVisibility(View.VISIBLE);
                                            status = 3;
                                            mBinding.ivFinish.startAnimation(anim);
                                            if (handler != null) {
                                                handler.sendEmptyMessageDelayed(CLOSE_WINDOWS, 1500);
                                            }

                                            // 请求发送激活时间
                                            requestSendActivationDate(mBluManager.getDeviceData());
                                            get_dev_act_open();
                                        }
                                    }, e -> {
                                        // If the colour read fails, setup still completes:
                                        // ivFinish keeps its current image and the gyroscope query
                                        // is skipped.
                                        mBinding.ivFinish.setVisibility(View.VISIBLE);
                                        status = 3;
                                        mBinding.ivFinish.startAnimation(anim);
                                        if (handler != null) {
                                            handler.sendEmptyMessageDelayed(CLOSE_WINDOWS, 1500);
                                        }
                                        // 发送激活统计
                                        requestSendActivationDate(mBluManager.getDeviceData());
                                    });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Throwable {
                            processCommandException(e);
                        }
                    });
        }
    }

    /**
     * 获取设备是否支持陀螺仪
     */
    private void get_dev_act_open() {
        // Only Antman devices are asked. A first data byte other than 0 stores true under
        // KEY_ANT_ACT_OPEN plus the device id; 0 stores false.
        if (mBluManager.getDeviceData().isAntman()) {
            BluetoothCommandHelper.getNor(BleCmdType.get_dev_act_open)
                    .to(RxLife.toMain(SearchBleAct.this))
                    .subscribe(new Consumer<BleNorInfo>() {
                        @Override
                        public void accept(BleNorInfo bleNorInfo) throws Throwable {
                            boolean open = false;
                            if (bleNorInfo.data[0] != 0) {
                                open = true;
                            }
                            SpUtls.put("KEY_ANT_ACT_OPEN" + mBluManager.getDeviceData().getDeviceId(), open);
                            LogUtils.i("获取设备是否支持陀螺仪:" + open);
                        }
                    });
        }
    }

    /**
     * 请求发送设备激活信息
     */
    private void requestSendActivationDate(DeviceData device) {
        // Reports the connection to the server. Nothing is returned, and showError returning false
        // hides any failure from the user.
        String deviceId = device.getDeviceId();
        String createTime = device.getDisplayCreateTime();
        String connectTime = device.getDisplayLastConnectTime();
        String deviceName = device.getDeviceName();
        int pid = device.getModelId();
        // Joined as brand, then '>', then model; a brand "X" with model "Y" gives "X>Y".
        String model = Build.BRAND + ">" + Build.MODEL;
        // 0 is sent as the member id when no one is logged in.
        Long memberId = 0L;
        if (SessionManager.shared().login()) {
            memberId = SessionManager.shared().getAccountId();
        }
        startRxApiCall(getRxApiService().connectDevice(memberId,
                        deviceId,
                        deviceName,
                        pid,
                        connectTime,
                        createTime,
                        model),
                new ApiResultCallback<DummyModel>() {
                    @Override
                    public void onSuccess(DummyModel data) {
                        Utils.LogE("设备连接日志发送成功");
                    }

                    @Override
                    public boolean showError() {
                        return false;
                    }
                }, false);
    }

    /**
     * Bluetooth is off: the list and scan are dropped and a sheet offers to open Bluetooth
     * settings. Leaving the sheet in any other way finishes the screen.
     */
    public void showBleNoDialog() {
        if (bleListDialog != null && (bleListDialog.isPreShow() || bleListDialog.isShow())) {
            bleListDialog.dismiss();
        }
        if (subScan != null) {
            subScan.dispose();
        }
        // The list and scan are already torn down above even when finishing; only building the new
        // dialog is skipped.
        if (isFinishing()) {
            return;
        }
        mBinding.sv.stopAnimation();
        mBinding.sv.setVisibility(View.GONE);
        // Keeps the sheet single even when the state stream and onResume both report Bluetooth
        // off.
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
                        // Settings opens with request code 101. The screen stays, and on return
                        // the state stream or onResume closes this sheet and restarts the checks.
                        Utils.goBleSetting(mContext, 101);
                    }
                });
            }

        }).setCancelable(true).show();
        setStatusBlack60BarColor();
        bleNosDialog.setOnBackPressedListener(new OnBackPressedListener<CustomDialog>() {

            @Override
            public boolean onBackPressed(CustomDialog dialog) {
                finish();
                return false;
            }
        });
        bleNosDialog.setOnBackgroundMaskClickListener(new OnBackgroundMaskClickListener<CustomDialog>() {
            @Override
            public boolean onClick(CustomDialog dialog, View v) {
                finish();
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Tears down everything this screen started: the scan subscription, ScanManager, queued
        // handler steps and the scan mode set in onCreate.
        super.onDestroy();
        if (subScan != null) {
            subScan.dispose();
        }
        mBinding.sv.stopAnimation();
        ScanManager.shared().release();
        if (handler != null) {
            // Pending timed steps are removed so none of them runs against a destroyed activity.
            handler.removeMessages(START_SCAN);
            handler.removeMessages(SHOW_BLE_5_ADD);
            handler.removeMessages(SHOW_BLE_ADD);
            handler.removeMessages(AGAIN_CONNECT);
            handler.removeMessages(CLOSE_WINDOWS);
            handler.removeMessages(START_SCAN_TIMEOUT);
            handler.removeMessages(CONNECT_TIMEOUT);
        }
        ConnectManager.shared().startOrStopScan(false);
    }

    @Override
    public void finish() {
        super.finish();
        ConnectManager.shared().startConnectDevices();
        overridePendingTransition(R.anim.alpha_enter, R.anim.alpha_exit);
        if (status == 2) {
            BluetoothInteractiveManager.shared().closeCurrentConnection();
        }

    }
}
