package com.belvenor.oladanceearphone.util;

import com.blankj.utilcode.util.TimeUtils;

public class TimeUtil {

    /**
     * Current local time as "yyyy-MM-dd HH:mm:ss", e.g. for the OTA log lines.
     */
    public static String getNowDatetime() {
        return TimeUtils.getNowString();
    }
}
