/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): only the members this app calls. */
package com.polidea.rxandroidble3.scan;

import android.os.ParcelUuid;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/** The raw advertising record and what it says: name and service UUIDs (16-, 32- and 128-bit lists). */
public class ScanRecord {
    private static final String BASE_UUID = "-0000-1000-8000-00805f9b34fb";

    private final byte[] bytes;
    private String deviceName;
    private List<ParcelUuid> serviceUuids;

    /**
     * Only names and service UUID lists are read; flags, TX power, manufacturer data and service
     * data, which Android's ScanRecord also parses, are skipped here.
     */
    public ScanRecord(byte[] bytes) {
        this.bytes = bytes;
        int at = 0;
        while (at < bytes.length) {
            int length = bytes[at] & 0xFF;
            if (length == 0 || at + 1 + length > bytes.length) break;
            int type = bytes[at + 1] & 0xFF;
            int from = at + 2;
            int to = at + 1 + length;
            if (type == 0x08 || type == 0x09) {
                deviceName = new String(bytes, from, to - from, StandardCharsets.UTF_8);
            } else if (type >= 0x02 && type <= 0x07) {
                int size = type <= 0x03 ? 2 : type <= 0x05 ? 4 : 16;
                for (int i = from; i + size <= to; i += size) {
                    addUuid(i, size);
                }
            }
            at = to;
        }
    }

    private void addUuid(int at, int size) {
        if (serviceUuids == null) serviceUuids = new ArrayList<>();
        if (size == 16) {
            long low = 0, high = 0;
            for (int i = 0; i < 8; i++) {
                low |= (bytes[at + i] & 0xFFL) << (8 * i);
                high |= (bytes[at + 8 + i] & 0xFFL) << (8 * i);
            }
            serviceUuids.add(new ParcelUuid(new UUID(high, low)));
        } else {
            long value = 0;
            for (int i = 0; i < size; i++) {
                value |= (bytes[at + i] & 0xFFL) << (8 * i);
            }
            serviceUuids.add(new ParcelUuid(UUID.fromString(String.format(Locale.US, "%08x", value) + BASE_UUID)));
        }
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /** Null when the record lists no service, as on Android. */
    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }
}
