/*
 * Keeps one process-wide record of the current earphone device and, per device id, lazily creates
 * and caches a connection state holder, a communication link, a command manager and an OTA
 * interactive in concurrent maps. The current device data picks which cached objects the scan,
 * connect, command, OTA and query calls use, so it must be configured or restored first. A scan
 * that succeeds fills the device's system data, emits on the scan-success subject, builds the
 * command and OTA managers and then connects, while connectDevice can skip scanning for SPP or
 * flagged devices. init supplies the application from which the BLE client and classic Bluetooth
 * manager are fetched whenever a link is created.
 */
package com.belvenor.oladanceearphone.bluetooth.manager;

import android.text.TextUtils;

import cn.wandersnail.bluetooth.BTManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.BluetoothPermissionState;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicCommand;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDataParsable;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;
import com.belvenor.oladanceearphone.bluetooth.entity.BluetoothBudsType;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.handler.BleConnectionStatus;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.ui.ota.OtaDataPacket;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.polidea.rxandroidble3.RxBleClient;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 蓝牙信息单例管理器
 */
public class BluetoothInteractiveManager {
    private final static String TAG = "BluetoothInteractiveMGR";

    // 蓝牙广播管理
    private final BleScanManager mBleScanManager;

    /**
     * Set by init and null before it; passed to the AppApplication getters each time a link is
     * created.
     */
    private AppApplication mApplication;

    /**
     * The current device; the current-object helpers resolve their per-device instances from it,
     * so they need it non-null. It stays null until configured, updated, or restored by
     * getDeviceData.
     */
    protected DeviceData mDeviceData;

    /**
     * Key of the holder used while no device id is known, such as the first scan for a new device.
     */
    private static final String TEMP_CONNECTION_STATE_HOLDER_KEY =
            "TEMP_CONNECTION_STATE_HOLDER_KEY";

    /**
     * Holders keyed by the system data's device id plus the temp key; entries are added lazily and
     * never removed here.
     */
    private final Map<String, BluetoothConnectionStateHolder> _connectionStateHolderMap =
            new ConcurrentHashMap<>();
    /**
     * Command managers keyed by device id; _commandManagerReset swaps an entry for a fresh one.
     */
    private final Map<String, BluetoothCommandManager> _commandMgrMap = new ConcurrentHashMap<>();
    private final BluetoothOtaManager mOtaManager;
    /**
     * OTA interactives keyed by device id; every entry is created as the SPP implementation.
     */
    private final Map<String, AbsOtaInteractive> _otaInteractiveMap = new ConcurrentHashMap<>();

    /**
     * Emits true each time a scan started by startScanAndConnectDevice succeeds, just before
     * connecting.
     */
    private PublishSubject<Boolean> _scanDeviceSuccessSubject;

    /**
     * The temp holder is seeded here so _tempConnectionStateHolder never returns null.
     */
    private BluetoothInteractiveManager() {
        mBleScanManager = BleScanManager.shared();

        mOtaManager = BluetoothOtaManager.shared();

        _scanDeviceSuccessSubject = PublishSubject.create();

        _connectionStateHolderMap.put(
                TEMP_CONNECTION_STATE_HOLDER_KEY,
                BluetoothConnectionStateHolder.create(TEMP_CONNECTION_STATE_HOLDER_KEY));
    }

    public static BluetoothInteractiveManager shared() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Holder-class idiom: the instance is built on first use of shared(), and class loading makes
     * that thread-safe.
     */
    private static class SingletonInstance {
        private static final BluetoothInteractiveManager INSTANCE =
                new BluetoothInteractiveManager();
    }

    /**
     * Falls back in order: the field, DeviceManager's current device, then the JSON stored under
     * KEY_CURRENT_DEV by configureConnectExistDevice. Restored data is pushed back into
     * DeviceManager so both agree. Returns null when all three are empty.
     */
    public final DeviceData getDeviceData() {
        if (mDeviceData == null) {
            mDeviceData = DeviceManager.shared().getCurrentDeviceData();
        }
        if (mDeviceData == null) {  //从sp里面恢复当前设备数据
            String json = SpUtls.get("KEY_CURRENT_DEV");
            if (!TextUtils.isEmpty(json)){
                mDeviceData = GsonUtils.fromJson( json,DeviceData.class);

                DeviceManager.shared().setCurrentDeviceData(mDeviceData);
            }
        }

        return mDeviceData;
    }
    /**
     * Reads the field only, without the restore done by getDeviceData; with no device or an empty
     * id the type is UNKNOWN.
     */
    public BluetoothBudsType deviceType(){
        if(mDeviceData == null || StringUtils.isEmpty(mDeviceData.getDeviceId()))
            return BluetoothBudsType.UNKNOWN;
        return mDeviceData.getModelType();
    }

    /**
     * Returns false rather than true when no device or id is present, the same guard the other
     * model checks use.
     */
    public boolean isUnknownDevice(){
        if(mDeviceData == null || StringUtils.isEmpty(mDeviceData.getDeviceId()))
            return false;
        return mDeviceData.isUnknownDevice();
    }

    public boolean isMinus(){
        if(mDeviceData == null || StringUtils.isEmpty(mDeviceData.getDeviceId()))
            return false;
        return mDeviceData.isMinus();
    }

    public boolean isBreaker(){
        if(mDeviceData == null || StringUtils.isEmpty(mDeviceData.getDeviceId()))
            return false;
        return mDeviceData.isBreaker();
    }

    public boolean isPeashooter(){
        if(mDeviceData == null || StringUtils.isEmpty(mDeviceData.getDeviceId()))
            return false;
        return mDeviceData.isPeashooter();
    }

    public boolean isBreakerPro(){
        if(mDeviceData == null || StringUtils.isEmpty(mDeviceData.getDeviceId()))
            return false;
        return mDeviceData.isBreakerPro();
    }
    public boolean isRunner(){
        if(mDeviceData == null || StringUtils.isEmpty(mDeviceData.getDeviceId()))
            return false;
        return mDeviceData.isRunner();
    }
    /**
     * The guard is repeated here and again inside isBreaker and isBreakerPro, so the outcome
     * equals their OR.
     */
    public boolean isBreakerOrBreakerPro(){
        if(mDeviceData == null || StringUtils.isEmpty(mDeviceData.getDeviceId()))
            return false;

        return isBreaker()||isBreakerPro();
    }

    /**
     * Reads the field directly with no guard, so a device must be configured before calling.
     */
    public String getDeviceName(){
       return mDeviceData.getDeviceName();
    }

    /**
     * 配置为连接新设备
     */
    public final void configureConnectNewDevice() {
        // A fresh device with empty system data becomes the scan target; clearing DeviceManager's
        // current device keeps it from pointing at the previous one.
        mDeviceData = new DeviceData();
        mDeviceData.setSystemData(new BleSystemData());

        DeviceManager.shared().setCurrentDeviceData(null);
    }

    /**
     * 配置为连接指定设备
     */
    public final void configureConnectExistDevice(
            DeviceData deviceData) {
        // The JSON saved below is what getDeviceData restores after the field and DeviceManager
        // are both empty.
        Utils.LogE("配置将要连接【指定设备】...");
        // 切换设备数据
        mDeviceData = deviceData;
        // 更新最后使用的蓝牙设备
        DeviceManager.shared().setCurrentDeviceData(deviceData);
        //保持当前设置到SP里
        SpUtls.put("KEY_CURRENT_DEV",GsonUtils.toJson(deviceData));

    }

    /**
     * 连接成功更新 设备信息
     */
    public final void updateBudsDeviceInfoAfterConnected(BleDeviceInfo bleDeviceInfo, boolean updateCache) {
        // 更新当前已连接的蓝牙设备
        mDeviceData.setDeviceInfo(bleDeviceInfo);
        // Requires a current device. The timestamp is set before sharing, so the link and
        // DeviceManager receive the same updated object.
        mDeviceData.updateLastConnectTime();
        Utils.LogE("把从耳机获取的设备信息更新到本地：" + GsonUtils.toJson(mDeviceData));

        _shareDeviceDataWithCommunication();

        DeviceManager.shared().updateConnectedDevice(mDeviceData);
    }

    /**
     * The communication for this id is pointed at the same object, so it sees the new device info.
     * The object takes the link's system data first: a BLE link keeps the address, service and
     * characteristics it found on connect there, and writes without them reach nothing.
     */
    private void _shareDeviceDataWithCommunication() {
        BluetoothCommunication communication =
                _communicationMap.get(mDeviceData.getDeviceId());
        // Without a link for this id, the device data keeps its own system data.
        if (communication != null) {
            mDeviceData.setSystemData(communication.getBleSystemData());
            communication.mDeviceData = mDeviceData;
        }
    }

    /**
     * 更新设备信息
     */
    public void updateDev(DeviceData deviceData) {
        // Replaces the current device outright, then shares it with its link and DeviceManager as
        // updateBudsDeviceInfoAfterConnected does.
        mDeviceData = deviceData;
        mDeviceData.updateLastConnectTime();

        _shareDeviceDataWithCommunication();

        DeviceManager.shared().updateConnectedDevice(mDeviceData);
    }

    /**
     * Updates only the device data held by the link whose id matches bleDeviceInfo.id; nothing
     * happens when no such link or data exists. The current device sees the change only when it is
     * the same object, which _shareDeviceDataWithCommunication arranges.
     */
    public void updateDev(BleDeviceInfo bleDeviceInfo) {
        BluetoothCommunication communication =
                _communicationMap.get(bleDeviceInfo.id);
        if (communication != null && communication.mDeviceData != null)
            communication.mDeviceData.setDeviceInfo(bleDeviceInfo);
    }

    private RxBleClient _rxBleClient() {
        return AppApplication.getRxBleClient(mApplication);
    }

    private BTManager _bTManager() {
        return AppApplication.getBTManager(mApplication);
    }

    /**
     * 初始化
     *
     * @param application 全局上下文
     */
    public final void init(AppApplication application) {
        // The scan manager is initialised before the application is stored.
        mBleScanManager.init(application);

        mApplication = application;
    }

    /**
     * 检查蓝牙状态
     */
    public final void checkBluetoothState() {
    }

    /**
     * 获取最近的状态机
     */
    public BluetoothConnectionStateHolder
    _currentConnectionStateHolder() {
        // 先从【当前使用设备】中获取状态机
        if (mDeviceData == null) return _tempConnectionStateHolder();
        // Keyed by the system data's id, not by the device's own id, so a device whose system data
        // has no id yet still gets the temp holder.
        return _connectionStateHolder(mDeviceData.getSystemData());
    }

    /**
     * 临时状态机用来处理用户最初的广播扫描动作
     * 当用户连接上设备的时候，状态机为实际设备状态机，此时如果再次进行扫描，则会重新获取临时状态机
     *
     * @return 【临时状态机】
     */
    private BluetoothConnectionStateHolder _tempConnectionStateHolder() {
        return _connectionStateHolderMap.get(TEMP_CONNECTION_STATE_HOLDER_KEY);
    }

    /**
     * 获取确定的状态机
     *
     * @param systemData 数据
     * @return 状态机
     */
    private BluetoothConnectionStateHolder _connectionStateHolder(
            BleSystemData systemData) {
        // Example: for a new device the system data id is empty, so scanning states go to the temp
        // holder; once a scan stores system data with an id, the next lookup creates and caches a
        // holder for that id.
        String deviceId = systemData.getDeviceId();

        if (StringUtils.isEmpty(deviceId)) {
            return _tempConnectionStateHolder();
        }

        BluetoothConnectionStateHolder target =
                _connectionStateHolderMap.get(deviceId);

        if (target == null) {
            target = BluetoothConnectionStateHolder.create(deviceId);

            _connectionStateHolderMap.put(deviceId, target);
        }

        return target;
    }


    /**
     * Links keyed by device id; public so callers such as isConnectBtn read it through shared().
     */
    public final Map<String, BluetoothCommunication> _communicationMap = new ConcurrentHashMap<>();

    /**
     * 当前正在使用的交互框架
     */
    private BluetoothCommunication _currentCommunication() {
        return _communication(mDeviceData);
    }

    /**
     * 蓝牙交互对象总管【单例】
     */
    private BluetoothCommunication _communication(DeviceData deviceData) {
        // A link is created once per id: BLE for breaker or button models, SPP for the rest. The
        // link type stays fixed afterwards even if the model of that id changes. This map is keyed
        // by the device id, while holders use the system data's id.
        String deviceId = deviceData.getDeviceId();

        BluetoothCommunication communication =
                _communicationMap.get(deviceId);
        if (communication == null) {

            if (deviceData.isBreaker() || deviceData.isBtn()) {
                Utils.LogE("ble 连接");
                communication = BleBluetoothCommunication
                        .create(_rxBleClient(), deviceData);

            } else {
                Utils.LogE("spp 连接");

                communication = SppBluetoothCommunication
                        .create(_bTManager(), deviceData);
            }
            _communicationMap.put(deviceId, communication);
        }

        return communication;
    }

    /**
     * 正在使用的指令管理器
     */
    private BluetoothCommandManager _currentCommandManager() {
        return _commandManager(mDeviceData);
    }

    /**
     * 指定的指令管理器【单例】
     */
    private BluetoothCommandManager _commandManager(DeviceData deviceData) {
        // A new manager gets the holder matching the system data at creation time. Later calls
        // reuse the cached manager, so only _commandManagerReset pairs the device with a newer
        // holder.
        String deviceId = deviceData.getDeviceId();

        BluetoothCommandManager commandManager =
                _commandMgrMap.get(deviceId);
        if (commandManager == null) {

            BluetoothCommunication bluetoothCommunication =
                    _communication(deviceData);

            // 创建指令管理器
            commandManager = BluetoothCommandManager.create(
                    _connectionStateHolder(
                            deviceData.getSystemData()),
                    bluetoothCommunication);

            _commandMgrMap.put(deviceId, commandManager);
        }

        return commandManager;

    }

    /**
     * 重建指定设备的指令管理器
     */
    private BluetoothCommandManager _commandManagerReset(DeviceData deviceData) {
        // Always builds a new manager from the current holder and the cached link; the link itself
        // is reused, not rebuilt.
        String deviceId = deviceData.getDeviceId();

        BluetoothCommandManager commandManager =    _commandMgrMap.get(deviceId);
        if (commandManager != null) {
            _commandMgrMap.remove(deviceId);
        }

        BluetoothCommunication bluetoothCommunication =
                _communication(deviceData);

        // 创建指令管理器
        commandManager = BluetoothCommandManager.create(
                _connectionStateHolder(
                        deviceData.getSystemData()),
                bluetoothCommunication);

        _commandMgrMap.put(deviceId, commandManager);

        return commandManager;
    }

    /**
     * 当前正在使用的 ota 管理器
     *
     * @return 管理器
     */
    private AbsOtaInteractive _currentOtaInteractive() {
        return _otaInteractive(mDeviceData);
    }

    /**
     * The SPP implementation is used whatever the device model is.
     */
    private AbsOtaInteractive _otaInteractive(DeviceData deviceData) {
        String deviceId = deviceData.getDeviceId();

        AbsOtaInteractive otaInteractive =
                _otaInteractiveMap.get(deviceId);
        if (otaInteractive == null) {

            otaInteractive = new SppOtaBluetoothCommunication(_bTManager(), deviceData);

            _otaInteractiveMap.put(deviceId, otaInteractive);
        }

        return otaInteractive;
    }

    /**
     * Maps scan-manager callbacks onto the holder: start sets SCANNING and timeout sets
     * SCANNING_TIMEOUT. Success stores the found system data into the device and then runs
     * onSuccess.
     */
    private void scanBleDevices(
            DeviceData deviceData,
            BluetoothConnectionStateHolder connectionStateHolder,
            Action onSuccess) {
        XLog.tag(TAG).i("搜索数据:开始扫描设备...");
        mBleScanManager.startScanDevices(
                deviceData.getSystemData(),

                // 开始扫描回调
                () -> {
                    XLog.tag(TAG).i("搜索数据:扫描类型：%s",
                            deviceData.getModelType().getDesc());

                    connectionStateHolder.updateState(
                            BleConnectionStatus.SCANNING, true);
                },

                // 扫描超时回调
                () -> connectionStateHolder.updateState(
                            BleConnectionStatus.SCANNING_TIMEOUT, true),

                // 扫描成功回调
                systemData -> {
                    // Stored before onSuccess so the connect step sees the scanned address and
                    // resolves the per-device holder.
                    deviceData.setSystemData(systemData);
                    onSuccess.run();
                });
    }

    /**
     * 开始扫描设备
     */
    public final void startScanAndConnectDevice() {
        XLog.tag(TAG).i("【外部调用】开始扫描和连接设备...");
        // The holder is chosen before scanning, so a new device reports its scanning states
        // through the temp holder. Requires a current device.
        scanBleDevices(mDeviceData,
                _currentConnectionStateHolder(),
                this::readyToConnect);
    }

    public final void connectDevice(DeviceData deviceData) {
        // Returns early on null data or id; an empty id is not rejected. The command manager is
        // rebuilt before connecting so that commands use the holder resolved here.
        if (deviceData == null|| deviceData.getDeviceId()==null) return;

        XLog.tag(TAG).i("【外部调用】直接连接设备，不扫描...");
        BleSystemData systemData = deviceData.getSystemData();
        // 查找可用的交互框架
        BluetoothCommunication communication = _communication(deviceData);
        // 查找可用的状态机
        BluetoothConnectionStateHolder connectionStateHolder =
                _connectionStateHolder(systemData);

        _commandManagerReset(deviceData);


        // SPP links connect without scanning; BLE links scan first unless noScan is set.
        if (communication instanceof SppBluetoothCommunication) {
            XLog.tag(TAG).i("SPP类型的连接，可以直接连接设备");
            communication.connect(deviceData, connectionStateHolder);
        } else {

            if(deviceData.noScan){//直连设备不扫描的需要标志
                // The flag is consumed, so only this one call skips the scan and the next connect
                // scans again.
                deviceData.noScan = false;
                communication.connect(deviceData, connectionStateHolder);

            }else {

                XLog.tag(TAG).i("不是SPP类型的连接，不能直接连接设备，需要先扫描后才能连接");

                scanBleDevices(deviceData,
                        connectionStateHolder,
                        () -> communication.connect(deviceData,
                                connectionStateHolder));
            }
        }
    }

    private void readyToConnect() {
        // Emits before connecting so observers learn of the scan success first. The holder is
        // looked up after the scan stored system data, so it is the device-specific one.
        _scanDeviceSuccessSubject.onNext(true);

        // 切换管理器
        switchUseCommandAndOtaManager();

        _currentCommunication()
                .connect(mDeviceData, _currentConnectionStateHolder());
    }

    /**
     * 获取已连接的设备，includeCurrent 为 false 时排除当前设备
     */
    public final List<DeviceData> allConnectedDeviceData(
            boolean includeCurrent) {
        // Returns an empty list when there is no current device, even if other links are
        // connected. Only links reporting connected are added. Example: three links, where the
        // current one and one other are connected, give one entry with includeCurrent false and
        // two with true.
        List<DeviceData> allConnectedDeviceDataList
                = new ArrayList<>();

        if (mDeviceData != null) {
            for (BluetoothCommunication communication
                    : _communicationMap.values()) {
                DeviceData targetDeviceData =
                        communication.getDeviceData();

                if (StringUtils.equals(
                        targetDeviceData.getDeviceId(),
                        mDeviceData.getDeviceId())
                        && !includeCurrent) {
                    continue;
                }

                if (!communication.isConnected()) {
                    continue;
                }

                allConnectedDeviceDataList.add(targetDeviceData);
            }
        }

        return allConnectedDeviceDataList;
    }




    /**
     * 按键：只检查第一个按键设备是否已连接
     */
    public final boolean isConnectBtn() {

       // Stops at the first button device in DeviceManager's list, and its link state alone
       // decides the result; later button devices are never checked.
       List list =  DeviceManager.shared().getConnectedDevices();

       for (int i=0;i<list.size();i++){
           DeviceData deviceData = (DeviceData) list.get(i);

           if (deviceData.isBtn()){

               BluetoothCommunication communication =
                       BluetoothInteractiveManager.shared()._communicationMap.get( deviceData.getDeviceId());

               return communication!=null&& communication.mConnectionStateHolder!=null
                       && communication.mConnectionStateHolder.isConnected();
           }
       }

        return false;
    }

    /**
     * 设备是否连接
     */
    public final boolean isConnect(String macAddress) {

        // Every entry is visited, so if the address appears more than once, the last match
        // decides.
        List list =  DeviceManager.shared().getConnectedDevices();
        boolean connected = false;
        for (int i=0;i<list.size();i++){
            DeviceData deviceData = (DeviceData) list.get(i);

            if (TextUtils.equals(macAddress,deviceData.getDeviceId())){

                BluetoothCommunication communication =
                        _communicationMap.get( deviceData.getDeviceId());

                connected = communication!=null&& communication.mConnectionStateHolder!=null
                        && communication.mConnectionStateHolder.isConnected();
            }
        }

        return connected;
    }
    /**
     * 设备是否第一次连接
     */
    public final int isNoConnect(String macAddress) {

        // Returns 1 when the address is in DeviceManager's connected-device list and 0 otherwise,
        // without checking link state.
        List list =  DeviceManager.shared().getConnectedDevices();
        int no_conn = 0;
        for (int i=0;i<list.size();i++){
            DeviceData deviceData = (DeviceData) list.get(i);

            if (TextUtils.equals(macAddress,deviceData.getDeviceId())){
                no_conn = 1;
            }
        }

        return no_conn;
    }


    /**
     * 切换管理器
     */
    public final void switchUseCommandAndOtaManager() {
        // Creates the command manager only if it is missing, with no reset, and points the OTA
        // manager at this device's interactive.
        if (mDeviceData == null) return;

        // 可以重建对象
        _currentCommandManager();

        // ota 可以重建对象
        mOtaManager.setup(_currentOtaInteractive());
    }

    /**
     * 关闭当前连接
     */
    public final void closeCurrentConnection() {

        // Scanning is stopped first. With no device id, only the holder is marked disconnected,
        // and that is the temp holder when there is no device.
        mBleScanManager.stop();


        if (mDeviceData==null || StringUtils.isEmpty(mDeviceData.getDeviceId())){  //设备id为空,不用断开设备

            // The false flag is passed to updateState on every disconnect path in this class.
            _currentConnectionStateHolder()
                    .updateState(BleConnectionStatus.DISCONNECTED, false);
        }else {

            // 反正关闭当前，不管是哪种状态机
            _currentCommunication().disconnectDevice();

            // 更新状态机
            _currentConnectionStateHolder()
                    .updateState(BleConnectionStatus.DISCONNECTED, false);
        }
    }

    /**
     * 关闭指定设备连接
     *
     * @param deviceData 关闭的连接数据
     */
    public final void closeConnection(DeviceData deviceData) {
        // Unlike closeCurrentConnection, no holder state is updated here. _communication creates a
        // link for an unknown id before disconnecting it.
        if (deviceData == null|| deviceData.getDeviceId()==null) return;


        // 关闭连接过程中停止扫描
        mBleScanManager.stop();
        _communication(deviceData).disconnectDevice();
    }

    /**
     * 关闭所有连接
     */
    public final void closeAllConnection() {
        Utils.LogE("closeAllConnection0");

        // 关闭连接过程中停止扫描
        mBleScanManager.stop();

        Utils.LogE("closeAllConnection1");

        // Every link is disconnected, then every holder, the temp one included, is marked
        // disconnected.
        for (BluetoothCommunication communication
                : _communicationMap.values()) {
            communication.disconnectDevice();
        }

        Utils.LogE("closeAllConnection2");


        for (BluetoothConnectionStateHolder holder
                : _connectionStateHolderMap.values()) {
            holder.updateState(BleConnectionStatus.DISCONNECTED, false);
        }

        Utils.LogE("closeAllConnection3");

    }

    /**
     * 观察蓝牙状态变更
     */
    public final Observable<BluetoothPermissionState>
    observeBluetoothStateChange() {
        return mBleScanManager.observeBluetoothStateChange();
    }

    public BluetoothPermissionState getBluetoothPermissionState() {
        return mBleScanManager.getBluetoothPermissionState();
    }

    /**
     * 指定 id 是否当前使用的设备
     */
    public final boolean isCurrentUseDevice(String deviceId) {
        // Compares with the current holder's address, which is the temp holder's address when no
        // device-specific holder applies.
        return StringUtils.equals(
                _currentConnectionStateHolder().getMacAddress(),
                deviceId);
    }

    /**
     * 观察连接状态
     */
    public Observable<BleConnectionStatus>
    observeConnectionState() {
        // Bound to the holder that is current at call time; subscribers do not follow a later
        // switch from the temp holder, so they must subscribe again after the device changes.
        // serialize keeps emissions from different threads in order.
        return _currentConnectionStateHolder()
                .getConnectionStateSubject()
                .serialize();
    }

    public Observable<Boolean>
    observeScanDeviceSuccess() {
        return _scanDeviceSuccessSubject.serialize();
    }

    //---------------------☆ 当前状态机的状态 ☆------------------------

    protected final boolean isScanning() {
        // These four read whichever holder _currentConnectionStateHolder resolves at the moment of
        // the call.
        return _currentConnectionStateHolder().isScanning();
    }

    public final boolean isConnecting() {
        return _currentConnectionStateHolder().isConnecting();
    }

    public final boolean isConnected() {
        return _currentConnectionStateHolder().isConnected();
    }

    public final boolean isWorking() {
        return _currentConnectionStateHolder().isWorking();
    }

    //---------------------☆ 指令传递 ☆------------------------

    public <T extends BleDataParsable> Observable<T>
    transmitCommand(
            BasicCommand command,
            Class<T> resultClass) {
        // Uses the current device's cached manager, creating it if missing; requires a current
        // device.
        return _currentCommandManager()
                .transmitCommand(command, resultClass);
    }

    public <T extends BleDataParsable> Observable<T>
    transmitCommand(
            DeviceData deviceData,
            BasicCommand command,
            Class<T> resultClass) {
        // Same, but for an explicit device, which may differ from the current one.
        return _commandManager(deviceData)
                .transmitCommand(command, resultClass);
    }

    //---------------------☆ OTA ☆------------------------

    /**
     * ota 升级
     *
     * @param dataPacket 数据包
     */
    public Completable
    startOta(OtaDataPacket dataPacket, boolean skip) {
        // Runs on whichever interactive switchUseCommandAndOtaManager last passed to the OTA
        // manager.
        return mOtaManager.startOta(dataPacket, skip);
    }

    public void stopOta() {
        mOtaManager.stopOta();
    }

    public PublishSubject<Integer> getOtaProgress() {
        return mOtaManager.getOtaProgressPublishSubject();
    }

    public final boolean isOtaWorking() {
        return mOtaManager.isOtaWorking();
    }

    public final boolean isIgnoreConnectionEvent() {
        return mOtaManager.isIgnoreConnectionEvent();
    }


    /**
     * 发送自定义数据
     * @param data
     */
    public void  send(byte[] data, Listnener callback){
        // Resolves the device through getDeviceData, so unlike other current-device calls it can
        // restore from DeviceManager or preferences; it still needs some device to be found.
        send(getDeviceData(),data,callback);
    }
    public void  send(DeviceData deviceData,byte[] data, Listnener callback){

        // Creates the link for this device if none is cached yet.
        _communication(deviceData).send(data,callback);
    }
}
