package com.belvenor.oladanceearphone.bus.event;

/**
 * 蓝牙设备数据更新event
 */
public class BleUpdateDataEvent {
}
