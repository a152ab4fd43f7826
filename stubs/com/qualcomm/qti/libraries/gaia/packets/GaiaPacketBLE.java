/* Stand-in for the Qualcomm GAIA library (not served here): only the members this app calls. */
package com.qualcomm.qti.libraries.gaia.packets;

import com.qualcomm.qti.libraries.gaia.GaiaException;

/** GAIA packet as carried over BLE: vendor(2) command(2) payload, big-endian, no start byte. */
public class GaiaPacketBLE extends GaiaPacket {

    private static final int MAX_PAYLOAD = 16;

    private GaiaPacketBLE(int vendor, int command, byte[] payload) {
        mVendorId = vendor;
        mCommandId = command;
        mPayload = payload;
    }

    /** A (un)register notification packet: the event, then its optional data. */
    public static GaiaPacket buildGaiaNotificationPacket(int vendor, int command, int event, byte[] data, int type)
            throws GaiaException {
        int length = data == null ? 0 : data.length;
        if (length + 1 > MAX_PAYLOAD) {
            throw new GaiaException("Notification data too long: " + length);
        }
        byte[] payload = new byte[length + 1];
        payload[0] = (byte) event;
        if (length > 0) {
            System.arraycopy(data, 0, payload, 1, length);
        }
        return new GaiaPacketBLE(vendor, command, payload);
    }

    @Override
    public byte[] getBytes() {
        byte[] bytes = new byte[4 + mPayload.length];
        bytes[0] = (byte) (mVendorId >> 8);
        bytes[1] = (byte) mVendorId;
        bytes[2] = (byte) (mCommandId >> 8);
        bytes[3] = (byte) mCommandId;
        System.arraycopy(mPayload, 0, bytes, 4, mPayload.length);
        return bytes;
    }
}
