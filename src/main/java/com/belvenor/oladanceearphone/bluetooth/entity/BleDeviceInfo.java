/*
 * Decodes the earbuds' fixed-layout status packet into MAC, firmware and hardware versions, three
 * battery levels, ANC mode, connection and TWS state and a UTF-8 name, and turns those values into
 * display strings. The byte constructor fills the fields once, and the setters let callers patch
 * batteries, TWS state and name afterwards. A battery of -1 marks a missing reading. The display,
 * bar and OTA methods branch on that value together with twsStatus, so both must be kept
 * consistent when set by hand.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.util.AppUtil;
import com.belvenor.oladanceearphone.util.ByteTools;

import java.io.UnsupportedEncodingException;

public class BleDeviceInfo extends BleDataParsable {

    private static final String TAG = "BleDeviceInfo";

    private String macAddress;
    private String softwareVersion;
    private String hardwareVersion;
    /**
     * Start at -1, so an instance from the no-argument constructor reports every battery as
     * unread.
     */
    private int leftEarBattery = -1, rightEarBattery = -1, boxBattery = -1;
    public AncModeType mode;
    private int btStatus;
    private int twsStatus;
    private byte[] deviceName;


    /**
     * Leaves mode and deviceName null and twsStatus 0, so isSingleBuds is true and both ear
     * displays show the failure text.
     */
    public BleDeviceInfo() {
        super(null);

    }

    /**
     * Layout: bytes 0-5 MAC, 6-9 software version, 10-13 hardware version, 14-16 left, right and
     * box battery, 17 ANC mode, 18 BT status, 19 TWS status, then the name. A packet shorter than
     * 20 bytes fails at a fixed index read with ArrayIndexOutOfBoundsException, not
     * InstantiationException.
     */
    public BleDeviceInfo(byte[] data) throws InstantiationException {
        super(data);
        throwInstantiationExceptionIfNull(data);
        byte[] macArray = ArrayUtils.subArray(data, 0, 6);
        String sv = ByteTools.bytesToVersion2(ArrayUtils.subArray(data, 6, 10));
        String hv = ByteTools.bytesToVersion2(ArrayUtils.subArray(data, 10, 14));
        int leftEar = getBatteryStatus(data[14]);
        int rightEar = getBatteryStatus(data[15]);
        int box = getBatteryStatus(data[16]);
        byte modeByte = data[17];
        byte bt = data[18];
        byte tws = data[19];
        // The end index is exclusive, so the packet's final byte is left out of the name; for a
        // 25-byte packet the name is bytes 20-23.
        byte[] name = ArrayUtils.subArray(data, 20, data.length - 1);

        macAddress = ConvertUtils.bytes2HexString(macArray);
        softwareVersion = sv;
        hardwareVersion = hv;
        leftEarBattery = leftEar;
        rightEarBattery = rightEar;
        boxBattery = box;
        mode = AncModeType.from(modeByte);
        btStatus = bt;
        twsStatus = tws;
        deviceName = name;
        String log = "耳机名称：" + ConvertUtils.bytes2HexString(name) + "（" + getDeviceName() + ")";
        XLog.tag(TAG).d(log);

    }

    /**
     * The byte is read as signed decimal, so 0x50 gives 80 and a raw 0xFF gives -1, the value the
     * display methods treat as unread.
     */
    private static int getBatteryStatus(byte b) {
        String battery = String.valueOf(b);
        int status = Integer.valueOf(battery, 10);
        return status == 0xff ? -1 : status;
    }

    // twsStatus: 1 = left only, 2 = right only, 3 = both
    public boolean isSingleBuds() {
        // Any value other than 3, including the 0 of a default instance, counts as a single bud.
        return twsStatus != 3;
    }

    public boolean isSingleLeftBuds() {
        return twsStatus == 1;
    }

    public boolean isSingleRightBuds() {
        return twsStatus == 2;
    }

    public String getDisplayLeftEarBattery() {
        // Shown only when twsStatus is 1 or 3 and a value was read; a right-only device (2) gets
        // the failure text even if leftEarBattery holds a number.
        if ((isSingleBuds() && twsStatus != 1) || leftEarBattery == -1) {
            return AppApplication.app.string(R.string.ble_settings_read_battery_Fail);
        } else {
            return leftEarBattery + "%";
        }
    }

    public String getDisplayRightEarBattery() {
        // Mirror of the left check: shown only for twsStatus 2 or 3.
        if ((isSingleBuds() && twsStatus != 2) || rightEarBattery == -1) {
            return AppApplication.app.string(R.string.ble_settings_read_battery_Fail);
        } else {
            return rightEarBattery + "%";
        }
    }

    public String getDisplayBoxBattery() {
        if (boxBattery == -1) {
            return AppApplication.app.string(R.string.ble_settings_read_battery_Fail);
        } else {
            return boxBattery + "%";
        }
    }

    public int getLeftEarBattery() {
        return leftEarBattery;
    }

    public int getRightEarBattery() {
        return rightEarBattery;
    }

    public int getBoxBattery() {
        return boxBattery;
    }

    public void setLeftEarBattery(int leftEarBattery) {
        this.leftEarBattery = leftEarBattery;
    }

    public void setRightEarBattery(int rightEarBattery) {
        this.rightEarBattery = rightEarBattery;
    }

    public void setBoxBattery(int boxBattery) {
        this.boxBattery = boxBattery;
    }

    public AncModeType getMode() {
        return mode;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public int getTwsStatus() {
        return twsStatus;
    }

    public void setTwsStatus(int twsStatus) {
        this.twsStatus = twsStatus;
    }

    /**
     * Decodes the stored bytes as UTF-8 on every call; null bytes and an encoding failure both
     * give an empty string, never null.
     */
    public String getDeviceName() {
        if (deviceName == null) {
            return "";
        }
        try {
            return new String(deviceName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.i("设备名称：" + e.getMessage());
            return "";
        }
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = AppUtil.nameToBytes(deviceName);
    }


    public void setDeviceName(byte[] deviceName) {
        this.deviceName = deviceName;
    }

    public int getBtStatus() {
        return btStatus;
    }

    public String getDisplayBtStatus() {
        return getDisplayBtStatus(btStatus);
    }

    /**
     * Any value other than 1 or 0 gives an empty string.
     */
    public static String getDisplayBtStatus(int status) {
        switch (status) {
            case 1:
                return AppApplication.app.string(R.string.connected);
            case 0:
                return AppApplication.app.string(R.string.not_connected);
            default:
                return "";
        }
    }


    public String getDisplayTwsStatus() {
        return getDisplayTwsStatus(twsStatus);
    }

    /**
     * Values outside 1-3, such as a default 0, give an empty string.
     */
    public static String getDisplayTwsStatus(int status) {
        switch (status) {
            case 1:
                return AppApplication.app.string(R.string.earphone_left);
            case 2:
                return AppApplication.app.string(R.string.earphone_right);
            case 3:
                return AppApplication.app.string(R.string.earphone_all);
            default:
                return "";
        }
    }

    //是否可以OTA
    public boolean canOta(BluetoothBudsType bluetoothBudsType) {
        // Both ears must be strictly above the limit. With a limit of 30, batteries 31 and 80 pass
        // but 30 and 80 do not, and an unread ear (-1) blocks OTA for any limit of -1 or more.
        int canupgrademinbatterylevel = bluetoothBudsType.canUpgradeMinBatteryLevelLimit();
        if (getLeftEarBattery() > canupgrademinbatterylevel && getRightEarBattery() > canupgrademinbatterylevel) {
            return true;
        } else {
            return false;
        }
    }

    //Runner 是否可以OTA
    public boolean canOtaRunner(BluetoothBudsType bluetoothBudsType) {
        // Only the left ear is checked; the right battery is ignored.
        int canupgrademinbatterylevel = bluetoothBudsType.canUpgradeMinBatteryLevelLimit();
        if (getLeftEarBattery() > canupgrademinbatterylevel) {
            return true;
        } else {
            return false;
        }
    }

    //剩余电量 ,左耳
    public int barLeft() {

        // Returns 0 for a missing value or a right-only device; unlike getDisplayLeftEarBattery,
        // twsStatus 0 still returns the stored level.
        if (leftEarBattery == -1 || twsStatus == 2) {
            return 0;
        } else {
            return leftEarBattery;
        }
    }

    //剩余电量 ,右耳
    public int barRight() {
        // Returns 0 for a missing value or a left-only device (twsStatus 1).
        if (rightEarBattery == -1 || twsStatus == 1) {
            return 0;
        } else {
            return rightEarBattery;
        }
    }

    @Override
    public String toString() {
        return "BleDeviceInfo{" +
                "macAddress='" + macAddress + '\'' +
                ", softwareVersion='" + softwareVersion + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", leftEarBattery=" + leftEarBattery +
                ", rightEarBattery=" + rightEarBattery +
                ", boxBattery=" + boxBattery +
                ", mode=" + mode +
                ", btStatus=" + btStatus +
                ", twsStatus=" + twsStatus +
                ", deviceName=" + getDeviceName() +
                '}';
    }
}
