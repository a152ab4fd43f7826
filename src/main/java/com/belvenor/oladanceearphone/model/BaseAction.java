package com.belvenor.oladanceearphone.model;

/**
 * One entry of an action grid: an icon and a title, both resource ids.
 */
public class BaseAction {
    private final int iconResId;
    private final int titleResId;

    public BaseAction(int iconResId, int titleResId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
