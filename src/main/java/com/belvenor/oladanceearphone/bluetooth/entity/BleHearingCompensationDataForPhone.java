/*
 * Sends one phone-side compensation value as the bytes that its enum constant's getBleBytes
 * produces.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

public class BleHearingCompensationDataForPhone implements BleDataSendable {

    private final HearingCompensationEnumForPhone value;

    public BleHearingCompensationDataForPhone(HearingCompensationEnumForPhone value) {
        this.value = value;
    }

    @Override
    public byte[] getBytesData() {
        return value.getBleBytes();
    }
}
