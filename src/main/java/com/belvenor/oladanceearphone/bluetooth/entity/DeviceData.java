/*
 * Holds one paired earbud's state for the app: a BleSystemData with identity and model id, and a
 * BleDeviceInfo with name, versions, battery and TWS status. It also keeps selection, colour and
 * two timestamps. Most getters delegate to one of those two objects, and model checks go through
 * the model id and BluetoothBudsType. BTN devices bypass deviceInfo for name and software version
 * and read the public name and version fields instead. systemData must be set before most getters
 * are used, because only getDeviceId guards against it being null.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.blankj.utilcode.util.TimeUtils;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.OtaProtocolType;

/**
 * 自己封装的 Device Data
 *
 */

public class DeviceData {
    private BleSystemData systemData;
    private BleDeviceInfo deviceInfo;
    private boolean isSelect;
    /**
     * Both timestamps default to the moment of construction. A new object therefore reports its
     * creation time as its last connection until setLastConnectTimeNew or updateLastConnectTime
     * runs.
     */
    private long lastConnectTimeNew = System.currentTimeMillis();
    //创建时间
    private long createTimeNew = System.currentTimeMillis();
    /**
     * Stays -1 until setColorType is called.
     */
    private int colorType = -1;

    /**
     * name and version are read in place of deviceInfo when the model is BTN.
     */
    public String bat;
    public String name;
    public boolean noScan;
    public String version;

    public DeviceData() {
    }

    public DeviceData(BleSystemData systemData, BleDeviceInfo deviceInfo) {
        this.systemData = systemData;
        this.deviceInfo = deviceInfo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSystemData(BleSystemData data) {
        systemData = data;
    }

    public void setDeviceInfo(BleDeviceInfo data) {
        deviceInfo = data;
    }

    /**
     * Creates an empty BleDeviceInfo on first use. Other accessors read the field directly, so
     * they still see null until this getter or setDeviceInfo has run.
     */
    public BleDeviceInfo getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new BleDeviceInfo();
        }
        return deviceInfo;
    }

    /**
     * Any exception, including a NullPointerException when systemData is unset, is swallowed and
     * reported as an empty id.
     */
    public String getDeviceId() {
        try {
            return systemData.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    public String getDeviceKey() {
        return systemData.getDeviceKey();
    }

    public void setDeviceKey(String deviceKey) {
        systemData.setDeviceKey(deviceKey);
    }

    public String getMacAddress() {
        return systemData.getMacAddress();
    }

    public BleSystemData getSystemData() {
        return systemData;
    }

    public String getHardwareVersion() {
        return deviceInfo.getHardwareVersion();
    }

    public String getSoftwareVersion() {
        // isBtn reads the model id from systemData outside the try block, so systemData must be
        // set before this is called.
        if (isBtn()) {
            return this.version;
        }
        try {
            return deviceInfo != null ? deviceInfo.getSoftwareVersion() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取设备名称
     *
     * @return
     */
    public String getDeviceName() {
        if (isBtn()) {
            return name;
        }
        return deviceInfo != null ? deviceInfo.getDeviceName() : "";
    }

    public void setDeviceName(String name) {
        deviceInfo.setDeviceName(name);
    }

    public String getDisplayLeftEarBattery() {
        return deviceInfo.getDisplayLeftEarBattery();
    }

    public String getDisplayRightEarBattery() {
        return deviceInfo.getDisplayRightEarBattery();
    }

    public String getDisplayBoxBattery() {
        return deviceInfo.getDisplayBoxBattery();
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public int getColorType() {
        return colorType;
    }

    public int getModelId() {
        return systemData.getModelId();
    }

    /**
     * 获取 modelId 转换后的型号信息
     *
     * @return
     */
    public BluetoothBudsType getModelType() {
        // An unrecognised model id maps to BluetoothBudsType.UNKNOWN, never to null.
        return BluetoothBudsType.from(systemData.getModelId());
    }

    public boolean isMinus() {
        return systemData.isMinus();
    }

    public boolean isUnknownDevice() {
        return systemData.isUnknownDevice();
    }

    /**
     * Compares raw ids, so this is true exactly when the model id is 5.
     */
    public boolean isBtn() {
        return getModelId() == BluetoothBudsType.BTN.getId();
    }

    public boolean isRunner() {
        return getModelId() == BluetoothBudsType.RUNNER.getId();
    }

    public boolean isAntman() {
        return getModelId() == BluetoothBudsType.ANTMAN.getId();
    }

    public boolean isBreaker() {
        return systemData.isBreaker();
    }

    public boolean isBreakerOrBreakerPro() {
        return isBreaker() || systemData.isBreakerPro();
    }

    public boolean isPeashooter() {
        return systemData.isPeashooter();
    }

    public boolean isBreakerPro() {
        return systemData.isBreakerPro();
    }

    /**
     * A device without deviceInfo is never offered an update; otherwise BleDeviceInfo.canOta
     * decides for this model type.
     */
    public boolean canUpdate() {
        if (null == deviceInfo) {
            return false;
        }
        return deviceInfo.canOta(getModelType());
    }

    /**
     * 最后一次连接的时间
     *
     * @return
     */
    public long getLastConnectTimeNew() {
        return lastConnectTimeNew;
    }

    public void setLastConnectTimeNew(long lastConnectTimeNew) {
        this.lastConnectTimeNew = lastConnectTimeNew;
    }

    public long getCreateTimeNew() {
        return createTimeNew;
    }

    public void setCreateTimeNew(long createTimeNew) {
        this.createTimeNew = createTimeNew;
    }

    /**
     * 获取展示用的创建时间
     *
     * @return
     */
    public String getDisplayCreateTime() {
        return TimeUtils.millis2String(createTimeNew, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Formats the same creation time as getDisplayCreateTime, but as date only.
     */
    public String getDisplayCreateDate() {
        String formatYearMonthDay = "yyyy-MM-dd";
        return TimeUtils.millis2String(createTimeNew, formatYearMonthDay);
    }

    /**
     * 获取展示用的最后一次连接的时间
     *
     * @return
     */
    public String getDisplayLastConnectTime() {
        final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
        return TimeUtils.millis2String(lastConnectTimeNew, FORMAT_DATE_TIME);
    }

    public void updateLastConnectTime() {
        lastConnectTimeNew = System.currentTimeMillis();
    }

    /**
     * 是单耳还是双耳
     *
     * @return
     */
    public boolean isSingleBuds() {
        // Any twsStatus other than TWSStatus.BINAURAL, including 0, counts as a single bud.
        return deviceInfo.getTwsStatus() != TWSStatus.BINAURAL;
    }

    /**
     * Unlike setTwsStatus, which ignores the call when deviceInfo is null, this reads deviceInfo
     * without a check.
     */
    public int getTwsStatus() {
        return deviceInfo.getTwsStatus();
    }

    public void setTwsStatus(int twsStatus) {
        if (null != deviceInfo) {
            deviceInfo.setTwsStatus(twsStatus);
        }
    }

    public OtaProtocolType useOtaProtocolType() {
        return systemData.useOtaProtocolType();
    }

}
