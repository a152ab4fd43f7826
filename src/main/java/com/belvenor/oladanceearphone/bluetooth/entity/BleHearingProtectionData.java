/*
 * Parses a hearing-protection report made of a count byte followed by 4-byte integer entries, and
 * collects one value per entry in detailData. Entries above 100 are scaled and put at the front of
 * the list, so getLastData returns the most recently prepended one.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.belvenor.oladanceearphone.util.ByteConvertUtil;
import com.belvenor.oladanceearphone.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class BleHearingProtectionData extends BleDataParsable {

    private static final String TAG = "BleHearingProtectionDat";

    private List<Integer> detailData;
    private int num;

    //用于占位
    private BleHearingProtectionData() {
        super(null);
    }

    public BleHearingProtectionData(byte[] bytes) throws InstantiationException {
        super(bytes);

        throwInstantiationExceptionIfNull(bytes);

        // The count byte is dropped so that entry i starts at offset i * 4 of the remaining
        // payload.
        byte[] subArray = ArrayUtils.subArray(bytes, 1, bytes.length);

        init(bytes[0], subArray);
    }

    private void init(byte num, byte[] bytes) {
        this.num = ByteConvertUtil.getInt(num);

        detailData = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            byte[] d = ArrayUtils.subArray(bytes, i * 4, i * 4 + 4);
            if (d != null) {
                int data = ByteConvertUtil.getInt(d);
                Utils.LogE("获取到的听力保护值：%s" + data);

                if (data > 100) {
                    // Large raw values are divided by 205800, rounded half-up to two decimals and
                    // multiplied by 100; for example 411600 gives 2.00 and is stored as 200.
                    BigDecimal decimal = BigDecimal.valueOf(data / 205800f);

                    double d1 = decimal.setScale(2, RoundingMode.HALF_UP).doubleValue();

                    int d2 = (int) (d1 * 100);

                    detailData.add(0, d2);
                } else {
                    // Values of 100 or less are kept only when the parsed count is 9; entry 8 is
                    // then appended at the end and every other entry is prepended.
                    if (this.num == 9) {
                        if (i == 8) {
                            detailData.add(data);
                        } else {
                            detailData.add(0, data);
                        }
                    }
                }

            }
        }
    }

    public int getNum() {
        return num;
    }

    public List<Integer> getDetailData() {
        return detailData;
    }

    public Integer getLastData() {
        // Returns 0 rather than null when no value was parsed.
        if (CollectionUtils.isEmpty(detailData)) {
            return 0;
        } else {
            return detailData.get(0);
        }
    }

}
