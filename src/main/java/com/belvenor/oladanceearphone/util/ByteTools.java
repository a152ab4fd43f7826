package com.belvenor.oladanceearphone.util;

import java.util.zip.CRC32;

/**
 * Byte helpers of the OTA protocol. Its multi-byte fields are little-endian (CRC, image length,
 * break point); bytesToInt reads the other order.
 */
public class ByteTools {

    /**
     * Unsigned value of one byte: 0xFF gives 255.
     */
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /**
     * Big-endian, up to 4 bytes: 00 00 01 02 gives 258.
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * Little-endian, up to 4 bytes: 10 00 00 00 gives 16.
     */
    public static int bytesToIntLittle(byte[] bytes) {
        int value = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * Each byte as an unsigned number, joined by dots: 00 04 00 04 gives "0.4.0.4".
     */
    public static String bytesToVersion(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append('.');
            }
            sb.append(bytes[i] & 0xFF);
        }
        return sb.toString();
    }

    /**
     * Version field of the device info reply, in the same dotted form, e.g. "0.3.7.8", which
     * VersionTool.checkIfNew compares part by part.
     */
    public static String bytesToVersion2(byte[] bytes) {
        return bytesToVersion(bytes);
    }

    /**
     * Standard CRC-32 (zlib, as the firmware image trailer and the device use) of len bytes from
     * offset.
     */
    public static long crc32(byte[] data, int offset, int len) {
        CRC32 crc32 = new CRC32();
        crc32.update(data, offset, len);
        return crc32.getValue();
    }

    /**
     * CRC-32 of the whole array as 4 little-endian bytes.
     */
    public static byte[] crc32ToBytesLittleEndian(byte[] data) {
        return longToBytesLittleEndian(crc32(data, 0, data.length));
    }

    /**
     * Low 4 bytes, little-endian: 0x00012345 gives 45 23 01 00.
     */
    public static byte[] intToBytesLittleEndian(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /**
     * A CRC-32 held in a long, as its 4 little-endian bytes.
     */
    public static byte[] longToBytesLittleEndian(long value) {
        return intToBytesLittleEndian((int) value);
    }
}
