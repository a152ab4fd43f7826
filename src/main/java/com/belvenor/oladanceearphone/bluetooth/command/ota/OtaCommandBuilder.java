/*
 * Builds the outgoing OTA request commands from one shared, lazily created instance.
 * setUseProtocolType must be called first. Every builder goes through _getCommand, which asks
 * OtaCommandFactory for the protocol-specific OtaWriteCommand, then fills in an optional magic
 * prefix and a payload. The protocol type is a single field on the singleton, so changing it
 * affects every later build from any caller.
 */
package com.belvenor.oladanceearphone.bluetooth.command.ota;

import com.blankj.utilcode.util.ArrayUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.OtaProtocolType;
import com.belvenor.oladanceearphone.util.ByteTools;

import java.util.Arrays;

public class OtaCommandBuilder {
    /**
     * Prefix attached to the commands that carry a magic value: version, break point, start OTA,
     * segment CRC and overwrite confirmation.
     */
    private final static byte[] sMagicValue = new byte[]{0x42, 0x45, 0x53, 0x54};

    private OtaProtocolType _useProtocolType;

    private OtaCommandBuilder() {
    }

    public static OtaCommandBuilder shared() {

        return SingletonInstance.INSTANCE;
    }

    public void setUseProtocolType(OtaProtocolType type) {
        _useProtocolType = type;
    }

    private OtaWriteCommand _getCommand(BluetoothCommandOtaType type) {
        // Without a protocol type the factory cannot pick a command class, so building before
        // setUseProtocolType fails here.
        if (_useProtocolType == null) throw new IllegalArgumentException();
        return OtaCommandFactory.from(type, _useProtocolType);
    }

    public OtaWriteCommand buildGetVersionCmd() {
        OtaWriteCommand cmd = _getCommand(BluetoothCommandOtaType.VERSION_SEND);
        cmd.setMagicValue(sMagicValue);
        return cmd;
    }

    public OtaWriteCommand buildCheckBreakPointCmd(byte[] appImageFlagArray) {
        OtaWriteCommand cmd = _getCommand(BluetoothCommandOtaType.BREAK_POINT_SEND);
        cmd.setMagicValue(sMagicValue);
        // Payload is the image flag bytes, then the four fixed bytes 01 02 03 04, then
        // ByteTools.crc32ToBytesLittleEndian computed over both; with 4 flag bytes that is 8 bytes
        // before the checksum.
        byte[] data = ArrayUtils.add(appImageFlagArray, new byte[]{0x01, 0x02, 0x03, 0x04});
        cmd.setData(ArrayUtils.add(data, ByteTools.crc32ToBytesLittleEndian(data)));
        return cmd;
    }

    public OtaWriteCommand buildStartOta(int imageLength, byte[] appImageFlagArray) {
        OtaWriteCommand cmd = _getCommand(BluetoothCommandOtaType.START_OTA_SEND);
        cmd.setMagicValue(sMagicValue);
        // Payload starts with the image length as produced by ByteTools.intToBytesLittleEndian,
        // followed by the image flag bytes.
        cmd.setData(ArrayUtils.add(ByteTools.intToBytesLittleEndian(imageLength), appImageFlagArray));
        return cmd;
    }

    public OtaWriteCommand buildCheckSegmentCrc(byte[] segmentCrc32ListData) {
        OtaWriteCommand cmd = _getCommand(BluetoothCommandOtaType.SEGMENT_CRC_SEND);
        cmd.setMagicValue(sMagicValue);
        cmd.setData(segmentCrc32ListData);
        return cmd;
    }

    public OtaWriteCommand buildOverwriteImageConfirmation() {
        OtaWriteCommand cmd = _getCommand(BluetoothCommandOtaType.OVERWRITE_CONFIRM_SEND);
        cmd.setMagicValue(sMagicValue);
        return cmd;
    }

    public OtaWriteCommand buildSelectSide() {
        OtaWriteCommand cmd = _getCommand(BluetoothCommandOtaType.SELECT_SIDE_SEND);
        // Single payload byte 0x11 and no magic prefix, unlike the version and break point
        // requests.
        cmd.setData(ArrayUtils.add(new byte[0], (byte) 0x11));
        return cmd;
    }

    public OtaWriteCommand buildConfigOta(byte[] appImageFlagArray) {
        OtaWriteCommand cmd = _getCommand(BluetoothCommandOtaType.CONFIG_OTA_SEND);
        // Payload is a 4-byte header, the flag bytes, then 80 zero bytes in blocks of 4, 32, 32, 6
        // and 6; with n flag bytes that is 84 + n bytes before the checksum appended below.
        byte[] data = new byte[0];
        byte[] header = new byte[]{0x58, 0x00, 0x00, 0x00};
        data = ArrayUtils.add(data, header);
        data = ArrayUtils.add(data, appImageFlagArray);
        byte[] v4 = new byte[4];
        Arrays.fill(v4, (byte) 0);
        data = ArrayUtils.add(data, v4);
        byte[] v5 = new byte[32];
        Arrays.fill(v5, (byte) 0);
        data = ArrayUtils.add(data, v5);
        byte[] v6 = new byte[32];
        Arrays.fill(v6, (byte) 0);
        data = ArrayUtils.add(data, v6);
        byte[] v7 = new byte[6];
        Arrays.fill(v7, (byte) 0);
        data = ArrayUtils.add(data, v7);
        byte[] v8 = new byte[6];
        Arrays.fill(v8, (byte) 0);
        data = ArrayUtils.add(data, v8);

        // Logs the payload before the checksum is added, so the logged array omits it.
        XLog.i(Arrays.toString(data));

        cmd.setData(ArrayUtils.add(data, ByteTools.crc32ToBytesLittleEndian(data)));
        return cmd;
    }

    public OtaWriteCommand buildSendDataPacket(byte[] segmentData) {
        OtaWriteCommand cmd = _getCommand(BluetoothCommandOtaType.DATA_PACKET_SEND_RECEIVE);
        cmd.setData(segmentData);
        return cmd;
    }

    public OtaWriteCommand buildCheckImageCrc() {
        // Sent with neither a magic value nor a payload, so only the opcode goes on the wire, plus
        // a zero length field under V1.
        return _getCommand(BluetoothCommandOtaType.IMAGE_CRC_SEND);
    }

    public OtaWriteCommand buildSetOtaUser(int user) {
        OtaWriteCommand cmd = _getCommand(BluetoothCommandOtaType.SEND_SET_OTA_USER);
        // The cast keeps only the low byte, e.g. 257 becomes 0x01.
        cmd.setData(ArrayUtils.add(new byte[0], (byte) user));
        return cmd;
    }

    public OtaWriteCommand buildGetOtaProtocolVersion() {
        OtaWriteCommand cmd = _getCommand(BluetoothCommandOtaType.SEND_OTA_PROTOCOL_VERSION);
        // Sends the 4-byte version of the protocol type in use, e.g. 00 00 00 01 for V1.
        cmd.setData(_useProtocolType.getVersion());
        return cmd;
    }

    public OtaWriteCommand buildSetUpgradeType(int type) {
        OtaWriteCommand cmd = _getCommand(BluetoothCommandOtaType.SEND_SET_UPGRADE_TYPE);
        // As in buildSetOtaUser, only the low 8 bits of type are sent.
        cmd.setData(ArrayUtils.add(new byte[0], (byte)type));
        return cmd;
    }

    public OtaWriteCommand buildGetRoleSwitchRandomId() {
        OtaWriteCommand cmd = _getCommand(BluetoothCommandOtaType.SEND_ROLE_SWITCH_RANDOM_ID);
        return cmd;
    }

    // 单例持有者
    private static class SingletonInstance {

        /**
         * Created when SingletonInstance is first loaded, which the JVM does once, on the first
         * call to shared().
         */
        private static final OtaCommandBuilder INSTANCE = new OtaCommandBuilder();
    }
}
