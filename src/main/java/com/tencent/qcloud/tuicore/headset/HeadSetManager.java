/*
 * Tracks whether a wired or Bluetooth headset is connected and pushes status codes to registered
 * listeners. One shared instance is registered as a broadcast receiver for headset-plug and
 * Bluetooth-headset connection intents. onReceive turns each intent into a HEADSET_STATUS code and
 * passes it to every listener in order. getHeadSetStatus can also be polled directly: it checks
 * for a wired headset first, then for connected Bluetooth profiles. No broadcasts reach onReceive
 * until register has run. unRegister drops all listeners and detaches the receiver, so listeners
 * must be added again after the next register.
 */
package com.tencent.qcloud.tuicore.headset;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.sollaria.module_base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 耳机状态监听
 */

public class HeadSetManager extends BroadcastReceiver {
    /**
     * Status codes passed to listeners. getHeadSetStatus returns only NO, WIRED or BLUETOOTH.
     */
    public static int HEADSET_STATUS_NO = -1;
    public static int HEADSET_STATUS_WIRED = 1;
    public static int HEADSET_STATUS_BLUETOOTH = 2;
    public static int HEADSET_STATUS_UNKNOWN = -1000;


    /**
     * Keeps the receiver attached at most once and lets unRegister detach it only when attached.
     * unregisterReceiver throws if the receiver is not registered.
     */
    private boolean hasRegistered;

    /**
     * Listeners are called in insertion order. The list is created with the instance and never
     * reassigned.
     */
    private List<OnHeadSetListener> mHeadSetListeners = new ArrayList<>();

    private HeadSetManager() {
    }

    /**
     * The JVM initializes InstanceHolder, and so builds the instance, on the first getInstance
     * call. Class initialization runs once even with concurrent callers.
     */
    static class InstanceHolder {
        static HeadSetManager sINSTANCE = new HeadSetManager();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // -1 is the default when the extra is absent, and it falls into the re-read branch
            // below.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            // Connected, connecting and disconnecting all report BLUETOOTH. Any other state
            // re-reads the devices and reports the status that getHeadSetStatus() finds.
            if (state != BluetoothProfile.STATE_CONNECTED && state != BluetoothProfile.STATE_CONNECTING && state != BluetoothProfile.STATE_DISCONNECTING) {
                // After a Bluetooth disconnect, a wired headset that is still plugged in makes
                // this report WIRED.
                if (hasHeadset()) {
                    onCallback(getHeadSetStatus());
                } else {
                    onCallback(HEADSET_STATUS_NO);
                }
            } else {
                onCallback(HEADSET_STATUS_BLUETOOTH);
            }
        } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) { // 监听耳机是否插上，蓝牙是否开启
            // ACTION_HEADSET_PLUG carries state 0 for unplugged and 1 for plugged. An intent
            // without the extra, or with any other value, notifies no one.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    // On unplug, a Bluetooth profile that is still connected keeps the status at
                    // BLUETOOTH instead of NO.
                    if (getHeadSetStatus() == HEADSET_STATUS_BLUETOOTH) {
                        onCallback(HEADSET_STATUS_BLUETOOTH);
                    } else {
                        onCallback(HEADSET_STATUS_NO);
                    }
                } else if (intent.getIntExtra("state", 0) == 1) {
                    onCallback(HEADSET_STATUS_WIRED);
                }
            }
        }
    }


    /**
     * Calls every listener on the calling thread. For broadcasts that is the main thread, because
     * the receiver is registered without a handler.
     */
    private void onCallback(int status) {
        if (mHeadSetListeners == null || mHeadSetListeners.isEmpty()) return;
        for (OnHeadSetListener listener : mHeadSetListeners) {
            listener.onHeadsetStatusChanged(status);
        }
    }


    /**
     * True only for WIRED or BLUETOOTH, so a NO result gives false.
     */
    public boolean hasHeadset() {
        int headSetStatus = getHeadSetStatus();
        return headSetStatus == HEADSET_STATUS_WIRED || headSetStatus == HEADSET_STATUS_BLUETOOTH;
    }


    /**
     * 返回耳机连接状态值
     *
     * @return HEADSET_STATUS_NO HEADSET_STATUS_WIRED HEADSET_STATUS_BLUETOOTH
     */
    public int getHeadSetStatus() {
        AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // A wired headset wins over Bluetooth: when both are connected, the result is WIRED.
        if (audioManager != null && audioManager.isWiredHeadsetOn()) {
            return HEADSET_STATUS_WIRED;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter can only report NO past this point.
        if (bluetoothAdapter == null) {
            return HEADSET_STATUS_NO;
        }
        // A disabled adapter skips the profile checks and falls through to NO.
        if (bluetoothAdapter.isEnabled()) {
            int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            // flag records the first profile found connected, in A2DP, HEADSET, HEALTH order. Any
            // profile in STATE_CONNECTED gives BLUETOOTH; connecting or disconnecting profiles
            // count as not connected.
            int flag = -1;
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                flag = a2dp;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                flag = headset;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                flag = health;
            }
            if (flag != -1) {
                return HEADSET_STATUS_BLUETOOTH;
            }
        }
        return HEADSET_STATUS_NO;
    }


    /**
     * A second call returns at once. The one receiver is registered under two filters on the
     * application context, so the single unregisterReceiver call in unRegister removes both.
     */
    public void register() {
        if (hasRegistered) return;
        hasRegistered = true;
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        BaseApplication.getInstance().registerReceiver(this, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        BaseApplication.getInstance().registerReceiver(this, intentFilter2);
    }


    /**
     * Duplicates are not checked: a listener added twice receives each status twice, and
     * removeListener removes one copy per call.
     */
    public void addListener(OnHeadSetListener listener) {
        if (mHeadSetListeners == null) {
            return;
        }
        mHeadSetListeners.add(listener);
    }

    public void removeListener(OnHeadSetListener listener) {
        if (mHeadSetListeners == null) {
            return;
        }
        mHeadSetListeners.remove(listener);
    }

    /**
     * Clears the listeners even when the receiver was never registered. Afterwards, register can
     * attach the receiver again.
     */
    public void unRegister() {
        if (mHeadSetListeners != null) {
            mHeadSetListeners.clear();
        }
        if (hasRegistered) {
            BaseApplication.getInstance().unregisterReceiver(this);
            hasRegistered = false;
        }
    }


    public static HeadSetManager getInstance() {
        return InstanceHolder.sINSTANCE;
    }


    /**
     * Receives one of the HEADSET_STATUS codes.
     */
    public interface OnHeadSetListener {
        void onHeadsetStatusChanged(int status);
    }
}
