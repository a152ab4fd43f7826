/*
 * Switches call audio between the loudspeaker, a Bluetooth SCO headset and the earpiece through
 * the system AudioManager, and saves and restores the audio mode around a session. getModel stores
 * the current mode in lastModel, the routing methods set communication mode, and dispose puts the
 * stored mode back, tears down SCO and gives up the focus that pauseMusic took with the same
 * listener. choiceAudioModel picks a route from what is connected: a wired headset first, then
 * Bluetooth A2DP, otherwise the speaker. The Bluetooth profile helpers reach connect, disconnect
 * and setPriority by reflection, and print and swallow any failure.
 */
package com.tencent.qcloud.tuicore.util;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.media.AudioManager;

public class AudioUtils {

    /**
     * Mode saved by getModel for dispose to restore; it stays -10 until getModel has run, so
     * getModel is meant to be called first.
     */
    private static int lastModel = -10;

    //切换到扬声器
    public static void changeToSpeaker(Context mContext) {
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // SCO is stopped and flagged off before speakerphone is enabled, so output does not stay
        // on a Bluetooth headset.
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        mAudioManager.setSpeakerphoneOn(true);
    }

    //切换到蓝牙耳机
    public static void changeToHeadset(Context mContext) {
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // startBluetoothSco starts the SCO voice link asynchronously; speakerphone is switched off
        // so it does not take the audio back from the headset.
        mAudioManager.startBluetoothSco();
        mAudioManager.setBluetoothScoOn(true);
        mAudioManager.setSpeakerphoneOn(false);
    }

    //切换成普通听筒模式
    public static void changeToReceiver(Context mContext) {
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Only speakerphone is cleared here; any Bluetooth SCO state is left as it was.
        mAudioManager.setSpeakerphoneOn(false);
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public static void dispose(Context mContext, AudioManager.OnAudioFocusChangeListener mAFChangeListener) {
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setMode(lastModel);
        if (mAudioManager.isBluetoothScoOn()) {
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.stopBluetoothSco();
        }
        mAudioManager.unloadSoundEffects();
        // Focus is abandoned only when a listener is given, and it must be the one passed to
        // pauseMusic for that request to be released.
        if (mAFChangeListener != null)
            mAudioManager.abandonAudioFocus(mAFChangeListener);
    }

    public static void getModel(Context mContext) {
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        lastModel = mAudioManager.getMode();
    }

    public static void changeToNormal(Context mContext) {
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
    }

    public static boolean isWiredHeadsetOn(Context mContext) {
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return mAudioManager.isWiredHeadsetOn();
    }

    public static boolean isBluetoothA2dpOn(Context mContext) {
        boolean isOn;
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        isOn = mAudioManager.isBluetoothA2dpOn();

        return isOn;
    }


    public static void choiceAudioModel(Context mContext) {
        // A wired headset wins over Bluetooth; its route only turns speakerphone off and sets
        // communication mode.
        if (AudioUtils.isWiredHeadsetOn(mContext)) {
            AudioUtils.changeToReceiver(mContext);
        } else if (AudioUtils.isBluetoothA2dpOn(mContext)) {
            //连蓝牙
            changeToHeadset(mContext);
        } else {
            AudioUtils.changeToSpeaker(mContext);
        }
    }

    /**
     * Takes long-term focus on the music stream so other players pause or stop; dispose releases
     * it with the same listener.
     */
    public static void pauseMusic(Context mContext, AudioManager.OnAudioFocusChangeListener mAFChangeListener) {
        ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(
                mAFChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    public static boolean connectA2dp(BluetoothDevice device, BluetoothA2dp a2dp) {
        boolean result = false;
        if (a2dp == null) return false;
        // Priority 100 is set before connecting; a null proxy returns false at once, and a missing
        // or throwing hidden method leaves the result false.
        setPriority(device, 100, a2dp);
        try {
            result = (boolean) BluetoothA2dp.class.getMethod("connect", BluetoothDevice.class).invoke(a2dp, device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean disConnectA2dp(BluetoothDevice device, BluetoothA2dp a2dp) {
        boolean result = false;
        if (a2dp == null) return false;
        // Priority 0 is set before the hidden disconnect is invoked; any failure leaves the result
        // false.
        setPriority(device, 0, a2dp);
        try {
            result = (boolean) BluetoothA2dp.class.getMethod("disconnect", BluetoothDevice.class).invoke(a2dp, device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean disConnectHeadset(BluetoothDevice device, BluetoothHeadset a2dp) {
        boolean result = false;
        if (a2dp == null) return false;
        // Same steps as disConnectA2dp, but on the headset profile proxy.
        setHeadsetPriority(device, 0, a2dp);
        try {
            result = (boolean) BluetoothHeadset.class.getMethod("disconnect", BluetoothDevice.class).invoke(a2dp, device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setHeadsetPriority(BluetoothDevice device, int priority, BluetoothHeadset a2dp) {
        try {
            // Reflection errors, including a missing setPriority, are printed and ignored, so the
            // connect or disconnect that follows still runs.
            BluetoothHeadset.class.getMethod("setPriority", BluetoothDevice.class, int.class).invoke(a2dp, device, priority);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPriority(BluetoothDevice device, int priority, BluetoothA2dp a2dp) {
        try {
            BluetoothA2dp.class.getMethod("setPriority", BluetoothDevice.class, int.class).invoke(a2dp, device, priority);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
