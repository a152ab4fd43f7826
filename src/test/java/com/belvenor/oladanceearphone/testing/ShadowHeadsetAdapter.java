package com.belvenor.oladanceearphone.testing;

import android.bluetooth.BluetoothAdapter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/** The phone's adapter counts as connected while it has a bonded device (the earbuds, as a headset). */
@Implements(BluetoothAdapter.class)
public class ShadowHeadsetAdapter extends ShadowBluetoothAdapter {
    @Implementation
    protected int getConnectionState() {
        return getBondedDevices().isEmpty() ? BluetoothAdapter.STATE_DISCONNECTED : BluetoothAdapter.STATE_CONNECTED;
    }
}
