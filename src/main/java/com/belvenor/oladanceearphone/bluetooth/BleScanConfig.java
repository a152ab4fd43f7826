/*
 * Static factories for BLE scan settings and filters. Both settings methods return the same
 * configuration: low-latency scanning that reports every matching advertisement. Each named filter
 * matches one advertised service UUID, and getBleScanFilter matches any device.
 */
package com.belvenor.oladanceearphone.bluetooth;

import android.os.ParcelUuid;

import com.polidea.rxandroidble3.scan.ScanFilter;
import com.polidea.rxandroidble3.scan.ScanSettings;

public class BleScanConfig {

    /**
     * Low latency gives the fastest discovery, and CALLBACK_TYPE_ALL_MATCHES delivers every
     * advertisement, not just the first one seen.
     */
    public static ScanSettings getBleScanSettings() {
        return new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .build();
    }
    /**
     * Builds the same settings as getBleScanSettings.
     */
    public static ScanSettings getBleLatencyScanSettings() {
        return new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .build();
    }

    /**
     * An empty filter sets no constraint, so every advertisement passes and any filtering is left
     * to the caller.
     */
    public static ScanFilter getBleScanFilter() {
        return new ScanFilter.Builder().build();
    }

    //过滤的是广播包的服务UUID
    public static ScanFilter getBleScanAntManName() {
        // Its 16-bit form matches the "0000fd7b" prefix that
        // BleManufactureDataTool.matchServiceUUID accepts.
        return new ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString("0000fd7b-0000-1000-8000-00805f9b34fb"))
                .build();
    }
    //过滤的是广播包的服务UUID
    public static ScanFilter getBleScanBinManName() {
        return new ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString("000001ff-0000-1000-8000-00805f9b34fb"))
                .build();
    }


    //ble OTA的服务UUID
    public static ScanFilter getBleScanDFUManName() {
        return new ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString("0000fe59-0000-1000-8000-00805f9b34fb"))
                .build();
    }

    public static ScanFilter getBleScanBtnManName() {
        // Its UUID matches the "0000ff01" prefix that matchServiceUUID also accepts.
        return new ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString("0000ff01-0000-1000-8000-00805f9b34fb"))
                .build();
    }

    public static ScanFilter getBleScanRunnerManName() {
        // Unlike the others, this UUID does not follow the xxxxxxxx-0000-1000-8000-00805f9b34fb
        // base pattern.
        return new ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString("00001100-d102-11e1-9b23-00025b00a5a5"))
                .build();
    }

}
