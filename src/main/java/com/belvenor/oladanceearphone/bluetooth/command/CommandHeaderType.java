/*
 * Constants for a frame's first byte; the annotation only marks int parameters and does not
 * survive compilation.
 */
package com.belvenor.oladanceearphone.bluetooth.command;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 指令头
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CommandHeaderType {
    int BLE_SEND = 0xA0;
    int ME_SEND = 0xB0;
}
