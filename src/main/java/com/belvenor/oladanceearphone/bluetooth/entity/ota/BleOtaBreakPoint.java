/*
 * Parses a 40-byte breakpoint reply into a resume offset, a 32-byte random code and a CRC value.
 * The constructor slices fixed ranges of the payload, and the getters expose the offset and the
 * code. A breakpoint of 0 marks a transfer that starts from the beginning rather than resuming.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDataParsable;
import com.belvenor.oladanceearphone.util.ByteTools;

import java.util.Objects;

public class BleOtaBreakPoint extends BleDataParsable {
    private final int breakPoint;
    private final byte[] randomCode;
    private final int crc;

    public BleOtaBreakPoint(byte[] value) throws InstantiationException {
        super(value);
        // The length is checked against 40 before any slice is taken, so the fixed offsets 0, 4
        // and 36 fall inside the payload.
        throwInstantiationExceptionIfNotTargetLength(value, 40);
        breakPoint = ByteTools.bytesToIntLittle(Objects.requireNonNull(ArrayUtils.subArray(value, 0, 4)));
        // Covers bytes 4 to 35 inclusive, 32 bytes in all, because the end index 36 is exclusive.
        randomCode = ArrayUtils.subArray(value, 4, 4 + 32);
        crc = ByteTools.bytesToInt(Objects.requireNonNull(ArrayUtils.subArray(value, 36, 4 + 32 + 4 + 1)));
    }

    public boolean isNewTransmission() {
        return breakPoint == 0;
    }

    public byte[] getRandomCode() {
        return randomCode;
    }

    public int getBreakPoint() {
        return breakPoint;
    }

    @Override
    public String toString() {
        return "BleOtaBreakPoint{" +
                "breakPoint=" + breakPoint +
                ", randomCode=" + ConvertUtils.bytes2HexString(randomCode) +
                ", crc=" + crc +
                '}';
    }
}
