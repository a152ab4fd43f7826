package com.belvenor.oladanceearphone.ui.ota;

/**
 * Sizes of an OTA transfer: the data carried by one packet, and the segment that gets one CRC
 * check (one step of the percentage shown to the user).
 */
public class ProfileUtil {
    /**
     * Opcode plus the 4-byte length a V1 data frame puts before its data.
     */
    private static final int OTA_FRAME_HEADER_LEN = 5;
    /**
     * ATT header of a BLE write; a write carries at most mtu - 3 bytes.
     */
    private static final int ATT_HEADER_LEN = 3;
    /**
     * The image is padded to whole 256-byte blocks, and segments keep that alignment.
     */
    private static final int BLOCK_SIZE = 256;

    /**
     * Data bytes per packet, so that a whole frame fits in one write of the given MTU; at least 1
     * and never more than the image. extraHeaderLen reserves further bytes per packet.
     */
    public static int calculateBLESinglePacketLen(int imageSize, int mtu, boolean isBle, int extraHeaderLen) {
        int len = mtu - OTA_FRAME_HEADER_LEN - extraHeaderLen - (isBle ? ATT_HEADER_LEN : 0);
        return Math.max(1, Math.min(len, imageSize));
    }

    /**
     * About one hundredth of the image, rounded up to whole 256-byte blocks, so the image splits
     * into at most 100 segments. Example: 1048576 bytes give 10496, i.e. 100 segments.
     */
    public static int calculateBLEOnePercentBytes(int imageSize) {
        int onePercent = (imageSize + 99) / 100;
        return Math.max(BLOCK_SIZE, (onePercent + BLOCK_SIZE - 1) / BLOCK_SIZE * BLOCK_SIZE);
    }
}
