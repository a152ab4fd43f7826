package com.belvenor.oladanceearphone.bluetooth.exception;

/**
 * 耳机的Services与指定产品不匹配
 */
public class BleDeviceServicesMismatchException extends Throwable {
}
