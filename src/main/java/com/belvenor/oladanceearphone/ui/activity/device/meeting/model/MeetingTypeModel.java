/*
 * Returned in a list by NiuUtils.getMeetingType. BleMeetingTypeActivity opens a screen by type, 1
 * and 2 each with their own activity, and any other value the live meeting.
 */
package com.belvenor.oladanceearphone.ui.activity.device.meeting.model;

/**
 * A recording type: its number and the string ids of its name and description.
 */
public class MeetingTypeModel {
    private int type;
    private int nameId;
    private int descId;
    /**
     * Marks the chosen row; when none is set, the picker treats the choice as type 0.
     */
    private boolean select;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public int getDescId() {
        return descId;
    }

    public void setDescId(int descId) {
        this.descId = descId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
