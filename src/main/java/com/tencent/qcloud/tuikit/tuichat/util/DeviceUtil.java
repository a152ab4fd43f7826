package com.tencent.qcloud.tuikit.tuichat.util;

import java.nio.ByteBuffer;

public class DeviceUtil {

    /**
     * The floats as 4 bytes each, big-endian; null for no data.
     */
    public static byte[] FloatArrayToByteArray(float[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.allocate(data.length * 4);
        buffer.asFloatBuffer().put(data);
        return buffer.array();
    }
}
