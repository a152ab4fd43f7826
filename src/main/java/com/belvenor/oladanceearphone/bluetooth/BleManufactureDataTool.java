/*
 * Turns one BLE scan result into a device identity: the model id and a MAC address carried in the
 * manufacturer data. build runs a chain of checks in order (manufacturer data present, an accepted
 * service UUID prefix, data longer than 12 characters, a supported model id from hex characters
 * 6–7), and the first failure returns the instance with its defaults. When every check passes, the
 * characters between the 8-character header and the last 4 become the MAC. check builds an
 * instance and treats a non-null display address as a match. Instances are created only by build.
 */
package com.belvenor.oladanceearphone.bluetooth;

import android.os.ParcelUuid;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.entity.BluetoothBudsType;
import com.belvenor.oladanceearphone.util.Utils;
import com.polidea.rxandroidble3.RxBleDevice;
import com.polidea.rxandroidble3.scan.ScanRecord;
import com.polidea.rxandroidble3.scan.ScanResult;

import java.util.List;

public class BleManufactureDataTool {

    private static final String TAG = "BleManufactureDataTool";

    private static final String SERVICE_UUID_PREFIX = "0000fd7b";
    private static final String MID = "03";
    private static final String[] CID = {"0870", "7008"};
    private static final String PID = "09";
    private static final String GFPS = "2CFE";

    /**
     * Raw hex MAC without separators; stays null unless every check in build passes, and check
     * reads null as "not a matching device".
     */
    private String macAddress = null;

    /**
     * Stays at the UNKNOWN id until a supported model id is parsed; if a later step fails it is
     * still set.
     */
    private int pid = BluetoothBudsType.UNKNOWN.getId();

    /**
     * Private so that build is the only way to get an instance.
     */
    private BleManufactureDataTool() {
    }


    /**
     * 判断UUID
     * @param list
     * @return boolean
     */
    public static boolean matchServiceUUID(List<ParcelUuid> list) {
        // A null or empty UUID list never matches.
        if (list == null || list.size() == 0) {
            return false;
        }
        for (ParcelUuid uuid : list) {
            // Compares against the lowercase string form of the UUID, so only the first 8
            // characters matter; these two prefixes match the UUIDs in
            // BleScanConfig.getBleScanAntManName and getBleScanBtnManName.
            if (uuid.toString().startsWith(SERVICE_UUID_PREFIX)||
                    uuid.toString().startsWith("0000ff01")){
                return true;
            }
        }
        return false;
    }

    /**
     * 判断设备
     * @param scanResult
     * @return boolean
     */
    public static boolean check(ScanResult scanResult) {
        // build never returns null, so the result depends only on whether macAddress was filled
        // in.
        BleManufactureDataTool bleManufactureDataTool = build(scanResult);
        return bleManufactureDataTool.getDisplayMacAddress() != null;
    }

    /**
     * 解析扫描结果
     * @param scanResult
     */
    public static BleManufactureDataTool build(ScanResult scanResult) {
        BleManufactureDataTool bleManufactureDataTool = new BleManufactureDataTool();
        ScanRecordAdvanceTool scanRecordAdvanceTool = ScanRecordAdvanceTool.build(scanResult);
        scanRecordAdvanceTool.getAllData();
        // With no manufacturer data the instance keeps null MAC and UNKNOWN pid.
        if (!scanRecordAdvanceTool.hasManufactureData()) {
            return bleManufactureDataTool;
        }
        RxBleDevice bleDevice = scanResult.getBleDevice();
        ScanRecord scanRecord = scanResult.getScanRecord();

        XLog.tag(TAG).v( "deviceName:" + scanRecord.getDeviceName() + "  mac: " + bleDevice.getMacAddress());
        if (!StringUtils.isEmpty(scanRecord.getDeviceName())) {
            XLog.tag(TAG).v( CollectionUtils.toString(scanRecord.getServiceUuids()));
        }
        // Runs before any parsing, so data from devices without an accepted UUID is never read.
        if (!matchServiceUUID(scanRecord.getServiceUuids())) {
            return bleManufactureDataTool;
        }
        String manufactureData = scanRecordAdvanceTool.getManufactureData();
        // Manufacture data must be a hex string longer than 12 characters: 8 header characters,
        // at least one mac character and the trailing 4.
        if (manufactureData.length() <= 12) {
            return bleManufactureDataTool;
        }
        String mid = manufactureData.substring(0, 8);

        //判断PID： 6--7位
        int pid = Integer.valueOf(manufactureData.substring(6,8),16);
        // An unsupported id returns with macAddress still null, so check reports false.
        if(!BluetoothBudsType.isSupport(pid)){
            Utils.LogE("不匹配的设备型号PID: "+pid);
            return bleManufactureDataTool;
        }else{
            bleManufactureDataTool.pid = pid;
        }
        // For a 24-character string this is substring(8, 20): the 12 hex characters between the
        // header and the 4-character tail.
        String device = manufactureData.substring(8, manufactureData.length() - 4);
        bleManufactureDataTool.macAddress = device;
        XLog.tag(TAG).i(scanRecord.getDeviceName() + "  device mac: " + bleManufactureDataTool.macAddress + "  DisplayMacAddress:" + bleManufactureDataTool.getDisplayMacAddress());
        return bleManufactureDataTool;
    }

    /**
     * Returns the raw hex MAC, or null if build rejected the scan result.
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Holds a supported model id only if build got that far; otherwise the UNKNOWN id.
     */
    public int getPid() {
        return pid;
    }

    public String getDisplayMacAddress() {

        // The regex puts ":" before each pair of characters and substring(1) drops the leading
        // one, e.g. "A1B2C3D4E5F6" → ":A1:B2:C3:D4:E5:F6" → "A1:B2:C3:D4:E5:F6"; with an odd
        // length the last character stays attached to the pair before it.
        return macAddress != null ? macAddress.replaceAll("(.{2})", ":$1").substring(1) : null;

    }

}
