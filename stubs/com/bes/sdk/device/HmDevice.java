/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.sdk.device;

import com.bes.sdk.utils.DeviceProtocol;

/** A device the SDK found or talks to. */
public class HmDevice {
    private String deviceName;
    private String deviceMAC;
    private String bleAddress;
    private DeviceProtocol preferredProtocol;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /** The classic (SPP) address. */
    public String getDeviceMAC() {
        return deviceMAC;
    }

    public void setDeviceMAC(String deviceMAC) {
        this.deviceMAC = deviceMAC;
    }

    /** The BLE address, null when the device was found over classic Bluetooth. */
    public String getBleAddress() {
        return bleAddress;
    }

    public DeviceProtocol getPreferredProtocol() {
        return preferredProtocol;
    }

    public void setPreferredProtocol(DeviceProtocol preferredProtocol) {
        this.preferredProtocol = preferredProtocol;
    }
}
