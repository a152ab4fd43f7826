/*
 * Read-only record of a team: its id, name, intro text, icon and member size.
 */
package com.belvenor.oladanceearphone.model;

public class TeamModel {

    private String tid;
    private String tname;
    private String intro;
    private String icon;
    private int size;

    public String getTid() {
        return tid;
    }

    public String getTname() {
        return tname;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Appends "!s_100" to the stored icon on every read. A null icon yields the string
     * "null!s_100".
     */
    public String getIcon() {
        return icon + "!s_100";
    }

    public int getSize() {
        return size;
    }
}
