package com.belvenor.oladanceearphone.model.devices;

/**
 * One gesture row of the Antman touch settings: its title and the AntManTools type code it edits.
 */
public class AntToucheBean {
    private String title;
    private int actionType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
