/*
 * Turns a firmware image file into the blocks and checksums for a Bluetooth update. loadImage must
 * run first: it reads the file, keeps its MD5 and full bytes, takes a write offset from the 4-byte
 * tail, and works out a zero-padded size and its CRC32. resolve then uses that stored packet and
 * the MTU to split the padded image into CRC segments of per-MTU packets. The singleton's one
 * mOtaDataPacket field carries state between the two calls, so each loadImage replaces what
 * resolve will slice.
 */
package com.belvenor.oladanceearphone.ui.ota;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.manager.LocalStorageManager;
import com.belvenor.oladanceearphone.util.ByteTools;
import com.belvenor.oladanceearphone.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public class OtaDataResolver {
    /**
     * Packet built by the latest loadImage; resolve reads and fills it, so it is null until an
     * image has loaded.
     */
    private OtaDataPacket mOtaDataPacket;

    private OtaDataResolver() {
    }

    /**
     * The holder class is only initialised on first call, so the single instance is created
     * lazily, and the JVM's class initialisation makes that creation happen once.
     */
    public static OtaDataResolver shared() {
        return OtaDataResolverInstanceHolder.INSTANCE;
    }

    private static class OtaDataResolverInstanceHolder {
        private final static OtaDataResolver INSTANCE = new OtaDataResolver();
    }

    public OtaDataPacket loadImage(String imageUri, String lc) {
        File file = FileUtils.getFileByPath(imageUri);
        // A missing file or one under 1024 bytes yields null with no packet built, and the
        // previous mOtaDataPacket is kept.
        if (file == null || file.length() < 1024) {
            XLog.i("文件太小");
            return null;
        }
        // The lower-case MD5 of the whole file, tail included, is the key the packet is built
        // with.
        String md5 = FileUtils.getFileMD5ToString(file).toLowerCase();
        Utils.debug();
        mOtaDataPacket = new OtaDataPacket(md5);
        mOtaDataPacket.imagePath = imageUri;
        byte[] bytesImage = FileIOUtils.readFile2BytesByStream(file);

        //tail crc 4bytes
        int crcTailEnd = bytesImage.length - 4;
        byte[] imgData = ArrayUtils.subArray(bytesImage, 0, crcTailEnd);
        byte[] crcTail = ArrayUtils.subArray(bytesImage, crcTailEnd, bytesImage.length);
        //取尾部4个字节中的前3个，第4个字节保持为0
        byte[] startLocationToWriteImage = new byte[4];
        // Copies the tail bytes at length-4, length-3 and length-2 into slots 0 to 2, while slot 3
        // keeps Java's default zero.
        startLocationToWriteImage[0] = bytesImage[crcTailEnd];
        startLocationToWriteImage[1] = bytesImage[bytesImage.length - 3];
        startLocationToWriteImage[2] = bytesImage[bytesImage.length - 2];
        Utils.LogE(Arrays.toString(startLocationToWriteImage));
        mOtaDataPacket.startLocationToWriteImage = startLocationToWriteImage;

        //pad：长度向上对齐到256字节
        int paddedSize = crcTailEnd;
        // Example: a 5000-byte file gives crcTailEnd 4996, and 4996 % 256 = 132, so paddedSize =
        // (19 + 1) * 256 = 5120. A 4100-byte file gives 4096, which is already aligned and stays
        // as it is.
        if (paddedSize % 256 > 0) {
            paddedSize = (paddedSize / 256 + 1) * 256;
        }
        // When paddedSize exceeds the file length, the padded buffer is the whole file, tail
        // included, followed by zeros up to paddedSize (5000 bytes plus 120 zeros above).
        // Otherwise it is the file cut to paddedSize.
        byte[] paddedImgData = paddedSize > bytesImage.length
                ? ArrayUtils.add(bytesImage, new byte[paddedSize - bytesImage.length])
                : ArrayUtils.subArray(bytesImage, 0, paddedSize);

        //真实数据
        mOtaDataPacket.imageData = bytesImage;
        // 带padding的长度
        mOtaDataPacket.sendDataSize = paddedSize;
        // 带padding数据的crc
        mOtaDataPacket.sendDataCrc = ByteTools.crc32ToBytesLittleEndian(paddedImgData);
        XLog.i("加载完成");
        return mOtaDataPacket;
    }

    /**
     * Needs a prior successful loadImage, since it reads mOtaDataPacket without a null check. It
     * returns true whenever it finishes, and failures surface only as exceptions.
     */
    public boolean resolve(int mtu) throws IOException {
        mOtaDataPacket.mtu = mtu;
        //总大小
        final int imageSize = mOtaDataPacket.imageData.length;

        final int imgeSize = mOtaDataPacket.sendDataSize;
        //计算一个packet中的数据大小
        final int transferDataSize = ProfileUtil.calculateBLESinglePacketLen(imgeSize, mtu, true, 0);
        final int totalDataSize = imgeSize;
        //计算总的packet数量
        final int totalPacketCount = (totalDataSize + transferDataSize - 1) / transferDataSize;
        //计算每个crc分段的字节数
        final int onePercentBytes = ProfileUtil.calculateBLEOnePercentBytes(imgeSize);
        // Ceiling division. If onePercentBytes were 1024 and the padded size 5120, this gives 5
        // segments.
        final int crcCount = (imgeSize + onePercentBytes - 1) / onePercentBytes;
        mOtaDataPacket.totalPacketCount = totalPacketCount;
        mOtaDataPacket.onePercentBytes = onePercentBytes;
        LocalStorageManager.shared().saveOnePercentSize(onePercentBytes);
        mOtaDataPacket.segmentSize = crcCount;
        XLog.i("new profile imgeSize: " + imgeSize + "; totalPacketCount " + totalPacketCount + "; onePercentBytes " + onePercentBytes + "; crcCount " + crcCount);

        byte[][][] arrayRet = new byte[crcCount][][];
        int offset0 = 0;
        // Sized to the padded length. Bytes past the end of the file are never read, so they stay
        // zero and match the zero padding used for sendDataCrc.
        byte[] arrayOneBin = new byte[imgeSize];

        FileInputStream fileInputStream = new FileInputStream(mOtaDataPacket.imagePath);

        try {
            fileInputStream.read(arrayOneBin, 0, imgeSize);
        } finally {
            fileInputStream.close();
        }

        byte[][] arrayCrcBin = new byte[crcCount][];
        //计算crc
        for (int i = 0; i < crcCount; i++) {
            if (transferDataSize == 0) {
                XLog.e(">>");
            }
            // Packets per full segment, again by ceiling division. With 1024-byte segments and
            // 240-byte packets this is 5: four of 240 and one of 64.
            int packetCount = (onePercentBytes + transferDataSize - 1) / transferDataSize;
            int onecrcSize;
            // The last segment takes whatever bytes remain, which can be fewer than
            // onePercentBytes, and its packet count is worked out again from that size.
            if (crcCount - 1 == i) {
                onecrcSize = imgeSize - offset0;
                packetCount = (onecrcSize + transferDataSize - 1) / transferDataSize;
            } else {
                onecrcSize = onePercentBytes;
            }
            arrayRet[i] = new byte[packetCount][];
            int srcPos0 = offset0;
            for (int j = 0; j < packetCount; j++) {
                int size_d = transferDataSize;
                // 分段最后一个packet只取剩余的字节
                if (j == packetCount - 1 && onecrcSize % transferDataSize != 0) {
                    // A segment whose size is not a multiple of the packet size ends in a short
                    // packet holding only the remainder. For example, 1024 % 240 = 64.
                    size_d = onecrcSize % transferDataSize;
                }
                arrayRet[i][j] = new byte[size_d];
                System.arraycopy(arrayOneBin, srcPos0, arrayRet[i][j], 0, size_d);
                srcPos0 += size_d;
            }

            // The CRC32 covers exactly this segment's bytes in the source buffer. It is stored as
            // 4 little-endian bytes, one per segment, in the same order as arrayRet.
            long re = ByteTools.crc32(arrayOneBin, offset0, onecrcSize);
            arrayCrcBin[i] = ByteTools.longToBytesLittleEndian(re);
            // The next segment starts where this segment's packets stopped copying, so segments
            // lie end to end over the padded image.
            offset0 = srcPos0;
        }
        //保存数据
        mOtaDataPacket.init(arrayRet, arrayCrcBin);
        return true;
    }

}
