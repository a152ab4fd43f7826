/*
 * Carries the in-ear automatic playback setting as one byte, parsed from a device reply or built
 * from a boolean for sending.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public class BleInEarAutomaticPlayback extends BleDataParsable implements BleDataSendable {

    // inverted on the wire: enabled -> 0x00, disabled -> 0x01
    private final boolean isEnabled;

    public BleInEarAutomaticPlayback(boolean isEnabled) {
        super(null);
        this.isEnabled = isEnabled;
    }

    public BleInEarAutomaticPlayback(byte[] bytes) throws InstantiationException {
        super(bytes);

        // byte[] = {0x00} (1 byte)
        throwInstantiationExceptionIfNotTargetLength(bytes, 1);

        // Only 0x00 reads as enabled; any other byte, such as 0x02, reads as disabled and encodes
        // back as 0x01.
        this.isEnabled = bytes[0] == 0x00;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public byte[] getBytesData() {
        return new byte[]{(byte) ((isEnabled ? 0x01 : 0x00) ^ 0x01)};
    }

}
