/*
 * Describes a connected earphone: MAC address, device id and key, service and read/write
 * characteristic UUIDs, colour type and model id. Setters return this instance so that one object
 * can be filled in a chain of calls. Model checks compare modelId with a BluetoothBudsType id, and
 * useOtaProtocolType chooses the OTA protocol from that model.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.belvenor.oladanceearphone.bluetooth.entity.ota.OtaProtocolType;

import java.util.UUID;

public class BleSystemData {

    private String macAddress;
    private String deviceId;
    private String deviceKey;
    private UUID serviceUUID;
    private UUID readCharacteristicUuid;
    private UUID writeCharacteristicUuid;
    private int colorType;
    /**
     * Starts at the UNKNOWN id, so isUnknownDevice stays true until setModelId stores another id.
     */
    private int modelId = BluetoothBudsType.UNKNOWN.getId();

    public String getMacAddress() {
        return macAddress;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public UUID getReadCharacteristicUuid() {
        return readCharacteristicUuid;
    }

    public UUID getWriteCharacteristicUuid() {
        return writeCharacteristicUuid;
    }

    /**
     * Each setter stores its value and returns this instance, so calls can be chained, for example
     * new BleSystemData().setMacAddress(m).setModelId(id).
     */
    public BleSystemData setMacAddress(String macAddress) {
        this.macAddress = macAddress;
        return this;
    }

    public BleSystemData setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public BleSystemData setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
        return this;
    }

    public BleSystemData setServiceUUID(UUID serviceUUID) {
        this.serviceUUID = serviceUUID;
        return this;
    }

    public BleSystemData setReadCharacteristicUuid(UUID readCharacteristicUuid) {
        this.readCharacteristicUuid = readCharacteristicUuid;
        return this;
    }

    public BleSystemData setWriteCharacteristicUuid(UUID writeCharacteristicUuid) {
        this.writeCharacteristicUuid = writeCharacteristicUuid;
        return this;
    }

    public int getColorType() {
        return colorType;
    }

    public BleSystemData setColorType(int colorType) {
        this.colorType = colorType;
        return this;
    }

    public int getModelId() {
        return modelId;
    }

    public BleSystemData setModelId(int modelId) {
        this.modelId = modelId;
        return this;
    }

    public boolean isUnknownDevice() {
        return isTargetDevice(modelId, BluetoothBudsType.UNKNOWN);
    }

    /**
     * Each instance check passes this object's modelId to the static check of the same name, so
     * both forms give the same answer for the same id.
     */
    public boolean isMinus() {
        return isMinus(modelId);
    }

    public boolean isBreaker() {
        return isBreaker(modelId);
    }

    public boolean isPeashooter() {
        return isPeashooter(modelId);
    }

    public boolean isBreakerPro() {
        return isBreakerPro(modelId);
    }

    public boolean isBtn() {
        return isBtn(modelId);
    }

    /**
     * Compares the raw id with the type's getId(); the static form lets callers test a model id
     * without building a BleSystemData.
     */
    public static boolean isTargetDevice(int modelId, BluetoothBudsType targetDeviceType) {
        return modelId == targetDeviceType.getId();
    }

    public static boolean isMinus(int modelId) {
        return isTargetDevice(modelId, BluetoothBudsType.MINUS);
    }

    public static boolean isBtn(int modelId) {
        return isTargetDevice(modelId, BluetoothBudsType.BTN);
    }

    public static boolean isBreaker(int modelId) {
        return isTargetDevice(modelId, BluetoothBudsType.BREAKER);
    }

    public static boolean isPeashooter(int modelId) {
        return isTargetDevice(modelId, BluetoothBudsType.PEASHOOTER);
    }

    public static boolean isBreakerPro(int modelId) {
        return isTargetDevice(modelId, BluetoothBudsType.BREAKER_PRO);
    }

    public OtaProtocolType useOtaProtocolType() {
        // Breaker Pro and ANTMAN models use OTA protocol V1; every other model id, including the
        // unknown default, falls back to V0.
        if (isBreakerPro() || modelId == BluetoothBudsType.ANTMAN.getId()) {
            return OtaProtocolType.V1;
        }
        return OtaProtocolType.V0;
    }

}
