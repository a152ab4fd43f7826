/*
 * Static decoders that turn raw OTA reply bytes into values. Version, break point and start
 * replies are handed whole to entity constructors, while the other replies must be exactly two
 * bytes and are read from their second byte. InstantiationException serves as the signal of a
 * malformed reply, not for its reflective meaning.
 */
package com.belvenor.oladanceearphone.ui.ota;

import com.belvenor.oladanceearphone.bluetooth.entity.ota.BleOtaBreakPoint;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.BleOtaStartResp;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.BleOtaVersion;
import com.belvenor.oladanceearphone.util.ByteTools;

public class BleOtaResponseDataHandler {

    /**
     * Decoding and any length checks are left entirely to BleOtaVersion.
     */
    public static BleOtaVersion resolveVersion(byte[] value) throws InstantiationException {
        return new BleOtaVersion(value);
    }

    public static boolean resolveSelectSide(byte[] value) throws InstantiationException {

        // The first byte is not checked. Only a second byte of exactly 0x01 yields true, and any
        // other value yields false.
        if (value.length != 2) {
            throw new InstantiationException();
        }

        boolean result = value[1] == 0x01;
        return result;
    }

    public static BleOtaBreakPoint resolveBreakPoint(byte[] value) throws InstantiationException {

        return new BleOtaBreakPoint(value);
    }

    public static BleOtaStartResp resolveStartOta(byte[] value) throws InstantiationException {

        return new BleOtaStartResp(value);
    }

    /**
     * Same two-byte rule as the side selection reply.
     */
    public static boolean resolveConfigOta(byte[] value) throws InstantiationException {

        if (value.length != 2) {
            throw new InstantiationException();
        }

        boolean result = value[1] == 0x01;
        return result;
    }

    public static boolean resolveSegmentCrc(byte[] value) throws InstantiationException {

        if (value.length != 2) {
            throw new InstantiationException();
        }

        boolean b = value[1] == 0x01;
        return b;
    }

    /**
     * Returns the second byte as an int status, leaving its meaning to the caller.
     */
    public static int resolveImageVerifyResult(byte[] value) throws InstantiationException {
        if (value.length != 2) {
            throw new InstantiationException();
        }

        int result = ByteTools.byteToInt(value[1]);
        return result;
    }

    public static boolean resolveImageOverwritingConfirmation(byte[] value) throws InstantiationException {
        if (value.length != 2) {
            throw new InstantiationException();
        }

        boolean result = value[1] == 0x01;
        return result;
    }

}
