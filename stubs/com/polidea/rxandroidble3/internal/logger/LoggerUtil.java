/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): only the members this app calls. */
package com.polidea.rxandroidble3.internal.logger;

public class LoggerUtil {

    /** "[02, 01, 06]": upper-case hex bytes, comma separated, in brackets. */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.append(']').toString();
    }
}
