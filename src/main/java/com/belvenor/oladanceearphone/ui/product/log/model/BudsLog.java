/*
 * Holds one piece of log content from a device, keyed by product id and MAC address and stamped
 * with its creation time in milliseconds, and builds a file name from those three values.
 */
package com.belvenor.oladanceearphone.ui.product.log.model;

import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;

public class BudsLog {
    private final String pid;       // 产品 ID
    private final String mac;       // 设备 MAC 地址
    private final String content;   // 日志内容
    private final long timeStamp;   // 创建时间戳

    public BudsLog(String pid, String mac, String content) {
        this.pid = pid;
        this.mac = mac;
        this.content = content;
        this.timeStamp = System.currentTimeMillis();
    }

    public BudsLog(BleSystemData systemData, String content) {
        // The model id becomes the product id text and the device id is used as the MAC.
        this(String.valueOf(systemData.getModelId()), systemData.getDeviceId(), content);
    }

    public String getFileName() {
        // Colons are replaced so the name carries none; e.g. pid "12", mac "AA:BB:CC:DD:EE:FF",
        // time 1000 gives "12_AA-BB-CC-DD-EE-FF_1000.txt".
        return String.format("%s_%s_%s.txt", pid, mac.replace(":", "-"), timeStamp);
    }

    public String getPid() {
        return pid;
    }

    public String getMac() {
        return mac;
    }

    public String getContent() {
        return content;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
