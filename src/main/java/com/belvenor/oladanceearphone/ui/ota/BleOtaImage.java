/*
 * Loads a firmware file and prepares it for BLE OTA transfer. It strips a 4-byte trailer that
 * supplies the write location, computes a CRC of the remaining image bytes and zero-pads the image
 * to 256-byte blocks. The padded image is then split into segments of onePercentBytes, each cut
 * into packets of the single-packet length, with one CRC kept per segment. get is the only way to
 * build an instance, and because mOtaData and segmentCrc are static, each call to get replaces the
 * packets and CRCs that every instance returns.
 */
package com.belvenor.oladanceearphone.ui.ota;

import android.util.Log;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.util.ByteTools;

import java.io.File;

public class BleOtaImage {
    private static final String TAG = "BleOtaImage";
    /**
     * Indexed as segment, then packet, then byte.
     */
    private static byte[][][] mOtaData;
    /**
     * One CRC per segment, in segment order, reset to empty by each get before it is refilled.
     */
    private static long[] segmentCrc = new long[0];

    /**
     * 文件路径
     */
    private String path;

    /**
     * 数据
     */
    private byte[] imageData;

    /**
     * 镜像的crc校验
     */
    private byte[] imageCrc;

    /**
     * 写入位置
     */
    private byte[] writeLocation;

    /**
     * 要执行的总数据包数
     */
    private int totalPacketCount;

    /**
     * ota镜像传输完成的百分之一大小
     */
    private int onePercentBytes;

    /**
     * ota镜像crc校验的数量
     */
    private int crcCount;

    public byte[] getImageData() {
        return imageData;
    }

    public byte[] getImageCrc() {
        return imageCrc;
    }

    public byte[] getWriteLocation() {
        return writeLocation;
    }

    public int getTotalPacketCount() {
        return totalPacketCount;
    }

    public int getOnePercentBytes() {
        return onePercentBytes;
    }

    public int getCrcCount() {
        return crcCount;
    }


    public byte[][][] getOtaData() {
        return mOtaData;
    }

    public long[] getSegmentCrc() {
        return segmentCrc;
    }


    private BleOtaImage() {
    }

    public static BleOtaImage get(String path) {

        BleOtaImage bleOtaImage = new BleOtaImage();
        File file = FileUtils.getFileByPath(path);
        // A missing or short file is only logged here, and reading still goes ahead.
        if (file == null || file.length() < 1024) {
            XLog.i("文件太小");
        }

        bleOtaImage.path = path;

        byte[] allData = FileIOUtils.readFile2BytesByStream(file);

        int length = allData.length;

        // 最后4个字节不属于镜像数据
        byte[] smallEndianByte = ArrayUtils.subArray(allData, 0, length - 4);
        // A 10,004-byte file gives 10,000 image bytes, and the CRC below covers only those.
        bleOtaImage.imageData = smallEndianByte;
        bleOtaImage.imageCrc = ByteTools.crc32ToBytesLittleEndian(smallEndianByte);

        XLog.i("imageCrc " + ConvertUtils.bytes2HexString(bleOtaImage.imageCrc));

        // 写入位置取自最后4个字节中的前3个，补0后反转字节序
        byte[] writeLocation = ArrayUtils.subArray(allData, length - 4, length - 1);

        // The trailer bytes at length-4 to length-2, followed by a zero, are reversed, so trailer
        // bytes 00 10 02 become 00 02 10 00. The file's last byte is not used.
        writeLocation = ArrayUtils.add(writeLocation, (byte) 0x00);

        ArrayUtils.reverse(writeLocation);

        bleOtaImage.writeLocation = writeLocation;

        XLog.i("writeLocation " + ConvertUtils.bytes2HexString(bleOtaImage.writeLocation));


        int totalSize = length;
        XLog.i("totalSize" + totalSize);


        int imgeSize = smallEndianByte.length;

        int blockSize = 256;
        int fixedImgSize = imgeSize;

        // 镜像大小按256字节对齐
        if (0 < (imgeSize % blockSize)) {
            // With 10,000 image bytes the remainder is 16, so fixedImgSize becomes (39 + 1) * 256
            // = 10,240.
            fixedImgSize = (imgeSize / blockSize + 1) * blockSize;
        }

        int singlePacketLen = ProfileUtil.calculateBLESinglePacketLen(fixedImgSize, 512, true, 0);
        // This is a ceiling division: for 10,240 bytes and a packet length of 244, (10,240 + 243)
        // / 244 = 42 packets.
        int totalPacketCount = (fixedImgSize + singlePacketLen - 1) / singlePacketLen;
        int onePercentBytes = ProfileUtil.calculateBLEOnePercentBytes(fixedImgSize);
        // Also a ceiling division, so the last segment may be shorter than onePercentBytes.
        int crcCount = (fixedImgSize + onePercentBytes - 1) / onePercentBytes;

        bleOtaImage.totalPacketCount = totalPacketCount;
        bleOtaImage.onePercentBytes = onePercentBytes;
        bleOtaImage.crcCount = crcCount;

        XLog.i("new profile imgeSize: " + fixedImgSize + "; totalPacketCount " + totalPacketCount
            + "; onePercentBytes " + onePercentBytes + "; crcCount " + crcCount);

        mOtaData = new byte[crcCount][][];
        segmentCrc = new long[0];

        byte[] finalData = new byte[fixedImgSize];
        // The image followed by zero bytes up to fixedImgSize, so every read below stays in range.
        byte[] paddedData = ArrayUtils.add(smallEndianByte, new byte[fixedImgSize - smallEndianByte.length]);

        int readOffset = 0;

        for (int k = 0; k < crcCount; k++) {

            if (singlePacketLen == 0) {
                Log.e(TAG, ">>");
            }

            // A full segment needs enough packets to cover onePercentBytes, so 1,024 bytes in
            // 244-byte packets gives 5. The last segment instead takes all remaining bytes, so the
            // segments together cover exactly fixedImgSize.
            int plySize = (onePercentBytes + singlePacketLen - 1) / singlePacketLen;
            int segmentSize = onePercentBytes;
            if (crcCount - 1 == k) {
                plySize = (fixedImgSize - readOffset + singlePacketLen- 1) / singlePacketLen;
                segmentSize = fixedImgSize - readOffset;
            }

            mOtaData[k] = new byte[plySize][];

            int readByteSegment = readOffset;
            for (int i = 0; i < plySize; i++) {

                int currentPackageSize = singlePacketLen;
                // Only a segment's final packet may be short: 1,024 % 244 leaves a 48-byte last
                // packet, while an exact multiple leaves a remainder of 0 and keeps the full
                // length.
                if (i == plySize -1) {
                    int size = segmentSize % singlePacketLen;
                    if( size != 0 ) currentPackageSize = size;
                }

                mOtaData[k][i] = new byte[currentPackageSize];

                System.arraycopy(paddedData, readByteSegment, mOtaData[k][i], 0, currentPackageSize);
                readByteSegment += currentPackageSize;
            }

            // The CRC spans the same bytes as this segment's packets, including any zero padding
            // in the last segment.
            long segmentCrc32 = ByteTools.crc32(paddedData, readOffset, segmentSize);

            segmentCrc = ArrayUtils.add(segmentCrc, segmentCrc32);

            // The packets add up to segmentSize, so the next segment starts at readOffset +
            // segmentSize.
            readOffset = readByteSegment;
        }

        return bleOtaImage;
    }

}
