/*
 * Noise-control modes sent to and read from the earphones as one byte each, with Chinese labels
 * for logs and display.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public enum AncModeType implements BleDataSendable {

    /**
     * 降噪模式
     */
    NOISE_REDUCTION_MODE(0),

    /**
     * 透传模式
     */
    TRANSPARENT_TRANSMISSION_MODE(1),

    /**
     * 降噪模式 关闭
     */
    NOISE_REDUCTION_MODE_IS_OFF(2),

    /**
     *防风噪模式
     */
    WIND_NOISE_MODE(3);

    private final int mode;

    AncModeType(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Unknown codes map to NOISE_REDUCTION_MODE, so callers never receive null.
     */
    public static AncModeType from(int mode) {
        for (AncModeType ancModeType : values()) {
            if (ancModeType.mode == mode) {
                return ancModeType;
            }
        }
        return NOISE_REDUCTION_MODE;
    }

    public String description() {
        switch (this) {
            case NOISE_REDUCTION_MODE:
                return "降噪模式";
            case TRANSPARENT_TRANSMISSION_MODE:
                return "透传模式";
            case NOISE_REDUCTION_MODE_IS_OFF:
                return "降噪模式关闭";
            case WIND_NOISE_MODE:
                return "防风噪模式";
            default:
                return "未知";
        }
    }

    /**
     * The payload is the mode code cast to one byte; WIND_NOISE_MODE sends 3.
     */
    @Override
    public byte[] getBytesData() {
        return new byte[]{(byte) this.mode};
    }
}
