/*
 * Read-only view of one device record: its key, display name, MAC address and numeric model id,
 * with getters but no setters.
 */
package com.belvenor.oladanceearphone.model;

public class DeviceModel {

    private String deviceKey;
    private String deviceName;
    private String macAddress;
    private int modelId;

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getModelId() {
        return modelId;
    }
}
