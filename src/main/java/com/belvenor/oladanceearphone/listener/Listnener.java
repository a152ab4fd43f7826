/*
 * Callback base with empty cancel and result handlers, so callers override only what they need;
 * dismissOnConfirm is false unless the second constructor sets it.
 */
package com.belvenor.oladanceearphone.listener;

public class Listnener {
    public boolean dismissOnConfirm;

    public Listnener() {
    }

    public Listnener(boolean dismissOnConfirm) {
        this.dismissOnConfirm = dismissOnConfirm;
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
