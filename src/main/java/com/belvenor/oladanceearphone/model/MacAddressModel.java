package com.belvenor.oladanceearphone.model;

public class MacAddressModel {

    private String[] macAddress;

    /**
     * Returns the stored array itself, so callers' edits change this object; null if never filled.
     */
    public String[] getMacAddress() {
        return macAddress;
    }
}
