/*
 * Lists the four virtual-bass levels, each with the mode number that getBytesData sends to the
 * earbud as a single byte.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public enum VirtualBassType implements BleDataSendable {

    STRONG(0),
    MIDDLE(1),
    WEAK(2),
    OFF(3);

    private final int mode;

    VirtualBassType(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * An unknown mode falls back to OFF rather than null; for example, from(9) returns OFF.
     */
    public static VirtualBassType from(int mode) {
        VirtualBassType[] values = VirtualBassType.values();
        for (VirtualBassType value : values) {
            if (value.mode == mode) {
                return value;
            }
        }
        return OFF;
    }

    @Override
    public byte[] getBytesData() {
        return new byte[]{(byte) mode};
    }
}
