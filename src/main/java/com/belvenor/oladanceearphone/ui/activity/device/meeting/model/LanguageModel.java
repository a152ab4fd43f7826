/*
 * Returned in lists by NiuUtils.getLanguages. Only select is changed afterwards, by the picker
 * screen.
 */
package com.belvenor.oladanceearphone.ui.activity.device.meeting.model;

/**
 * A transcription language: its name, flag icon and the recognizer app key that serves it.
 */
public class LanguageModel {
    private String name;
    private int resid;
    private String appId;
    /**
     * True on the chosen row; BleMeetingTypeActivity keeps it on at most one row and reads appId
     * and name from that row.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResid() {
        return resid;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
