/*
 * Decodes the 10-byte reply to the start-OTA command: bytes 4-5 hold the software version, bytes
 * 6-7 the hardware version and the bytes from 8 the MTU. Each field is kept as raw bytes. byte2Int
 * turns a field into a number, which is returned either as a decimal int or as a hex string for
 * display.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDataParsable;

public class BleOtaStartResp extends BleDataParsable {
    private final byte[] softwareVersion;
    private final byte[] hardwareVersion;
    private final byte[] mtu;

    public BleOtaStartResp(byte[] value) throws InstantiationException {
        super(value);
        throwInstantiationExceptionIfNotTargetLength(value, 10);

        // subArray end indexes are exclusive, so each version slice is two bytes long; bytes 0-3
        // are not read.
        softwareVersion = ArrayUtils.subArray(value, 4, 6);
        hardwareVersion = ArrayUtils.subArray(value, 6, 8);
        mtu = ArrayUtils.subArray(value, 8, 11);
    }

    public byte[] getSoftwareVersion() {
        return softwareVersion;
    }

    public byte[] getHardwareVersion() {
        return hardwareVersion;
    }

    public byte[] getMtu() {
        return mtu;
    }

    public int getIntSoftwareVersion() {
        return byte2Int(softwareVersion);
    }

    public int getIntHardwareVersion() {
        return byte2Int(hardwareVersion);
    }

    public int getIntMtu() {
        return byte2Int(mtu);
    }

    /**
     * Combines the first two bytes as a little-endian unsigned 16-bit value. For bytes {0x34,
     * 0x12}, the low byte gives 0x34 and the shifted high byte gives 0x1200, so the result is
     * 0x1234 = 4660; any later bytes are ignored.
     */
    private int byte2Int(byte[] bytes) {
        return (bytes[0] & 0xff) | ((bytes[1] << 8) & 0xff00);
    }

    /**
     * Gives the hex text of the 16-bit value with no leading zeros, so 0x0102 shows as "102".
     */
    public String getDisplaySoftwareVersion() {
        return Integer.toHexString(byte2Int(softwareVersion));
    }

    public String getDisplayHardwareVersion() {
        return Integer.toHexString(byte2Int(hardwareVersion));
    }

    public int getDisplayMtu() {
        return byte2Int(mtu);
    }

    @Override
    public String toString() {
        return "BleOtaStartResp{" +
                "softwareVersion=" + ConvertUtils.bytes2HexString(softwareVersion) +
                ", hardwareVersion=" + ConvertUtils.bytes2HexString(hardwareVersion) +
                ", mtu=" + ConvertUtils.bytes2HexString(mtu) +
                '}';
    }
}
