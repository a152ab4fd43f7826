package com.belvenor.oladanceearphone.bus.event;

/**
 * 当前的蓝牙设备数据变化了event
 */
public class BleCurrentDeviceDataChangeEvent {
    /**
     * 发生变化的设备id
     */
    public String deviceId;
}
