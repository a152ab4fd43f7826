/*
 * Source-only annotation holding the connection state codes 0 and 1.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BTStatus {
    int NOT_CONNECTED = 0;
    int CONNECTED = 1;
}
