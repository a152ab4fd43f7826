/*
 * Estimates a WAV recording's duration in milliseconds. It loads the whole file, then reads the
 * byte-rate and data-size fields of a canonical 44-byte header as little-endian integers. A
 * missing, unreadable or too-short file yields 0.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioUtil {

    /**
     * 读取本地wav文件的头部信息,计算音频时长
     */
    public static long getWavLength(String path) {
        byte[] buffer = getBytes(path);
        long mSecond = 0;
        // Needs more than the 44 header bytes. Example: a byte rate of 32000 (16 kHz mono 16-bit)
        // and a data size of 64000 give 64000*1000/32000 = 2000 ms.
        if (buffer != null && buffer.length > 44) {
            int bitRate = byteArrayToInt(buffer, 28, 31);
            int length = byteArrayToInt(buffer, 40, 43);
            // Casting to long before multiplying keeps length*1000 from overflowing int when the
            // data size is above about 2.1 million bytes.
            mSecond = (long) length * 1000 / bitRate;
        }
        return mSecond;
    }

    /**
     * Reads the file into memory in 1000-byte chunks; returns null if the file is missing or a
     * read fails.
     */
    private static byte[] getBytes(String path) {
        byte[] result = null;
        try {
            File dataSource = new File(path);
            FileInputStream fi = new FileInputStream(dataSource);
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
            byte[] data = new byte[1000];
            int nRead = -1;
            while ((nRead = fi.read(data)) != -1) {
                baos.write(data, 0, nRead);
            }
            fi.close();
            baos.close();
            result = baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static int byteArrayToInt(byte[] b, int from, int to) {
        // Reads four bytes starting at from in little-endian order, the byte order WAV header
        // fields use.
        return ByteBuffer.wrap(b, from, to).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }
}
