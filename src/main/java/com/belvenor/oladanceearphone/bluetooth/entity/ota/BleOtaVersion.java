/*
 * Parses the earbud version reply laid out in the class comment. Byte 5 gives the device type and
 * bytes 6-9 the left or stereo version. Bytes 10-13 give the right version when present, and for
 * stereo devices any trailing bytes are read as printed info. The raw slices are kept, and the
 * display getters turn them into text through ByteTools and the TwsDeviceType constants.
 */
package com.belvenor.oladanceearphone.bluetooth.entity.ota;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDataParsable;
import com.belvenor.oladanceearphone.util.ByteTools;

/**
 * 单耳版本：5字节的公共下标 + 1字节的设备信息(类型) + 4字节的左耳版本号
 * 双耳版本：5字节的公共下标 + 1字节的设备信息(类型) + 4字节的左耳版本号 + 4字节的右耳版本号
 * 带印刷信息：5字节的公共下标 + 1字节的设备信息(类型) + 4字节的左耳版本号 + 4字节的右耳版本号 + 印刷信息（直到包结尾）
 */
public class BleOtaVersion extends BleDataParsable {
    /**
     * 设备类型 0 双耳 1左耳 2右耳
     */
    private final int deviceType;

    /**
     * 4字节的左耳版本号
     */
    private final byte[] versionStereoLeft;

    /**
     * 4字节的右耳版本号
     */
    private final byte[] versionRight;

    /**
     * Additional information 印刷信息
     */
    private final byte[] versionMsg;

    /**
     * Additional information 印刷信息str
     */
    private final String versionMsgStr;

    public BleOtaVersion(byte[] value) throws InstantiationException {
        super(value);
        // ArrayUtils.getLength gives 0 for a null array, so a null payload falls into the
        // rejection below instead of failing on a field read.
        int len = ArrayUtils.getLength(value);
        // Payloads shorter than the 10-byte single-ear layout are rejected before any field is
        // read; the right version is read only when all 4 of its bytes are present.
        if (len < 10) {
            throw new InstantiationException();
        }
        // Bytes 0-4 are the common header and are skipped.
        deviceType = ByteTools.byteToInt(value[5]);
        versionStereoLeft = ArrayUtils.subArray(value, 6, 4 + 6);
        // Single-ear payloads of 10 to 13 bytes leave this null, and getDisplayVersionRight then
        // passes that null on to ByteTools.bytesToVersion.
        versionRight = len >= 14 ? ArrayUtils.subArray(value, 10, 4 + 10) : null;
        // len > 13 is the same as len >= 14, so printed info is read only for stereo devices whose
        // payload holds both version fields.
        boolean shouldParseInfo = deviceType == TwsDeviceType.STEREO && len > 13;
        byte[] msg = null;
        String msgStr = "";
        if (shouldParseInfo) {
            msg = ArrayUtils.subArray(value, 14, len);
            if (msg != null) {
                // Hyphens are replaced by spaces, so the text "V1-EU" becomes "V1 EU".
                msgStr = toASCII(msg).replace("-", " ");
            }
        }
        this.versionMsg = msg;
        this.versionMsgStr = msgStr;
    }

    /**
     * Widens each byte straight to a char with no charset decoding.
     */
    public String toASCII(byte[] brr) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < brr.length; i++) {
            // Casting a negative byte sign-extends it, so 0x80 becomes char 0xFF80 rather than
            // 0x0080; only bytes 0x00-0x7F map to the matching ASCII character.
            sb.append((char)brr[i]);
        }
        return sb.toString();
    }

    public int getDeviceType() {
        return deviceType;
    }

    public byte[] getVersionStereoLeft() {
        return versionStereoLeft;
    }

    public byte[] getVersionRight() {
        return versionRight;
    }

    /**
     * Maps the type byte to a label; any value other than 0, 1 or 2 gives an empty string.
     */
    public String getDisplayDeviceType() {
        switch (deviceType) {
            case TwsDeviceType.STEREO:
                return "STEREO";
            case TwsDeviceType.LEFT_EARBUD:
                return "LEFT_EARBUD";
            case TwsDeviceType.RIGHT_EARBUD:
                return "RIGHT_EARBUD";
            default:
                return "";
        }
    }

    public String getDisplayVersionStereoLeft() {
        return ByteTools.bytesToVersion(versionStereoLeft);
    }

    public String getDisplayVersionRight() {
        return ByteTools.bytesToVersion(versionRight);
    }

    @Override
    public String toString() {
        return "BleOtaVersion{" +
                "deviceType=" + deviceType +
                ", versionStereoLeft=" + ConvertUtils.bytes2HexString(versionStereoLeft) +
                ", versionRight=" + ConvertUtils.bytes2HexString(versionRight) +
                ", versionMsg=" + ConvertUtils.bytes2HexString(versionMsg)+
                ", versionMsgStr='" + versionMsgStr + '\'' +
                '}';
    }
}
