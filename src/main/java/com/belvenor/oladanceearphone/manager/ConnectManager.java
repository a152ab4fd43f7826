/*
 * Runs a background loop that scans for nearby earphones and hands them, one at a time, to
 * BluetoothInteractiveManager for connection. startConnectDevices starts a BLE scan, whose results
 * fill mCacheDevice with devices DeviceManager already lists, and starts a Worker thread that
 * ticks about once a second. Each tick either pauses the scan while the search screen is shown, or
 * resumes it and calls connectChatDevice or connectIndexDevice, which post message codes to
 * handler. The handler callback picks the next unconnected cached device and requests a
 * connection, with BLE kinds (breaker, BTN) and other kinds handled separately; mCurrentDevice and
 * mCurrentBleDevice carry those picks between ticks. The lifecycle, cache and scan-toggle methods
 * do nothing unless isOpenBackGroup is true.
 */
package com.belvenor.oladanceearphone.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.clj.fastble.BleManager;
import com.sollaria.module_base.base_util.WeakHandler;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.BleManufactureDataTool;
import com.belvenor.oladanceearphone.bluetooth.BleScanConfig;
import com.belvenor.oladanceearphone.bluetooth.BleUtil;
import com.belvenor.oladanceearphone.bluetooth.entity.BluetoothBudsType;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothCommunication;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.polidea.rxandroidble3.RxBleClient;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.manager.ZegoAudioRoomManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ConnectManager {
    private static final String TAG = "后台连接";
    /**
     * Devices found by the scan that DeviceManager also lists. Entries are unique by id because
     * the scan callback checks isExistDevice first, and the selectors walk it in insertion order,
     * so earlier-found devices are tried first.
     */
    private List<DeviceData> mCacheDevice = new ArrayList<>();
    private RxBleClient client;
    private Worker mWorker;
    /**
     * Last picks made by the handler for the non-BLE and BLE paths. The tick methods check them
     * against the connection map to decide whether to post again, and the BLE selectors compare
     * against the previous BLE pick to reset its timestamp.
     */
    private DeviceData mCurrentDevice, mCurrentBleDevice;

    private int MAX_CONNECT_TIME=60_000;
    private boolean isBackGroup = false;

    /**
     * Window in milliseconds after startTime during which connectIndexDevice waits on the
     * last-used device; see currentDeviceConnect.
     */
    private int MAX_CURRENT_CONNECT_TIME =10_000;
    private long startTime = 0;

    /**
     * True while the scan subscription is disposed; the Worker and startOrStopScan test it so a
     * stop or restart happens once per change, not on every tick.
     */
    private boolean isStopScan = false;

    private boolean isOpenBackGroup=false;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Message codes for handler: 101 and 102 are posted by connectIndexDevice, 103 and 104 by
     * connectChatDevice.
     */
    private final int CONNECT_NEXT_DEVICE=101;

    private final int CONNECT_BLE_DEVICE=102;
    private final int CONNECT_CHAT_NEXT_DEVICE=103;
    private final int CONNECT_CHAT_BLE_DEVICE=104;

    /**
     * Holder idiom: the JVM initializes this nested class, and so INSTANCE, once on the first call
     * to shared().
     */
    private static class SingletonInstance {
        private static final ConnectManager INSTANCE = new ConnectManager();
    }

    public static ConnectManager shared() {
        return SingletonInstance.INSTANCE;
    }

    private ConnectManager() {
        // The client is taken once from the application object and reused by every scan
        // subscription.
        client = AppApplication.getRxBleClient();
    }


    /**
     * type 1 sets isBackGroup true; any other value sets it false.
     */
    public void setAppBackGroup(int type) {
        if(!isOpenBackGroup){
            return;
        }
        if (type == 1) {
            isBackGroup = true;
        } else {
            isBackGroup = false;
        }
    }


    public void startConnectDevices() {
        if(!isOpenBackGroup){
            return;
        }
        // Starts only when no Worker exists, so repeated calls while running are ignored.
        if (mWorker == null) {
            // A new composite is needed because stopConnectDevices disposes the old one, and a
            // disposed CompositeDisposable disposes anything added to it afterwards.
            compositeDisposable = new CompositeDisposable();
            mWorker = new Worker();
            mWorker.setRunning(true);
            mWorker.start();
            scanDevices();
            // Starts the 10-second window that currentDeviceConnect measures.
            startTime = System.currentTimeMillis();
        }
    }

    public void stopConnectDevices() {
        if(!isOpenBackGroup){
            return;
        }
        if (mWorker != null) {
            // The Worker sees mRunning false after its current sleep and leaves its loop; clearing
            // mWorker lets a later startConnectDevices create a new thread.
            mWorker.setRunning(false);
            mWorker = null;
        }
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        // Dropping the four pending codes keeps attempts queued before the stop from running after
        // it.
        if(handler!=null){
            handler.removeMessages(CONNECT_NEXT_DEVICE);
            handler.removeMessages(CONNECT_CHAT_NEXT_DEVICE);
            handler.removeMessages(CONNECT_BLE_DEVICE);
            handler.removeMessages(CONNECT_CHAT_BLE_DEVICE);
        }
    }

    /**
     * Removes every cached entry whose id equals deviceData's id by copying the others into
     * tempList and refilling mCacheDevice in place, so order is kept. An empty cache returns at
     * once.
     */
    public void deleteDeviceCache(DeviceData deviceData){
        if(!isOpenBackGroup){
            return;
        }
        if(mCacheDevice==null||mCacheDevice.isEmpty()){
            return;
        }
        List<DeviceData>tempList = new ArrayList<>();
        for(DeviceData data:mCacheDevice){
            if(!TextUtils.equals(data.getDeviceId(),deviceData.getDeviceId())){
                tempList.add(data);
            }
        }
       mCacheDevice.clear();
       mCacheDevice.addAll(tempList);
    }


    /**
     * Turns each message code into at most one connection request. While the search screen is
     * showing, every message is dropped without changing any pick.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (AppApplication.isSearchActivity()) {
                return false;
            }
            if(msg.what==CONNECT_NEXT_DEVICE) {
                // Non-BLE path: the pick is the first cached non-BLE device that is neither the
                // last-used one nor reported connected. A request goes out only if DeviceManager
                // lists it and BleUtil's connected classic list contains its id; the timestamp is
                // stamped just before.
                mCurrentDevice=selectConnectDevice();
                LogUtils.iTag(TAG, "重新连接设备 0：" + (mCurrentDevice!=null));
                if (mCurrentDevice != null) {
                    LogUtils.iTag(TAG, "重新连接设备 1：" + mCurrentDevice.getDeviceId());
                    DeviceData device = isConnectedDevices(mCurrentDevice.getDeviceId());
                    LogUtils.iTag(TAG, "重新连接设备 2：" + (device != null));
                    if (device != null && BleUtil.getConnectedBtDevice().contains(mCurrentDevice.getDeviceId())) {
                        LogUtils.iTag(TAG, "重新连接设备：开始连接");
                        mCurrentDevice.setLastConnectTimeNew(System.currentTimeMillis());
                        BluetoothInteractiveManager.shared().connectDevice(mCurrentDevice);
                    }
                }
            }else if(msg.what==CONNECT_BLE_DEVICE){
                // BLE path: the pick is the first cached BLE device that is not the last-used one
                // and not reported connected; a null pick leaves mCurrentBleDevice null so the
                // next tick posts again.
                mCurrentBleDevice=selectBleConnectDevice();
                if(mCurrentBleDevice!=null&&isBleDevice(mCurrentBleDevice)){
                    long currentTime = System.currentTimeMillis();
                    long durationTime = currentTime-mCurrentBleDevice.getLastConnectTimeNew();
                    LogUtils.iTag(TAG,"ble设备连接设备："+mCurrentBleDevice.getDeviceId()+"  duration:"+durationTime);
                    mCurrentBleDevice.noScan=false;
                    // Spaces attempts on the same device at least 5 s apart. Example: stamped at
                    // 100000 ms, a message at 101000 gives 1000 and is skipped; one at 105500
                    // gives 5500 and proceeds. A fresh pick has its stamp reset to 0 by the
                    // selector, so it passes at once.
                    if(durationTime>5_000){
                        mCurrentBleDevice.setLastConnectTimeNew(System.currentTimeMillis());
                        DeviceData device = isConnectedDevices(mCurrentBleDevice.getDeviceId());
                        if (device != null) {
                            if (mCurrentBleDevice.isBtn()||mCurrentBleDevice.isBreaker()) {
                                // noScan is cleared for every pick above and set only here, right
                                // before the connect request.
                                mCurrentBleDevice.noScan=true;
                                BluetoothInteractiveManager.shared().connectDevice(mCurrentBleDevice);
                            } else {
                                BluetoothInteractiveManager.shared().closeConnection(mCurrentBleDevice);
                                BluetoothInteractiveManager.shared().connectDevice(mCurrentBleDevice);
                            }
                        }
                    }
                }
            }else if (msg.what == CONNECT_CHAT_NEXT_DEVICE) {
                // Chat variant of the non-BLE path: the last-used device is not excluded, and the
                // pick is dropped early unless BleUtil reports its classic connection. The
                // timestamp is set before the DeviceManager check, so connectChatDevice's 5-second
                // wait starts even if no request is sent.
                mCurrentDevice = selectChatConnectDevice();
                if (mCurrentDevice != null) {
                    DeviceData device = BleUtil.getConnectedBtDevice().contains(mCurrentDevice.getDeviceId()) ? mCurrentDevice : null;
                    if (device == null) {
                        return false;
                    }
                    LogUtils.iTag(TAG, "连接设备：" + mCurrentDevice.getDeviceId());
                    mCurrentDevice.setLastConnectTimeNew(System.currentTimeMillis());
                    DeviceData data = isConnectedDevices(mCurrentDevice.getDeviceId());
                    if (data != null) {
                        BluetoothInteractiveManager.shared().connectDevice(mCurrentDevice);
                    }
                }

            }else if(msg.what==CONNECT_CHAT_BLE_DEVICE){
                // Chat variant of the BLE path: same pick rules minus the last-used exclusion and
                // the same 5-second spacing, but the existing connection is always closed before
                // reconnecting.
                mCurrentBleDevice=selectChatBleConnectDevice();
                if(mCurrentBleDevice!=null&&isBleDevice(mCurrentBleDevice)){
                    long currentTime = System.currentTimeMillis();
                    long durationTime = currentTime-mCurrentBleDevice.getLastConnectTimeNew();
                    LogUtils.iTag(TAG,"ble设备连接设备："+mCurrentBleDevice.getDeviceId()+"  duration:"+durationTime);
                    mCurrentBleDevice.noScan=false;
                    if(durationTime>5_000){
                        mCurrentBleDevice.setLastConnectTimeNew(System.currentTimeMillis());
                        DeviceData device = isConnectedDevices(mCurrentBleDevice.getDeviceId());
                        if (device != null) {
                            BluetoothInteractiveManager.shared().closeConnection(mCurrentBleDevice);
                            BluetoothInteractiveManager.shared().connectDevice(mCurrentBleDevice);
                        }
                    }
                }
            }

            return false;
        }
    });
    /**
     * Subscribes to a filtered BLE scan that feeds mCacheDevice. With Bluetooth off it returns
     * without subscribing.
     */
    private void scanDevices() {
        if (!BleManager.getInstance().isBlueEnable()) {
            return;
        }
        isStopScan = false;
        compositeDisposable.add(client.scanBleDevices(BleScanConfig.getBleScanSettings(), BleScanConfig.getBleScanAntManName(), BleScanConfig.getBleScanBinManName(), BleScanConfig.getBleScanBtnManName(), BleScanConfig.getBleScanDFUManName(), BleScanConfig.getBleScanRunnerManName())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BleManufactureDataTool manufactureDataTool = BleManufactureDataTool.build(result);
                    // A result is kept only when its display MAC is non-empty, its pid is an
                    // accepted type, it is not cached yet, and DeviceManager lists it; the
                    // DeviceManager entry, not a new object, is what gets cached.
                    if (!TextUtils.isEmpty(manufactureDataTool.getDisplayMacAddress()) && isDevice(manufactureDataTool) && !isExistDevice(manufactureDataTool.getDisplayMacAddress())) {
                        DeviceData device = isConnectedDevices(manufactureDataTool.getDisplayMacAddress());
                        if (device != null) {
                            LogUtils.iTag(TAG, "后台搜索设备：扫描到设备：" + device.getDeviceId());
                            mCacheDevice.add(device);
                        }
                    }

                }));
    }

    /**
     * Accepts pids of BREAKER, BREAKER_PRO, RUNNER, ANTMAN and BTN; any other pid is ignored by
     * the scan.
     */
    private boolean isDevice(BleManufactureDataTool tool) {
        return tool.getPid() == BluetoothBudsType.BREAKER.getId() || tool.getPid() == BluetoothBudsType.BREAKER_PRO.getId() || tool.getPid() == BluetoothBudsType.RUNNER.getId() || tool.getPid() == BluetoothBudsType.ANTMAN.getId() || tool.getPid() == BluetoothBudsType.BTN.getId();
    }

    /**
     * Breaker and BTN devices go through the BLE path; every other cached device goes through the
     * non-BLE path.
     */
    private boolean isBleDevice(DeviceData deviceData){
        return deviceData.isBreaker()||deviceData.isBtn();
    }

    /**
     * Returns the DeviceManager connected-devices entry whose id equals macAddress, or null when
     * the list is null, empty or has no match. Used as the gate that a device is known before it
     * is cached or connected.
     */
    private DeviceData isConnectedDevices(String macAddress) {
        List<DeviceData> list = DeviceManager.shared().getConnectedDevices();
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (DeviceData device : list) {
            if (TextUtils.equals(macAddress, device.getDeviceId())) {
                return device;
            }
        }
        return null;
    }

    /**
     * Returns the first cached device that is not the last-used id, not a BLE kind, and not
     * reported connected in the communication map; null when none qualifies. The log lines only
     * trace that state check.
     */
    private DeviceData selectConnectDevice() {
        String lastConnectDeviceAddress = SpUtls.get("KEY_LAST_DEVICE_ID");
        for (DeviceData device : mCacheDevice) {
            if(TextUtils.equals(device.getDeviceId(),lastConnectDeviceAddress)){
                continue;
            }
            if(isBleDevice(device)){
                continue;
            }
            BluetoothCommunication communication = BluetoothInteractiveManager.shared()._communicationMap.get(device.getDeviceId());
            LogUtils.iTag(TAG,"重新连接设备 ："+"判断连接状态:"+(communication==null));
            if(communication!=null){
                LogUtils.iTag(TAG,"重新连接设备 ："+"判断连接状态:"+(communication.mConnectionStateHolder==null));
                if(communication.mConnectionStateHolder!=null){
                    LogUtils.iTag(TAG,"重新连接设备 ："+"判断连接状态:"+(communication.mConnectionStateHolder.isConnected()));
                }
            }
            if (communication != null && communication.mConnectionStateHolder != null && communication.mConnectionStateHolder.isConnected()) {
                continue;
            }
            LogUtils.iTag(TAG,"重新连接设备 ："+"非连接中");
            return device;
        }
        return null;
    }

    /**
     * Same walk as selectConnectDevice but without skipping the last-used device.
     */
    private DeviceData selectChatConnectDevice() {
        for (DeviceData device : mCacheDevice) {
            if(isBleDevice(device)){
                continue;
            }
            BluetoothCommunication communication = BluetoothInteractiveManager.shared()._communicationMap.get(device.getDeviceId());
            if (communication != null && communication.mConnectionStateHolder != null && communication.mConnectionStateHolder.isConnected()) {
                continue;
            }
            return device;
        }
        return null;
    }

    /**
     * Same walk for BLE kinds, skipping the last-used device. The returned device has
     * lastConnectTimeNew reset to 0 unless it is the same device as the previous pick, so a new
     * pick passes the handler's 5-second check immediately while repeated picks of one device stay
     * spaced.
     */
    private DeviceData selectBleConnectDevice() {
        String lastConnectDeviceAddress = SpUtls.get("KEY_LAST_DEVICE_ID");
        for (DeviceData device : mCacheDevice) {
            if(TextUtils.equals(device.getDeviceId(),lastConnectDeviceAddress)){
                continue;
            }
            if(!isBleDevice(device)){
                continue;
            }
            BluetoothCommunication communication = BluetoothInteractiveManager.shared()._communicationMap.get(device.getDeviceId());
            if (communication != null && communication.mConnectionStateHolder != null && communication.mConnectionStateHolder.isConnected()) {
                continue;
            }
            if (communication != null && communication.mConnectionStateHolder != null) {
                LogUtils.iTag(TAG,"ble设备连接设备："+"mCurrentConnectionState:"+communication.mConnectionStateHolder.mCurrentConnectionState);
            }
            // mCurrentBleDevice still holds the previous pick here, because the handler assigns
            // the return value only after this method returns.
            if(mCurrentBleDevice!=null){
                if(!TextUtils.equals(mCurrentBleDevice.getDeviceId(),device.getDeviceId())){
                    device.setLastConnectTimeNew(0);
                }
            }else{
                device.setLastConnectTimeNew(0);
            }
            return device;
        }
        return null;
    }

    /**
     * Chat variant of selectBleConnectDevice: same reset of the timestamp, but the last-used
     * device is not skipped.
     */
    private DeviceData selectChatBleConnectDevice() {
        for (DeviceData device : mCacheDevice) {
            if(!isBleDevice(device)){
                continue;
            }
            BluetoothCommunication communication = BluetoothInteractiveManager.shared()._communicationMap.get(device.getDeviceId());
            if (communication != null && communication.mConnectionStateHolder != null && communication.mConnectionStateHolder.isConnected()) {
                continue;
            }
            if (communication != null && communication.mConnectionStateHolder != null) {
                LogUtils.iTag(TAG,"ble设备连接设备："+"mCurrentConnectionState:"+communication.mConnectionStateHolder.mCurrentConnectionState);
            }
            if(mCurrentBleDevice!=null){
                if(!TextUtils.equals(mCurrentBleDevice.getDeviceId(),device.getDeviceId())){
                    device.setLastConnectTimeNew(0);
                }
            }else{
                device.setLastConnectTimeNew(0);
            }
            return device;
        }
        return null;
    }

    /**
     * Linear search of the cache by device id.
     */
    private boolean isExistDevice(String macAddress) {
        for (DeviceData device : mCacheDevice) {
            if (TextUtils.equals(device.getDeviceId(), macAddress)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gate for connectIndexDevice, parsed as (elapsed <= 10000 or last-used device cached) ?
     * connected : true. Example: 4 s after start with the last-used device not connected gives
     * false, so the tick does nothing; 12 s after start with it not cached gives true regardless
     * of its state.
     */
    private boolean currentDeviceConnect(){
        String lastConnectDeviceAddress = SpUtls.get("KEY_LAST_DEVICE_ID");
        BluetoothCommunication communication = BluetoothInteractiveManager.shared()._communicationMap.get(lastConnectDeviceAddress);
        boolean connect=communication != null && communication.mConnectionStateHolder != null && communication.mConnectionStateHolder.isConnected();
        long time = System.currentTimeMillis()-startTime;
        boolean isExist = isExistDevice(lastConnectDeviceAddress);
        return time<=MAX_CURRENT_CONNECT_TIME||isExist?connect:true;
    }

    /**
     * Only logs cached devices that the communication map reports connected; no state changes.
     */
    private void checkDeviceConnect(){
        for(DeviceData data:mCacheDevice){
            BluetoothCommunication communication = BluetoothInteractiveManager.shared()._communicationMap.get(data.getDeviceId());
            if(communication!=null&&communication.mConnectionStateHolder!=null&&communication.mConnectionStateHolder.isConnected()){
                LogUtils.iTag(TAG,"当前连接设备:"+"已连接设备："+data.getDeviceId());
            }
        }
    }
    /**
     * Polling thread that drives the loop; each pass runs one tick, then sleeps duration
     * milliseconds (1000 unless setDuration changes it).
     */
    private class Worker extends Thread {
        /**
         * volatile so setRunning(false) from another thread is seen by the loop without other
         * synchronization.
         */
        private volatile boolean mRunning;
        private long duration = 1_000;

        public void setDuration(long duration) {
            this.duration = duration;
        }


        public void setRunning(boolean running) {
            mRunning = running;
        }

        @Override
        public void run() {
            super.run();
            while (mRunning) {
                try {
                    // While the search screen is shown the scan is disposed once; when it closes
                    // the scan is restarted once, then the connect tick runs.
                    if (AppApplication.isSearchActivity()) {
                        if (!isStopScan) {
                            isStopScan = true;
                            LogUtils.iTag(TAG, "后台搜索设备：关闭：" + "isStopScan:" + isStopScan);
                            if (!compositeDisposable.isDisposed()) {
                                compositeDisposable.dispose();
                            }
                        }
                    } else {
                        if (isStopScan) {
                            isStopScan = false;
                            LogUtils.iTag(TAG, "后台搜索设备：开启:" + "isStopScan:" + isStopScan);
                            scanDevices();
                        }
                        // Chat mode applies in a chat room or when the main position is 1 or 2;
                        // otherwise the normal tick runs.
                        if(ZegoAudioRoomManager.isChatRoom()|| MMKVKits.getMainPos()==1||MMKVKits.getMainPos()==2){
                            connectChatDevice();
                        }else {
                            connectIndexDevice();
                        }
                    }
                    // An interrupt only cuts the sleep short; the loop continues while mRunning is
                    // true.
                    Thread.sleep(duration);
                } catch (InterruptedException e) {
                }
            }
        }
    }
    /**
     * Normal-mode tick. CONNECT_NEXT_DEVICE is posted when there is no current pick, or when the
     * current pick is not the last-used device and is already connected, so the handler advances;
     * while that pick is still unconnected nothing is posted. The BLE half follows the same rule
     * with CONNECT_BLE_DEVICE.
     */
    public void connectIndexDevice(){
        if(mCacheDevice.isEmpty()){
            return;
          }
        //当前连接设备
        if(!currentDeviceConnect()){
            return;
        }
        // Reached only when currentDeviceConnect allows it, that is, once the last-used device is
        // connected or the 10-second window has passed without it being cached.
        checkDeviceConnect();
        if(mCurrentDevice!=null) {
            String lastConnectDeviceAddress = SpUtls.get("KEY_LAST_DEVICE_ID");
            if(!TextUtils.equals(mCurrentDevice.getDeviceId(),lastConnectDeviceAddress)){
                LogUtils.iTag(TAG, "当前连接设备:" + "正在连接设备：" + mCurrentDevice.getDeviceId());
                BluetoothCommunication communication = BluetoothInteractiveManager.shared()._communicationMap.get(mCurrentDevice.getDeviceId());
                if(communication!=null&&communication.mConnectionStateHolder!=null&&communication.mConnectionStateHolder.isConnected()){
                    if (handler != null) {
                        handler.sendEmptyMessage(CONNECT_NEXT_DEVICE);
                    }
                }
            }
        }else{
            if (handler != null) {
                handler.sendEmptyMessage(CONNECT_NEXT_DEVICE);
            }
        }

        //ble设备
        if(mCurrentBleDevice!=null){
            String lastConnectDeviceAddress = SpUtls.get("KEY_LAST_DEVICE_ID");
            if(!TextUtils.equals(mCurrentBleDevice.getDeviceId(),lastConnectDeviceAddress)){
                LogUtils.iTag(TAG, "当前连接设备:" + "ble设备正在连接设备：" + mCurrentBleDevice.getDeviceId());
                BluetoothCommunication communication = BluetoothInteractiveManager.shared()._communicationMap.get(mCurrentBleDevice.getDeviceId());
                if(communication!=null&&communication.mConnectionStateHolder!=null&&communication.mConnectionStateHolder.isConnected()){
                    if (handler != null) {
                        handler.sendEmptyMessage(CONNECT_BLE_DEVICE);
                    }
                }
            }
        }else{
            if (handler != null) {
                handler.sendEmptyMessage(CONNECT_BLE_DEVICE);
            }
        }
    }
    /**
     * Chat-mode tick: no currentDeviceConnect gate and no last-used check. Besides advancing once
     * a pick is connected, it reposts when the pick is still unconnected and more than 5 s have
     * passed since its timestamp; for example, stamped at t and unconnected at t+6 s, it posts
     * again and the handler may pick the same device if it is still first in the cache.
     */
    public void connectChatDevice() {
        if(mCacheDevice.isEmpty()){
            return;
        }
        checkDeviceConnect();
        if(mCurrentDevice!=null){
            LogUtils.iTag(TAG, "当前连接设备:" + "聊天后台:设备正在连接设备：" + mCurrentDevice.getDeviceId());
            BluetoothCommunication communication = BluetoothInteractiveManager.shared()._communicationMap.get(mCurrentDevice.getDeviceId());
            if(communication!=null&&communication.mConnectionStateHolder!=null&&communication.mConnectionStateHolder.isConnected()){
                if (handler != null) {
                    handler.sendEmptyMessage(CONNECT_CHAT_NEXT_DEVICE);
                }
            }else{
                // This local startTime shadows the field; it is the pick's last attempt time, not
                // the loop start.
                long startTime = mCurrentDevice.getLastConnectTimeNew();
                if(System.currentTimeMillis()-startTime>5_000){
                    if (handler != null) {
                        handler.sendEmptyMessage(CONNECT_CHAT_NEXT_DEVICE);
                    }
                }
            }
        }else{
            if (handler != null) {
                handler.sendEmptyMessage(CONNECT_CHAT_NEXT_DEVICE);
            }
        }
        //ble设备
        if(mCurrentBleDevice!=null){
            BluetoothCommunication communication = BluetoothInteractiveManager.shared()._communicationMap.get(mCurrentBleDevice.getDeviceId());
            LogUtils.iTag(TAG, "当前连接设备:" + "聊天后台:ble设备正在连接设备：" + mCurrentBleDevice.getDeviceId());
            if(communication!=null&&communication.mConnectionStateHolder!=null&&communication.mConnectionStateHolder.isConnected()){
                if (handler != null) {
                    handler.sendEmptyMessage(CONNECT_CHAT_BLE_DEVICE);
                }
            }else{
                long startTime = mCurrentBleDevice.getLastConnectTimeNew();
                if(System.currentTimeMillis()-startTime>5_000){
                    if (handler != null) {
                        handler.sendEmptyMessage(CONNECT_CHAT_BLE_DEVICE);
                    }
                }
            }
        }else{
            if (handler != null) {
                handler.sendEmptyMessage(CONNECT_CHAT_BLE_DEVICE);
            }
        }
    }

    /**
     * External pause or resume of the scan with the same once-per-change rule as the Worker:
     * disposing when stopping, calling scanDevices when resuming.
     */
    public void startOrStopScan(boolean stop){
        if(!isOpenBackGroup){
            return;
        }
        if(stop){
            if(!isStopScan){
                isStopScan=true;
                LogUtils.iTag(TAG,"后台搜索设备：关闭："+"isStopScan:"+isStopScan);
                if (!compositeDisposable.isDisposed()) {
                    compositeDisposable.dispose();
                }
            }
        }else{
            if(isStopScan){
                isStopScan=false;
                LogUtils.iTag(TAG, "后台搜索设备：开启:" + "isStopScan:" + isStopScan);
                scanDevices();
            }
        }
    }

}
