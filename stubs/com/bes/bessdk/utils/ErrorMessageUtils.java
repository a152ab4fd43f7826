/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.bessdk.utils;

import android.content.Context;

/**
 * Texts of the BES service's codes. States: 444 connect failed, 666 connected, 2305 version read,
 * 2306 OTA user set, 2310 role switch random id, 2311 side selected, 2313 resuming from the break
 * point, 2320 OTA started, 2322 disconnected, 2327 whole image CRC good, 2329 progress (percent in
 * the message), 2371 segment CRC error, segment sent again. Errors are listed below.
 */
public final class ErrorMessageUtils {
    public static final int SEGMENT_CRC_ERROR = 2371;
    public static final int WHOLE_CRC_ERROR = 2372;
    public static final int NO_ANSWER = 2380;
    public static final int STEP_REFUSED = 2381;
    public static final int FILE_ERROR = 2382;
    public static final int DISCONNECTED = 2383;

    private ErrorMessageUtils() {
    }

    public static String getMessage(Context context, int code) {
        switch (code) {
            case SEGMENT_CRC_ERROR:
                return "Segment CRC check failed";
            case WHOLE_CRC_ERROR:
                return "Image CRC check failed";
            case NO_ANSWER:
                return "The device did not answer";
            case STEP_REFUSED:
                return "The device refused the upgrade";
            case FILE_ERROR:
                return "The firmware file can't be read";
            case DISCONNECTED:
                return "The device disconnected";
            default:
                return "OTA error " + code;
        }
    }
}
