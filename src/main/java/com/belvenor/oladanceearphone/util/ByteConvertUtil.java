package com.belvenor.oladanceearphone.util;

/**
 * Number <-> byte conversions of the earbud payloads (EQ bands, volume, hearing data, OTA V1
 * length). Multi-byte values are little-endian, as the earbud firmware stores them, so
 * getBytes and the matching getter round-trip.
 */
public class ByteConvertUtil {

    public static byte getByte(int value) {
        return (byte) value;
    }

    public static byte[] getBytes(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static byte[] getBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] getBytes(float value) {
        return getBytes(Float.floatToIntBits(value));
    }

    /**
     * Unsigned value of a count byte: 0xC8 gives 200.
     */
    public static int getInt(byte b) {
        return b & 0xFF;
    }

    /**
     * Little-endian: 01 00 gives 1.
     */
    public static short getShort(byte[] bytes) {
        return (short) ((bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8);
    }

    /**
     * Little-endian: 10 00 00 00 gives 16.
     */
    public static int getInt(byte[] bytes) {
        return (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24;
    }

    public static float getFloat(byte[] bytes) {
        return Float.intBitsToFloat(getInt(bytes));
    }
}
