/*
 * Splits a BLE advertisement record into length-type-value entries. build turns the raw bytes into
 * hex text, strips the outer characters and spaces, splits on commas, then walks the tokens as a
 * length token, a type token and len-1 value tokens. The value tokens are joined into one string.
 * The position of the last entry whose type equals "FF" is kept, so hasManufactureData and
 * getManufactureData can return its value.
 */
package com.belvenor.oladanceearphone.bluetooth;

import com.blankj.utilcode.util.LogUtils;
import com.polidea.rxandroidble3.internal.logger.LoggerUtil;
import com.polidea.rxandroidble3.scan.ScanResult;

import java.util.ArrayList;
import java.util.List;

public class ScanRecordAdvanceTool {
    private static final String TAG = "ScanRecordAdvance";

    public static ScanRecordAdvanceTool build(ScanResult scanResult) {
        ScanRecordAdvanceTool tool = new ScanRecordAdvanceTool();
        String contents = LoggerUtil.bytesToHex(scanResult.getScanRecord().getBytes());
        // Drops the first and last character and all spaces, so that splitting on commas leaves
        // one hex token per byte.
        contents = contents.substring(1, contents.length() - 1);
        contents = contents.replaceAll(" ", "");
        LogUtils.i("广播包:contents_pic:" + contents);
        String[] abInt = contents.split(",");
        List<ScanRecordAdvanceEntity> allData = new ArrayList<>();
        for (int index = 0; index < abInt.length; index++) {
            int len;
//            2 01 06 0b ff 96 00 03 02 e2 e0 ab 32 02 0a 09 09 4f 6c 61 20 4c 37 20 54 57 53
            if (abInt[index].isEmpty()) {
                break;
            }
            // With a leading '0' only the second character is parsed, so "0b" gives 11. Otherwise
            // the whole token is parsed, so "1a" gives 26.
            if (abInt[index].charAt(0) == '0') {
                len = Integer.valueOf(abInt[index].substring(1, 2), 16);
            } else {
                len = Integer.valueOf(abInt[index], 16);
            }
            // A zero length is taken as the end of the data, and parsing stops.
            if (len == 0) {
                break;
            }
            index++;
            // index now points at the type token, and the last value token sits at index+len-1, so
            // the whole structure must fit before the token count.
            if (index + len > abInt.length) {
                break;
            }
            ScanRecordAdvanceEntity scanRecordAdvanceEntity = new ScanRecordAdvanceEntity();
            scanRecordAdvanceEntity.setLen(len);
            scanRecordAdvanceEntity.setType(abInt[index]);
            StringBuffer stringBuffer = new StringBuffer();
            // Takes len-1 value tokens, because len counts the type byte. For 0b ff 96 00 03 02 e2
            // e0 ab 32 02, len is 11, so the value is the 10 tokens after the type.
            for (int i = index + 1; i <= index + len - 1; i++) {
                stringBuffer.append(abInt[i]);
            }
            scanRecordAdvanceEntity.setValue(stringBuffer.toString());
            allData.add(scanRecordAdvanceEntity);
            // If several entries match, the last one wins.
            if ("FF".equals(scanRecordAdvanceEntity.getType())) {
                tool.manufactureDataIndex = allData.size() - 1;
            }
            // Together with the loop's index++, this lands on the next length token. For example,
            // "02,01,06" starts at 0, reads type at 1 and value at 2, then moves 1→2→3.
            index += len - 1;
        }
        tool.allData = allData;
        return tool;
    }

    /**
     * -1 means no matching entry.
     */
    private int manufactureDataIndex;//设备匹配到指定厂商数据的索引

    private List<ScanRecordAdvanceEntity> allData;

    private ScanRecordAdvanceTool() {
        manufactureDataIndex = -1;
    }

    public boolean hasManufactureData() {
        return manufactureDataIndex != -1;
    }

    /**
     * Call only when hasManufactureData() is true; otherwise get(-1) throws
     * IndexOutOfBoundsException.
     */
    public String getManufactureData() {
        return allData.get(manufactureDataIndex).getValue();
    }

    public List<ScanRecordAdvanceEntity> getAllData() {
        return allData;
    }

    /**
     * One parsed structure: len counts the type byte plus the value bytes, and value is the value
     * tokens joined with no separators.
     */
    public static class ScanRecordAdvanceEntity {
        /**
         * len : 2
         * type : 01
         * value : 06
         */
        private int len;
        private String type;
        private String value;

        public int getLen() {
            return len;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "ScanRecordAdvanceEntity{" +
                    "len=" + len +
                    ", type=" + type +
                    ", value=" + value +
                    '}';
        }
    }
}
