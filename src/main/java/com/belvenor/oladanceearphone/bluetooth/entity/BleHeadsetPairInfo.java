/*
 * Decodes one length-prefixed paired-phone entry: a length byte, a 6-byte Bluetooth address kept
 * as a hex string, a variable-length name, then three flags for the Bluetooth, A2DP and HFP links,
 * each true only when it equals 0x01. The String constructor builds an entry that holds only a
 * name, and its address stays null.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;

import java.util.Arrays;

public class BleHeadsetPairInfo {

    private String targetDeviceBtAddress;
    private String targetDeviceName;
    public boolean btConnected;
    private boolean a2dpConnected;
    private boolean hfpConnected;

    public BleHeadsetPairInfo(String targetDeviceName) {
        this.targetDeviceName = targetDeviceName;
    }

    public BleHeadsetPairInfo(byte[] originBytes) throws InstantiationException {
        if (ArrayUtils.isEmpty(originBytes)) {
            throw new InstantiationException();
        }

        int length = originBytes[0];
        // The length byte counts the bytes after it, so a 13-byte entry must start with 12, and a
        // negative length byte never matches. Entries shorter than 10 bytes pass this check but
        // throw IllegalArgumentException from copyOfRange below.
        if (ArrayUtils.getLength(originBytes) != length + 1) {
            throw new InstantiationException();
        }

        byte[] btAddressBytes = Arrays.copyOfRange(originBytes, 1, 7);
        targetDeviceBtAddress = ConvertUtils.bytes2HexString(btAddressBytes);

        // For a 13-byte entry the name is bytes 7-9 and the flags are bytes 10, 11 and 12.
        byte[] nameBytes = Arrays.copyOfRange(originBytes, 7, originBytes.length - 3);
        targetDeviceName = ConvertUtils.bytes2String(nameBytes);

        int index = originBytes.length - 3;
        btConnected = originBytes[index] == 0x01;
        index += 1;
        a2dpConnected = originBytes[index] == 0x01;
        hfpConnected = originBytes[index + 1] == 0x01;
    }

    public String getTargetDeviceBtAddress() {
        return targetDeviceBtAddress;
    }

    public String getDisplayTargetDeviceBtAddress() {
        // Puts a colon before every pair of characters, then drops the leading colon: A1B2C3D4E5F6
        // becomes A1:B2:C3:D4:E5:F6. A null address, as left by the String constructor, throws
        // here.
        String address = targetDeviceBtAddress.replaceAll("(.{2})", ":$1");
        return address.substring(1);
    }

    public String getTargetDeviceName() {
        return targetDeviceName;
    }

    public boolean isBtConnected() {
        return btConnected;
    }

    public boolean isA2dpConnected() {
        return a2dpConnected;
    }

    public boolean isHfpConnected() {
        return hfpConnected;
    }

    @Override
    public String toString() {
        return "BleHeadsetPairInfo{" +
                "targetDeviceBtAddress='" + targetDeviceBtAddress + '\'' +
                ", targetDeviceName='" + targetDeviceName + '\'' +
                ", btConnected=" + btConnected +
                ", a2dpConnected=" + a2dpConnected +
                ", hfpConnected=" + hfpConnected +
                '}';
    }
}
