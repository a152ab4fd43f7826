/*
 * Holds a device's creation timestamp string and reformats it from a date-and-time pattern to a
 * date-only pattern for display.
 */
package com.belvenor.oladanceearphone.model;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;

public class DeviceActivationTime {

    private String createTime;


    public String getCreateTime() {
        return createTime;
    }

    public String getDisplayCreateDate() {
        Date date = TimeUtils.string2Date(createTime, "yyyy-MM-dd HH:mm:ss");
        return TimeUtils.date2String(date, "yyyy-MM-dd");
    }
}
