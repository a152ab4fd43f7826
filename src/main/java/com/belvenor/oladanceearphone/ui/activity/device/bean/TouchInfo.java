package com.belvenor.oladanceearphone.ui.activity.device.bean;

/**
 * One gesture row of the touch settings pages: type "0" is a tap, "1" a slide. Rows are told
 * apart by identity (the adapters look them up by position), so equals is not overridden.
 */
public class TouchInfo {
    private final String type;

    public TouchInfo(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
