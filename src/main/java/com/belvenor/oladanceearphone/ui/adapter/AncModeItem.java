/*
 * Immutable value holder that pairs an AncModeType with an image resource, a disabled-state image
 * resource and two int values for title and description, all set once in the constructor and
 * exposed through getters.
 */
package com.belvenor.oladanceearphone.ui.adapter;

import com.belvenor.oladanceearphone.bluetooth.entity.AncModeType;

public class AncModeItem {

    private final AncModeType type;
    private final int imageResId;
    private final int disabledImageResId;
    private final int title;
    private final int desc;

    public AncModeItem(AncModeType type, int imageResId, int disabledImageResId, int title, int desc) {
        this.type = type;
        this.imageResId = imageResId;
        this.disabledImageResId = disabledImageResId;
        this.title = title;
        this.desc = desc;
    }

    public AncModeType getType() {
        return type;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getDisabledImageResId() {
        return disabledImageResId;
    }

    public int getTitle() {
        return title;
    }

    public int getDesc() {
        return desc;
    }
}
