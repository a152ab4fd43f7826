/*
 * Plain data event holding an id, MAC address and name for each of the left and right earbuds; all
 * public fields start null.
 */
package com.belvenor.oladanceearphone.bus.event;

public class BlePairOneEvent {

    /**
     * 左耳机配对id
     */
    public String deviceId_left;
    /**
     * 左耳机蓝牙地址
     */
    public String macAddress_left;
    /**
     * 左耳机名称
     */
    public String name_left;
    /**
     * 右耳机配对id
     */
    public String deviceId_right;
    /**
     * 右耳机蓝牙地址
     */
    public String macAddress_right;
    /**
     * 右耳机名称
     */
    public String name_right;
}
