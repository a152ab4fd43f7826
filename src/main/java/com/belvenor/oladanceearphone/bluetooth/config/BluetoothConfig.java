/*
 * Static per-model feature switches and helpers for the earphone app. Most of them read the
 * connected DeviceData from the BluetoothInteractiveManager singleton on each call, and return a
 * fallback when no device is connected. The scan helpers recognise a device in DFU update mode by
 * its advertised name prefix and a service UUID. They then pair it with the normal device by
 * comparing the two MAC addresses as numbers. The text helpers pick localised power-off strings
 * from the application resources.
 */
package com.belvenor.oladanceearphone.bluetooth.config;

import android.os.ParcelUuid;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.polidea.rxandroidble3.scan.ScanResult;

import java.util.List;

public class BluetoothConfig {

    /**
     * 设置DFU升级,按住蓝牙连接按键，进入DFU模式检测需要的内容
     */
    public static String BUTTON_DFU_NAME = "DfuTarg";
    /**
     * Only this prefix is checked while scanning, so any name starting with it passes the first
     * filter, BUTTON_DFU_NAME included.
     */
    public static String BUTTON_DFU_NAME_START = "Dfu";

    /**
     * 是否打印log
     * @return
     */
    public static boolean isDeviceLog() {
        DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        if (deviceData == null) return false;
        // True only for Antman and BreakerPro; with no connected device, logging stays off.
        return deviceData.isAntman()|| deviceData.isBreakerPro();
    }

    /**
     * 是否是Antman 蓝牙陀螺仪功能
     * @return
     */
    public static boolean isGetGyroscopeInfo() {
        DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        if (deviceData == null) return false;
        return deviceData.isAntman();
    }


    /**
     * 是否支持设备解除配对恢复出厂设置功能（Antman、BreakerPro）
     * @return
     */
    public static boolean isRestoreFactory() {
        DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        if (deviceData == null) return false;
        return deviceData.isAntman()|| deviceData.isBreakerPro();
    }

    /**
     * 获取设备的名字最大长度 Antman 是30
     * @return
     */
    public static int getDeviceMaxLen() {
        DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        // No device yields 24; Antman or BreakerPro give 30, Runner gives 27, and any other model
        // 24.
        if (deviceData == null) return 24;
        if (deviceData.isAntman()|| deviceData.isBreakerPro()) {
            return 30;
        } else if (deviceData.isRunner()) {
            return 27;
        }
        return 24;
    }

    /**
     * 处理固件版本号，去掉点后不超过3位时前面补 "0." 例：1.05=0.1.05
     */
    public static String handleVersion(String version) {
        if(TextUtils.isEmpty(version)){
            return version;
        }
        // Digits are counted after removing every dot. "1.05" becomes "105", three digits, so the
        // result is "0.1.05". "1.0.05" gives four digits and is returned unchanged. Null or empty
        // input is returned as it came.
        int num = version.replace(".", "").length();
        if (num <= 3) {
            version = "0." + version;
        }
        return version;
    }


    /**
     * 是否是OTA升级的蓝牙服务的uuid
     * @return
     */
    public static boolean isBtnServiceUuid(ScanResult data) {
        String name = data.getBleDevice().getName();
        // Scan results without an advertised name are rejected before anything is logged.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        LogUtils.i("DFU升级：name："+name);
        if (!name.startsWith(BUTTON_DFU_NAME_START)) {
            return false;
        }
        // The scan record may carry no service list; null is treated as not a DFU device.
        List<ParcelUuid> serviceUuids = data.getScanRecord().getServiceUuids();
        if (serviceUuids == null) {
            return false;
        }

        for (int i = 0; i < serviceUuids.size(); i++) {
            String uuid = serviceUuids.get(i).toString();
            LogUtils.i("DFU升级：uuid："+uuid);
            // ParcelUuid prints lowercase hex with dashes, so the literal must keep that exact
            // form for TextUtils.equals to match.
            if (TextUtils.equals(uuid, "0000fe59-0000-1000-8000-00805f9b34fb")) {
                //里面有对应的 升级服务到uuid
                return true;
            }
        }
        return false;
    }


    /**
     * 检测当前的mac地址和 dfu模式下的 mac地址是 相邻的
     * @return
     */
    public static boolean isSameDeviceBtn(String currMACAddress,String dfuMacAddress) {
        // With the colons removed, the 12 hex digits are parsed as one 48-bit number, which fits
        // in a long. AA:BB:CC:DD:EE:01 and AA:BB:CC:DD:EE:02 differ by 1 and match, and so do
        // ...:FF and the next address across a byte carry. A null address throws
        // NullPointerException; non-hex text throws NumberFormatException.
        String[] currSplit = currMACAddress.split(":");
        String[] currBtnSplit = dfuMacAddress.split(":");
        String s1 = TextUtils.join("", currSplit);
        long s2 = Long.parseLong(s1, 16);
        String s3 = TextUtils.join("", currBtnSplit);
        long s4 = Long.parseLong(s3, 16);
        if (Math.abs(s2 - s4) == 1) {
            return true;
        }
        return false;
    }

    /**
     * 是否支持单个耳机绑定按键
     * @return
     */
    public static boolean isSupportBindBtn(DeviceData mDeviceData) {
        // Unlike the other checks, this one takes the device as an argument instead of reading it
        // from the manager.
        if(mDeviceData==null)return false;
        return mDeviceData.isAntman() ||mDeviceData.isBreakerPro() || mDeviceData.isRunner();
    }

    /**
     * 获取关机提示
     * @return
     */
    public static String getPowerOffTips() {
        // The common tip stays in place when no device is connected and for models other than
        // Antman and Runner.
        String tips = AppApplication.getInstance().getString(R.string.dev_off_tip_common);
        DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        if (deviceData == null) return tips;
        if (deviceData.isAntman()) {
            tips = AppApplication.getInstance().getString(R.string.dev_off_tip);
        } else if (deviceData.isRunner()) {
            tips = AppApplication.getInstance().getString(R.string.runner_device_off);
        }
        return tips;
    }

    /**
     * 获取关机提示 标题
     * @return
     */
    public static String getPowerOffTitle() {
        // The generic warning title is kept for every model except Runner.
        String title = AppApplication.getInstance().getString(R.string.warning);
        DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        if (deviceData == null) return title;
        if (deviceData.isRunner()) {
            title = AppApplication.getInstance().getString(R.string.runner_device_off_title);
        }
        return title;
    }
}
