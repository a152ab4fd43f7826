/* Stand-in for the Qualcomm VM upgrade library (not served here): only the members this app calls. */
package com.qualcomm.qti.libraries.vmupgrade;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * Host side of the VM upgrade. Packets are opcode(1), length(2, big-endian), data; the app carries
 * them in GAIA UPGRADE_CONTROL commands and hands the device's packets back through
 * {@link #receiveVMUPacket}. The device asks for the file in pieces (DATA_BYTES_REQ) from the point
 * it already holds, so a broken transfer resumes; it checks the file, asks for confirmation, then
 * installs it and tells COMPLETE_IND. One data packet is sent at a time: the next goes after the app
 * reports the previous one delivered ({@link #onSuccessfulTransmission}). Call from one thread.
 */
public class UpgradeManager {

    /** The listener's confirmation id for "transfer complete, install?". */
    public static final int CONFIRMATION_TRANSFER_COMPLETE = 1;

    static final int START_REQ = 0x01, START_CFM = 0x02, DATA_BYTES_REQ = 0x03, DATA = 0x04, ABORT_REQ = 0x07,
            TRANSFER_COMPLETE_IND = 0x0B, TRANSFER_COMPLETE_RES = 0x0C, ERROR_WARN_IND = 0x11,
            COMPLETE_IND = 0x12, SYNC_REQ = 0x13, SYNC_CFM = 0x14, START_DATA_REQ = 0x15;
    private static final String TAG = "UpgradeManager";

    public interface UpgradeManagerListener {
        void sendUpgradePacket(byte[] packet, boolean isLastPacket);

        void onUpgradeProcessError(UpgradeError error);

        void onResumePointChanged(int point);

        void onUpgradeFinished();

        void onFileUploadProgress(double percentage);

        void askConfirmationFor(int confirmation);

        void disconnectUpgrade();
    }

    private final UpgradeManagerListener mListener;
    private File mFile;
    private byte[] mData;
    private boolean mUpgrading;
    private boolean mDebug;
    private int mMaxLength;
    /** Next byte to send, and where the current request ends. */
    private int mOffset;
    private int mRequestEnd;
    private boolean mWaitingForAck;

    public UpgradeManager(UpgradeManagerListener listener) {
        mListener = listener;
    }

    public void setFile(File file) {
        mFile = file;
    }

    public boolean isUpgrading() {
        return mUpgrading;
    }

    public void showDebugLogs(boolean show) {
        mDebug = show;
    }

    /** Reads the file and syncs with the device; maxLength caps one packet (opcode and length included). */
    public void startUpgrade(int maxLength, boolean isUploadAcknowledged) {
        if (mUpgrading) {
            return;
        }
        try {
            mData = Files.readAllBytes(mFile.toPath());
        } catch (IOException | NullPointerException e) {
            mListener.onUpgradeProcessError(new UpgradeError(UpgradeError.FILE_ERROR, 0));
            return;
        }
        mMaxLength = maxLength;
        mUpgrading = true;
        sync();
    }

    /** After a reconnection: syncs again, and the device tells where to go on from. */
    public void resumeUpgrade() {
        if (mUpgrading) {
            sync();
        }
    }

    public void abortUpgrade() {
        if (mUpgrading) {
            mUpgrading = false;
            send(ABORT_REQ, new byte[0], false);
        }
    }

    public void sendConfirmation(int confirmation, boolean accept) {
        if (!mUpgrading) {
            return;
        }
        if (confirmation == CONFIRMATION_TRANSFER_COMPLETE && accept) {
            send(TRANSFER_COMPLETE_RES, new byte[]{0}, false);
        } else {
            abortUpgrade();
        }
    }

    /** The last packet reached the device. */
    public void onSuccessfulTransmission() {
        mWaitingForAck = false;
        if (mUpgrading && mOffset < mRequestEnd) {
            sendNextData();
        }
    }

    /** The device closed the upgrade connection; the transfer waits for {@link #resumeUpgrade}. */
    public void onUpgradeDisconnected() {
        mWaitingForAck = false;
        mRequestEnd = mOffset;
    }

    public void receiveVMUPacket(byte[] packet) {
        if (!mUpgrading || packet.length < 3) {
            return;
        }
        int opcode = packet[0] & 0xFF;
        byte[] data = Arrays.copyOfRange(packet, 3, Math.min(packet.length, 3 + (((packet[1] & 0xFF) << 8) | (packet[2] & 0xFF))));
        if (mDebug) {
            Log.d(TAG, "received opcode 0x" + Integer.toHexString(opcode) + ", " + data.length + " bytes");
        }
        switch (opcode) {
            case SYNC_CFM:
                mListener.onResumePointChanged(data.length > 0 ? data[0] : 0);
                send(START_REQ, new byte[0], false);
                break;
            case START_CFM:
                if (data.length > 0 && data[0] == 0) {
                    send(START_DATA_REQ, new byte[0], false);
                } else {
                    fail(UpgradeError.DEVICE_ERROR, data.length > 0 ? data[0] & 0xFF : 0);
                }
                break;
            case DATA_BYTES_REQ:
                int count = readInt(data, 0);
                int offset = readInt(data, 4);
                if (offset < 0 || offset > mData.length || count < 0) {
                    fail(UpgradeError.WRONG_DATA_PARAMETER, 0);
                    break;
                }
                mOffset = offset;
                mRequestEnd = Math.min(mData.length, offset + count);
                if (!mWaitingForAck) {
                    sendNextData();
                }
                break;
            case TRANSFER_COMPLETE_IND:
                mListener.askConfirmationFor(CONFIRMATION_TRANSFER_COMPLETE);
                break;
            case COMPLETE_IND:
                mUpgrading = false;
                mListener.onUpgradeFinished();
                break;
            case ERROR_WARN_IND:
                fail(UpgradeError.DEVICE_ERROR, data.length >= 2 ? ((data[0] & 0xFF) << 8) | (data[1] & 0xFF) : 0);
                break;
            default:
                break;
        }
    }

    private void sync() {
        CRC32 crc = new CRC32();
        crc.update(mData, 0, mData.length);
        int id = (int) crc.getValue();
        mWaitingForAck = false;
        send(SYNC_REQ, new byte[]{(byte) (id >> 24), (byte) (id >> 16), (byte) (id >> 8), (byte) id}, false);
    }

    private void sendNextData() {
        int size = Math.min(mRequestEnd - mOffset, mMaxLength - 4);
        boolean last = mOffset + size >= mData.length;
        byte[] data = new byte[size + 1];
        data[0] = (byte) (last ? 1 : 0);
        System.arraycopy(mData, mOffset, data, 1, size);
        mOffset += size;
        mWaitingForAck = true;
        send(DATA, data, last);
        mListener.onFileUploadProgress(mOffset * 100.0 / mData.length);
    }

    private void fail(int error, int code) {
        mListener.onUpgradeProcessError(new UpgradeError(error, code));
    }

    private void send(int opcode, byte[] data, boolean last) {
        byte[] packet = new byte[3 + data.length];
        packet[0] = (byte) opcode;
        packet[1] = (byte) (data.length >> 8);
        packet[2] = (byte) data.length;
        System.arraycopy(data, 0, packet, 3, data.length);
        mListener.sendUpgradePacket(packet, last);
    }

    private static int readInt(byte[] data, int at) {
        if (data.length < at + 4) {
            return -1;
        }
        return ((data[at] & 0xFF) << 24) | ((data[at + 1] & 0xFF) << 16) | ((data[at + 2] & 0xFF) << 8) | (data[at + 3] & 0xFF);
    }
}
