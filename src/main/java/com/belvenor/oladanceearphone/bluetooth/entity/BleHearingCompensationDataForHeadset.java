/*
 * Holds the per-band hearing compensation values exchanged with the headset as a list of
 * HearingCompensationEnumForHeadset constants. The no-argument constructor lists six bands in
 * fixed order. The byte constructor reads a count byte and then one 4-byte group per band, and
 * getBytesData writes the count followed by each item's getBleBytes. Because the items are enum
 * constants, whatever setCompensationData stores belongs to the constant itself and is seen by
 * every list that holds it.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.blankj.utilcode.util.ArrayUtils;
import com.belvenor.oladanceearphone.util.ByteConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class BleHearingCompensationDataForHeadset extends BleDataParsable implements BleDataSendable {

    public List<HearingCompensationEnumForHeadset> getData() {
        return data;
    }

    private List<HearingCompensationEnumForHeadset> data;

    public BleHearingCompensationDataForHeadset() {
        super(null);
        data = new ArrayList<HearingCompensationEnumForHeadset>() {{
            add(HearingCompensationEnumForHeadset.V80);
            add(HearingCompensationEnumForHeadset.V300);
            add(HearingCompensationEnumForHeadset.V1000);
            add(HearingCompensationEnumForHeadset.V3000);
            add(HearingCompensationEnumForHeadset.V5000);
            add(HearingCompensationEnumForHeadset.V11000);
        }};
    }

    public BleHearingCompensationDataForHeadset(byte[] bytes) throws InstantiationException {
        super(bytes);
        throwInstantiationExceptionIfNull(bytes);
        // The count decides how many groups are read, and bytes beyond them are ignored; a count
        // of 2 reads bytes 1-8.
        int group = ByteConvertUtil.getInt(bytes[0]);

        // each group: 2-byte id followed by 2-byte compensation value
        byte[] groups = ArrayUtils.subArray(bytes, 1, bytes.length);
        data = new ArrayList<>();
        for (int i = 0; i < group; i++) {
            byte[] b = ArrayUtils.subArray(groups, (i * 4), (i * 4) + 4);
            if (b == null) {
                throw new InstantiationException();
            }
            byte[] headB = ArrayUtils.subArray(b, 0, 2);
            byte[] tailB = ArrayUtils.subArray(b, 2, b.length);
            if (headB == null || tailB == null) {
                throw new InstantiationException();
            }
            HearingCompensationEnumForHeadset compensationEnum = HearingCompensationEnumForHeadset.getById(ByteConvertUtil.getShort(headB));
            // An unknown id rejects the whole reply rather than skipping that group.
            if (compensationEnum == null) {
                throw new InstantiationException();
            }
            short ss = ByteConvertUtil.getShort(tailB);
            compensationEnum.setCompensationData(ss);
            data.add(compensationEnum);
        }

    }

    @Override
    public byte[] getBytesData() {

        // The size is cast to a byte, so the default list starts with 0x06.
        byte[] bytes = new byte[]{(byte) data.size()};
        for (HearingCompensationEnumForHeadset item : data) {
            byte[] ib = item.getBleBytes();
            bytes = ArrayUtils.add(bytes, ib);
        }
        return bytes;
    }
}
