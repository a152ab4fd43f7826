/*
 * Splits the paired-device list reply into BleHeadsetPairInfo entries: the reply's first byte is
 * skipped, and each entry's own length byte decides where the next one begins.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.blankj.utilcode.util.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleHeadsetPairListData extends BleDataParsable {

    private final List<BleHeadsetPairInfo> pairInfoList;

    public BleHeadsetPairListData(byte[] originBytes) throws InstantiationException {
        super(originBytes);
        throwInstantiationExceptionIfNull(originBytes);

        // each entry starts with its own length byte (not counting itself)
        byte[] pairInfoSet = Arrays.copyOfRange(originBytes, 1, originBytes.length);
        pairInfoList = new ArrayList<>();
        do {
            if (ArrayUtils.isEmpty(pairInfoSet))
                break;

            // A length byte of 12 slices 13 bytes. The loop stops on an empty remainder or once an
            // entry reaches or passes the end, and any entry that fails to parse aborts the whole
            // list.
            int length = pairInfoSet[0] + 1;
            byte[] accurateData = Arrays.copyOfRange(pairInfoSet, 0, length);
            pairInfoList.add(new BleHeadsetPairInfo(accurateData));

            if (length >= pairInfoSet.length)
                break;

            pairInfoSet = Arrays.copyOfRange(pairInfoSet, length, pairInfoSet.length);
        } while (true);
    }

    public List<BleHeadsetPairInfo> getPairInfoList() {
        return pairInfoList;
    }

    @Override
    public String toString() {
        return "BleHeadsetPairListData{" +
                "pairInfoList=" + pairInfoList +
                '}';
    }
}
