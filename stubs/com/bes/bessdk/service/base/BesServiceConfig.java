/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.bessdk.service.base;

import com.bes.sdk.device.HmDevice;
import com.bes.sdk.utils.DeviceProtocol;

import java.util.UUID;

/**
 * How a BES service reaches its device. The user flag (the OTA user is curUser), the write mode and
 * the image kind are taken and not used: SPP writes are always unacknowledged here, and the image
 * is sent as it is.
 */
public class BesServiceConfig {
    private DeviceProtocol deviceProtocol;
    private UUID serviceUUID;
    private int curUpgateType;
    private int curUser;
    private HmDevice device;

    public DeviceProtocol getDeviceProtocol() {
        return deviceProtocol;
    }

    public void setDeviceProtocol(DeviceProtocol deviceProtocol) {
        this.deviceProtocol = deviceProtocol;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public void setServiceUUID(UUID serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public void setUSER_FLAG(int userFlag) {
    }

    public void setIsWithoutResponse(boolean withoutResponse) {
    }

    public int getCurUpgateType() {
        return curUpgateType;
    }

    public void setCurUpgateType(int curUpgateType) {
        this.curUpgateType = curUpgateType;
    }

    public int getCurUser() {
        return curUser;
    }

    public void setCurUser(int curUser) {
        this.curUser = curUser;
    }

    public void setIsBTHBin(boolean bthBin) {
    }

    public HmDevice getDevice() {
        return device;
    }

    public void setDevice(HmDevice device) {
        this.device = device;
    }
}
