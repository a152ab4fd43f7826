package com.belvenor.oladanceearphone.listener;

/**
 * All callbacks are empty. Subclasses override only the ones they need.
 */
public class Listnener {
    public boolean is;

    public Listnener() {
    }

    public Listnener(boolean is) {
        this.is = is;
    }

    public void onCancel() {

    }

    public void onResult() {

    }

    public void onResult( int value) {

    }

    public void onResult( Object value) {

    }
}
