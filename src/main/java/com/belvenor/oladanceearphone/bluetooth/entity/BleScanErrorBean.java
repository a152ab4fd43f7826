package com.belvenor.oladanceearphone.bluetooth.entity;

import android.util.Log;

/**
 * One saved scan / connection / command error, written as JSON by ScanExceptionLogHelper. The
 * throwable is kept as its stack trace text, so the record serialises as plain JSON.
 */
public class BleScanErrorBean {
    private String action;
    private String createTime;
    private String throwable;
    private String model;
    private String brand;
    private String sysVersion;
    private String version;

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = Log.getStackTraceString(throwable);
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
