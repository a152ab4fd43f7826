/*
 * Carries the on/off state of hearing protection as one byte, parsed from a reply or built from a
 * boolean for sending.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public class BleHearingProtectionSwitch extends BleDataParsable implements BleDataSendable {

    private final boolean isEnabled;

    public BleHearingProtectionSwitch(boolean isEnabled) {
        super(null);
        this.isEnabled = isEnabled;
    }

    public BleHearingProtectionSwitch(byte[] bytes) throws InstantiationException {
        super(bytes);

        // byte[] = {0x01} (1 byte)
        throwInstantiationExceptionIfNotTargetLength(bytes, 1);

        // Only 0x01 reads as enabled, so a received 0x02 becomes disabled and is sent back as
        // 0x00.
        this.isEnabled = bytes[0] == 0x01;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public byte[] getBytesData() {
        return new byte[]{(byte) (isEnabled ? 0x01 : 0x00)};
    }

}
