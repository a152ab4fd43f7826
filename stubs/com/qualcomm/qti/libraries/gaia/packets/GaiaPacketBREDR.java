/* Stand-in for the Qualcomm GAIA library (not served here): only the members this app calls. */
package com.qualcomm.qti.libraries.gaia.packets;

import com.qualcomm.qti.libraries.gaia.GaiaException;

/**
 * GAIA packet over RFCOMM/SPP: FF 01 flags length vendor(2) command(2) payload [checksum],
 * big-endian, checksum (XOR of all bytes before it) present when flags bit 0 is set.
 */
public class GaiaPacketBREDR extends GaiaPacket {

    private static final int HEADER_LENGTH = 8;
    private static final int MAX_PAYLOAD = 255;
    private static final int FLAG_CHECKSUM = 1;

    private final boolean mChecksum;

    public GaiaPacketBREDR(int vendor, int command, byte[] payload, boolean checksum) {
        mVendorId = vendor;
        mCommandId = command;
        mPayload = payload == null ? new byte[0] : payload;
        mChecksum = checksum;
    }

    public GaiaPacketBREDR(int vendor, int command, boolean checksum) {
        this(vendor, command, null, checksum);
    }

    /**
     * Parses a received packet. Byte 0 is the start byte's place and is not read: the app's
     * reassembly hands the packet over without storing the 0xFF there.
     */
    public GaiaPacketBREDR(byte[] source) {
        int flags = source[2];
        int length = Math.min(source[3] & 0xFF, Math.max(0, source.length - HEADER_LENGTH));
        mChecksum = (flags & FLAG_CHECKSUM) != 0;
        mVendorId = ((source[4] & 0xFF) << 8) | (source[5] & 0xFF);
        mCommandId = ((source[6] & 0xFF) << 8) | (source[7] & 0xFF);
        mPayload = new byte[length];
        System.arraycopy(source, HEADER_LENGTH, mPayload, 0, length);
    }

    @Override
    public byte[] getBytes() throws GaiaException {
        if (mPayload.length > MAX_PAYLOAD) {
            throw new GaiaException("Payload too long: " + mPayload.length);
        }
        byte[] bytes = new byte[HEADER_LENGTH + mPayload.length + (mChecksum ? 1 : 0)];
        bytes[0] = (byte) 0xFF;
        bytes[1] = 0x01;
        bytes[2] = (byte) (mChecksum ? FLAG_CHECKSUM : 0);
        bytes[3] = (byte) mPayload.length;
        bytes[4] = (byte) (mVendorId >> 8);
        bytes[5] = (byte) mVendorId;
        bytes[6] = (byte) (mCommandId >> 8);
        bytes[7] = (byte) mCommandId;
        System.arraycopy(mPayload, 0, bytes, HEADER_LENGTH, mPayload.length);
        if (mChecksum) {
            byte sum = 0;
            for (int i = 0; i < bytes.length - 1; i++) {
                sum ^= bytes[i];
            }
            bytes[bytes.length - 1] = sum;
        }
        return bytes;
    }
}
