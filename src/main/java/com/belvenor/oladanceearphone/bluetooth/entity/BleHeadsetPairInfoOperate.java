/*
 * Builds the 7-byte command that connects, disconnects or clears pairing for one paired phone: six
 * address bytes decoded from hex, then the operation code.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.blankj.utilcode.util.ConvertUtils;

public class BleHeadsetPairInfoOperate implements BleDataSendable {

    private final String targetDeviceBtAddress;
    private final HeadsetPairInfoOperation operation;

    public BleHeadsetPairInfoOperate(String targetDeviceBtAddress, HeadsetPairInfoOperation operation) {
        this.targetDeviceBtAddress = targetDeviceBtAddress;
        this.operation = operation;
    }

    @Override
    public byte[] getBytesData() {
        // Expects the colon-free hex form returned by getTargetDeviceBtAddress, and fewer than six
        // decoded bytes make the arraycopy throw. A1B2C3D4E5F6 with DISCONNECT gives A1 B2 C3 D4
        // E5 F6 01.
        byte[] btAddress = ConvertUtils.hexString2Bytes(targetDeviceBtAddress);
        byte[] bytes = new byte[6 + 1];
        System.arraycopy(btAddress, 0, bytes, 0, bytes.length - 1);
        bytes[bytes.length - 1] = operation.getState();
        return bytes;
    }

    public enum HeadsetPairInfoOperation {
        CONNECT((byte) 0),
        DISCONNECT((byte) 1),
        CLEAR_PAIR((byte) 2);

        private final byte state;

        HeadsetPairInfoOperation(byte state) {
            this.state = state;
        }

        public byte getState() {
            return state;
        }
    }
}
