/* Stand-in for the Qualcomm GAIA library (not served here): only the members this app calls. */
package com.qualcomm.qti.libraries.gaia.packets;

import com.qualcomm.qti.libraries.gaia.GaiaException;

/**
 * A GAIA packet: vendor id, command id and payload. Bit 0x8000 of the command id marks an
 * acknowledgement, whose first payload byte is the status; the first payload byte of an event
 * notification (0x4003) is the event.
 */
public abstract class GaiaPacket {

    static final int ACKNOWLEDGMENT_MASK = 0x8000;

    int mVendorId;
    int mCommandId;
    byte[] mPayload = new byte[0];

    public int getVendorId() {
        return mVendorId;
    }

    /** The command without its acknowledgement bit. */
    public int getCommand() {
        return mCommandId & ~ACKNOWLEDGMENT_MASK;
    }

    public byte[] getPayload() {
        return mPayload;
    }

    public boolean isAcknowledgement() {
        return (mCommandId & ACKNOWLEDGMENT_MASK) != 0;
    }

    /** The status of an acknowledgement, -1 when there is none. */
    public int getStatus() {
        return isAcknowledgement() && mPayload.length > 0 ? mPayload[0] & 0xFF : -1;
    }

    /** The event of a notification, -1 when there is none. */
    public int getEvent() {
        return mPayload.length > 0 ? mPayload[0] & 0xFF : -1;
    }

    public abstract byte[] getBytes() throws GaiaException;
}
