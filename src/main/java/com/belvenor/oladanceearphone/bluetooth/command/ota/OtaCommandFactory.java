/*
 * Picks the command class for a protocol version, in both directions: V1 gets the length-prefixed
 * subclasses, while V0 and any other value get the base classes.
 */
package com.belvenor.oladanceearphone.bluetooth.command.ota;

import com.belvenor.oladanceearphone.bluetooth.entity.ota.OtaProtocolType;

public class OtaCommandFactory {

    // 根据指定的协议返回 接收端的Command
    public static OtaReceiveCommand from(byte[] cmd, OtaProtocolType type) {
        // A null protocol type makes this switch throw NullPointerException.
        switch (type) {
            case V0:
                return new OtaReceiveCommand(cmd);
            case V1:
                return new OtaReceiveCommandV1(cmd);
            default:
                return new OtaReceiveCommand(cmd);
        }
    }

    // 根据指定的协议返回 发送端的Command
    public static OtaWriteCommand from(BluetoothCommandOtaType type, OtaProtocolType protocolType) {
        switch (protocolType) {
            case V0:
                return new OtaWriteCommand(type);
            case V1:
                return new OtaWriteCommandV1(type);
            default:
                return new OtaWriteCommand(type);
        }
    }
}
