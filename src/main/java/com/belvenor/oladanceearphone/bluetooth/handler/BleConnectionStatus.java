/*
 * Lists the stages of a Bluetooth LE connection attempt, from scanning through connecting to its
 * outcome and a later disconnect.
 */
package com.belvenor.oladanceearphone.bluetooth.handler;

public enum BleConnectionStatus {

    /**
     * 扫描中
     */
    SCANNING,

    /**
     * 扫描超时
     */
    SCANNING_TIMEOUT,

    /**
     * 连接中
     */
    CONNECTING,

    /**
     * 连接超时
     */
    CONNECTING_TIMEOUT,

    /**
     * 连接失败
     */
    CONNECT_FAILED,

    /**
     * 连接成功
     */
    CONNECTED,

    /**
     * 连接断开
     */
    DISCONNECTED
}
