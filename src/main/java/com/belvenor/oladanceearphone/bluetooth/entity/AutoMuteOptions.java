/*
 * Auto-mute durations offered as selectable items. Each pairs a numeric id with a string resource
 * that serves as its title through the ItemType3 adapter interface.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.ui.view.adapter.ItemType3Adapter;

public enum AutoMuteOptions implements ItemType3Adapter.IItemType3 {
    /**
     * 1 hour
     */
    ONE_HOURS(0, R.string.auto_mute_options_one_hour),
    /**
     * 15 seconds
     */
    FIFTEEN_SECONDS(1, R.string.auto_mute_options_fifteen_seconds);


    private final int id;
    private final int desc;

    AutoMuteOptions(int id, int desc) {
        this.id = id;
        this.desc = desc;
    }

    /**
     * Unknown ids fall back to ONE_HOURS, so an unrecognised stored value shows the one-hour
     * option.
     */
    public static AutoMuteOptions getById(int id) {
        for (AutoMuteOptions autoMuteOptions : AutoMuteOptions.values()) {
            if (autoMuteOptions.id == id) {
                return autoMuteOptions;
            }
        }
        return ONE_HOURS;
    }


    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getTitle() {
        return desc;
    }

}
