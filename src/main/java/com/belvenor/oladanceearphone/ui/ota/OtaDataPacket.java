/*
 * Holds a firmware image split into segments of packets with one CRC per segment, and tracks the
 * segment the transfer resumes from. The constructor compares the image MD5 with the one last
 * stored in LocalStorageManager. A different image sets the ignore-break-point flag, after which
 * getRandomCode returns a fixed filler code instead of the stored one. init must run before the
 * getNeedSend methods, which return everything from currentSegmentIndex to the end.
 */
package com.belvenor.oladanceearphone.ui.ota;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.BleOtaBreakPoint;
import com.belvenor.oladanceearphone.manager.LocalStorageManager;

import java.util.Arrays;

public class OtaDataPacket {

    protected byte[] imageData;
    /**
     * Indexed as [segment][packet][byte]. init takes the segment count from the first dimension
     * and the packet count from segment 0.
     */
    protected byte[][][] otaData;
    protected byte[][] segmentCrc;
    protected byte[] startLocationToWriteImage;
    protected String imagePath;

    protected int sendDataSize;
    protected byte[] sendDataCrc;
    protected byte[] sendData;
    protected int segmentSize;//段数
    protected int totalPacketCount;
    private boolean isIgnoreBreakPoint = false;
    protected int currentSegmentIndex = 0;
    protected String imageMd5;
    protected int currentSegmentDataPacketSize;
    protected int onePercentBytes;
    protected int mtu;
    private byte[] randomCode;

    public OtaDataPacket(@NonNull String md5) {
        imageMd5 = md5;
        // The image is compared before the new MD5 is saved, so the next packet is compared with
        // this image.
        if (!imageMd5.equals(LocalStorageManager.shared().getOtaImageMd5())) {
            setIgnoreBreakPoint(true);
        }

        LocalStorageManager.shared().saveOtaImageMd5(imageMd5);

        randomCode = LocalStorageManager.shared().getRandomCode();
        XLog.i("local randomCode : " + ConvertUtils.bytes2HexString(randomCode));
    }

    public int getSendDataSize() {
        return sendDataSize;
    }

    public byte[] getSendDataCrc() {
        return sendDataCrc;
    }

    public byte[] getStartLocationToWriteImage() {
        return startLocationToWriteImage;
    }

    public void init(byte[][][] otaData, byte[][] imageDataCrc) {
        this.otaData = otaData;
        segmentSize = otaData.length;
        currentSegmentDataPacketSize = otaData[0].length;
        segmentCrc = imageDataCrc;

    }

    public void setCurrentSegment(int num) {
        currentSegmentIndex = num;
    }

    public byte[][][] getNeedSendAllData() {
        // Returns the segments still to send; for example, 10 segments with index 3 give segments
        // 3 to 9.
        return ArrayUtils.subArray(otaData, currentSegmentIndex, segmentSize);
    }

    public byte[][] getNeedSendAllCrcData() {
        return ArrayUtils.subArray(segmentCrc, currentSegmentIndex, segmentSize);
    }

    public int getCurrentSegmentIndex() {
        return currentSegmentIndex;
    }

    public void setIgnoreBreakPoint(boolean ignoreBreakPoint) {
        isIgnoreBreakPoint = ignoreBreakPoint;
    }

    public byte[] getRandomCode() {
        XLog.d("isIgnoreBreakPoint::" + isIgnoreBreakPoint);

        if (isIgnoreBreakPoint) {
            // A fresh 32-byte code of ones replaces the field each time the flag is set, so the
            // stored code is not used.
            randomCode = new byte[32];
            Arrays.fill(randomCode, (byte) 1);
        }

        return randomCode;

    }

    /**
     * Returns true for a new transmission (the random code is stored);
     * otherwise moves the current segment to the break point and returns false.
     */
    public boolean processBreakPoint(@NonNull BleOtaBreakPoint breakPoint) {

        if (breakPoint.isNewTransmission()) {
            randomCode = breakPoint.getRandomCode();
            LocalStorageManager.shared().saveRandomCode(randomCode);
            return true;
        }

        int breakPointValue = breakPoint.getBreakPoint();
        int onePercentSize = LocalStorageManager.shared().getOnePercentSize();

        // Dividing the break point by the size of one percent gives the segment. A break point of
        // 4500 with a stored size of 1500 gives segment 3, and a stored -1 falls back to
        // onePercentBytes; integer division truncates, so a partly sent segment restarts from its
        // beginning.
        setCurrentSegment(breakPointValue / (onePercentSize == -1 ? onePercentBytes : onePercentSize));
        return false;
    }


}
