/*
 * Checked exception for firmware update failures; it holds an OtaExceptionType that callers read
 * with getType to tell causes apart.
 */
package com.belvenor.oladanceearphone.bluetooth.exception;

import com.belvenor.oladanceearphone.bluetooth.entity.ota.OtaExceptionType;

public class OtaException extends Exception {
    private final OtaExceptionType type;

    public OtaException(OtaExceptionType type) {
        this.type = type;
    }

    public OtaExceptionType getType() {
        return type;
    }
}
