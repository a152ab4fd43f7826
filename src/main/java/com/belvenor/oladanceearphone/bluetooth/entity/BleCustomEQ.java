/*
 * Custom equaliser message: one count byte, then six bytes per band, with each band decoded or
 * encoded by EQData. The constructor splits a received payload into bands. createInstance instead
 * builds a flat curve for the connected model, taking the band list from a per-model frequency
 * enum. Callers change gains with updateEqDataByFreq and send the result through getBytesData.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.util.ByteConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class BleCustomEQ extends BleDataParsable implements BleDataSendable {

    /**
     * The band count, carried in the first byte of the payload.
     */
    private int num;//频率数量

    private List<EQData> eqData;

    public BleCustomEQ(byte[] data) throws InstantiationException {
        super(data);
        throwInstantiationExceptionIfNull(data);

        // Everything after the count byte is band data; an empty payload has already been
        // rejected.
        byte[] eqBytes = ArrayUtils.subArray(data, 1, data.length);
        init(data[0], eqBytes);
    }

    private void init(byte num, byte[] eqBytes) {
        this.num = ByteConvertUtil.getInt(num);
        this.eqData = new ArrayList<>();
        XLog.d(ConvertUtils.bytes2HexString(eqBytes));
        // The loop bound uses the raw count byte. A count of 5 reads slices 0-6, 6-12, up to 24-30
        // of the band bytes. Slices for which subArray returns null are not added, so eqData can
        // hold fewer entries than num. A negative count byte yields no bands.
        for (int i = 0; i < num; i++) {
            int pos = i * 6;
            byte[] bytes = ArrayUtils.subArray(eqBytes, pos, pos + 6);
            if (bytes != null) {
                eqData.add(new EQData(bytes));
            }
        }
    }

    private BleCustomEQ() {
        super(null);
    }

    public static BleCustomEQ createInstance() {
        // Requires a connected device, because the result of getDeviceData() is dereferenced
        // directly.
        BluetoothBudsType modelType = BluetoothInteractiveManager.shared().getDeviceData().getModelType();
        BleCustomEQ instance = new BleCustomEQ();
        if (modelType == BluetoothBudsType.BREAKER_PRO || modelType == BluetoothBudsType.ANTMAN) {
            // Antman shares the BreakerPro frequency set; every band starts at gain 0.
            instance.eqData = new ArrayList<EQData>() {{
                for (BreakerProEQFrequency frequency : BreakerProEQFrequency.values()) {
                    add(new EQData(frequency.getId(), 0.0f));
                }
            }};
        } else if (modelType == BluetoothBudsType.BREAKER) {
            instance.eqData = new ArrayList<EQData>() {{
                for (BreakerEQFrequency frequency : BreakerEQFrequency.values()) {
                    add(new EQData(frequency.getId(), 0.0f));
                }
            }};
        } else if (modelType == BluetoothBudsType.RUNNER) {
            instance.eqData = new ArrayList<EQData>() {{
                for (RunnerEQFrequency frequency : RunnerEQFrequency.values()) {
                    add(new EQData(frequency.getId(), 0.0f));
                }
            }};
        } else {
            // Any other model type uses the Minus frequency set.
            instance.eqData = new ArrayList<EQData>() {{
                for (MinusEQFrequency frequency : MinusEQFrequency.values()) {
                    add(new EQData(frequency.getId(), 0.0f));
                }
            }};
        }
        // num is taken from the list size so the count byte matches the bands actually encoded.
        instance.num = instance.eqData.size();

        return instance;
    }

    @Override
    public byte[] getBytesData() {
        // The output is the count byte followed by each band's bytes; 5 six-byte bands give 31
        // bytes.
        byte[] data = new byte[]{ByteConvertUtil.getByte(num)};

        for (EQData item : eqData) {
            data = ArrayUtils.add(data, item.getBytesData());
        }

        return data;
    }

    public int getNum() {
        return num;
    }

    public List<EQData> getEqData() {
        return eqData;
    }

    /**
     * num is left as it was, and getBytesData writes that num as the count byte.
     */
    public void setEqData(List<EQData> eqData) {
        this.eqData = eqData;
    }

    public void updateEqDataByFreq(int freq, float data) {
        if (this.eqData == null) {
            XLog.e("eqData列表为Null");
            return;
        }
        // Sets every band whose frequency equals freq; with no match the list is left unchanged.
        for (EQData item : this.eqData) {
            if (item.getFrequency() == freq) {
                item.setData(data);
                XLog.d("更新频率：" + freq + "kHz的值为：" + data + "成功");
            }
        }
    }
}
