/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.bessdk.connect;

import android.content.Context;

import com.bes.bessdk.service.base.BesServiceListener;
import com.bes.sdk.device.HmDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The devices that a BES service holds an SPP connection to. */
public final class SppConnector {
    private static final SppConnector INSTANCE = new SppConnector();

    private final List<HmDevice> mConnected = new CopyOnWriteArrayList<>();

    private SppConnector() {
    }

    public static SppConnector getsConnector(Context context, BesServiceListener listener) {
        return INSTANCE;
    }

    public ArrayList<HmDevice> getCurConnectDevices() {
        return new ArrayList<>(mConnected);
    }

    public void add(HmDevice device) {
        if (!mConnected.contains(device)) {
            mConnected.add(device);
        }
    }

    public void remove(HmDevice device) {
        mConnected.remove(device);
    }
}
