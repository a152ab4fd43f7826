/*
 * Tracks whether one BudsLog has been uploaded, copying only its MAC, timestamp and file name, not
 * its content.
 */
package com.belvenor.oladanceearphone.ui.product.log.model;

public class BudsLogRecord {
    private final String mac;
    private final Long timeStamp;

    private boolean isUploaded;
    private final String fileName;

    public BudsLogRecord(BudsLog budsLog) {
        this.mac = budsLog.getMac();
        // The primitive long timestamp is boxed into a Long here.
        this.timeStamp = budsLog.getTimeStamp();
        this.fileName = budsLog.getFileName();
        // Every new record starts as not uploaded until setUploaded(true) is called.
        this.isUploaded = false;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public String getMac() {
        return mac;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isUploaded() {
        return isUploaded;
    }
}
