package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * The place in a location message, kept as JSON in the location's description.
 */
public class LocInfo {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
