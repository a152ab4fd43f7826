/*
 * Plain mutable holder for a QR code's type and scan ID; both strings stay null until set.
 */
package com.tencent.qcloud.tuikit.tuicontact.bean;

public class QrCodeInfoBean {
    private String qrCodeType;
    private String scanID;

    public String getQrCodeType() {
        return qrCodeType;
    }

    public void setQrCodeType(String qrCodeType) {
        this.qrCodeType = qrCodeType;
    }

    public String getScanID() {
        return scanID;
    }

    public void setScanID(String scanID) {
        this.scanID = scanID;
    }
}
