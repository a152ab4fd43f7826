/*
 * Routes call audio between the loudspeaker, a Bluetooth SCO headset, a wired headset, the
 * earpiece and normal playback. Each method sets the mode, the speakerphone flag and the Bluetooth
 * SCO state together on the system AudioManager, which it fetches from BaseApplication on every
 * call. Every routine except changeToNormal puts the device in communication mode (in-call mode
 * below Honeycomb), so the routing flags apply to voice audio. changeToNormal returns to
 * MODE_NORMAL. The no-argument changeToHeadset asks HeadSetManager which headset is present and
 * picks the wired or the Bluetooth path. No state is kept between calls.
 */
package com.tencent.qcloud.tuicore.headset;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.sollaria.module_base.BaseApplication;

public class AudioOutputUtil {
    /**
     * Turns SCO off and stops it before enabling the speakerphone, so audio does not stay on an
     * open Bluetooth SCO link.
     */
    public static void changeToSpeaker() {
        AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // The API-level check picks MODE_IN_COMMUNICATION on Honeycomb and later and MODE_IN_CALL
        // on older releases. The same split repeats in each routing method that enters a call
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        audioManager.setBluetoothScoOn(false);
        // Close BT.
        audioManager.stopBluetoothSco();
        // Open speakerphone.
        audioManager.setSpeakerphoneOn(true);
    }


    /**
     * false routes to Bluetooth: the speakerphone is turned off and SCO is started and flagged on.
     * true routes to a wired headset: the speakerphone and SCO are both turned off, so neither
     * override is active.
     */
    public static void changeToHeadset(boolean isWireHeadSet) {
        AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (!isWireHeadSet) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            // Close speakerphone.
            audioManager.setSpeakerphoneOn(false);
            // Open BT
            audioManager.startBluetoothSco();
            // The SCO link is requested before the flag is set. startBluetoothSco is asynchronous,
            // so the link may still be coming up when this method returns.
            audioManager.setBluetoothScoOn(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            audioManager.setSpeakerphoneOn(false);
            audioManager.setBluetoothScoOn(false);
            // Close BT.
            audioManager.stopBluetoothSco();
        }
    }


    /**
     * Earpiece route: clears the speakerphone and Bluetooth SCO first, then enters communication
     * mode with no output override active.
     */
    public static void changeToReceiver() {
        AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setBluetoothScoOn(false);
        // Close BT
        audioManager.stopBluetoothSco();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * Undoes call routing: every override is cleared first and MODE_NORMAL is set last.
     */
    public static void changeToNormal() {
        AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setBluetoothScoOn(false);
        // Close BT
        audioManager.stopBluetoothSco();
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }


    /**
     * The headset state is read at call time. Only HEADSET_STATUS_WIRED takes the wired path; any
     * other value, including HEADSET_STATUS_NO, takes the Bluetooth SCO path.
     */
    public static void changeToHeadset() {
        int headSetStatus = HeadSetManager.getInstance().getHeadSetStatus();
        if (headSetStatus == HeadSetManager.HEADSET_STATUS_WIRED) {
            changeToHeadset(true);
        } else {
            changeToHeadset(false);
        }
    }
}
