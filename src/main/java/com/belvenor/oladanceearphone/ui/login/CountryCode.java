package com.belvenor.oladanceearphone.ui.login;

/**
 * One entry of the dial-code list (dict/timeZone): id is the country, title its dial code
 * without "+".
 */
public class CountryCode {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
