/*
 * Maps equaliser gain lists to sound-effect presets and back, keyed by the number of frequency
 * bands. getEffectType compares the device's band values with the default, bass and voice presets
 * in that order, and reports custom when none matches exactly. getEffect goes the other way: it
 * builds the preset array for a type, or loads the user's saved custom curve from preferences.
 * Preset tables exist for 8, 6 and 5 bands, and the 8-band tables differ for Antman devices.
 */
package com.belvenor.oladanceearphone.bluetooth.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.entity.EQData;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.ui.product.soundeffect.SoundEffectType;
import com.belvenor.oladanceearphone.util.SpUtls;

import java.lang.reflect.Type;
import java.util.List;

public class EffectConfig {

    /**
     * Default is tested first, so an all-zero curve is reported as DEFAULT. Matching uses exact
     * float equality.
     */
    public static int getEffectType(List<EQData> datas) {
        if (isEffectNormal(datas, getDefault(datas.size()))) {
            return SoundEffectType.DEFAULT.getMode();
        } else if (isEffectNormal(datas, getBass(datas.size()))) {
            return SoundEffectType.BASS.getMode();
        } else if (isEffectNormal(datas, getPersonVoice(datas.size()))) {
            return SoundEffectType.VOICE_ENHANCEMENT.getMode();
        }
        return SoundEffectType.CUSTOM.getMode();
    }

    public static float[] getEffect(int effectType, int currentNum) {
        float[] currentEq = null;
        if (effectType == SoundEffectType.DEFAULT.getMode()) {
            currentEq = getDefault(currentNum);
        } else if (effectType == SoundEffectType.BASS.getMode()) {
            currentEq = getBass(currentNum);
        } else if (effectType == SoundEffectType.VOICE_ENHANCEMENT.getMode()) {
            currentEq = getPersonVoice(currentNum);
        } else if (effectType == SoundEffectType.CUSTOM.getMode()) {
            // Custom curves are stored per device id as a JSON float array such as
            // "[1.0,0.0,...]", and Gson parses them back.
            String key = "KEY_DEV_EQ" + BluetoothInteractiveManager.shared().getDeviceData().getDeviceId();
            String value = SpUtls.get(key);
            if (!TextUtils.isEmpty(value)) {
                Gson gson = new Gson();
                Type type = new TypeToken<float[]>() {
                }.getType();
                currentEq = gson.fromJson(value, type);
            }
        }
        // Falls back to the flat default when no custom curve is saved or effectType is none of
        // the four modes.
        if (currentEq == null) {
            currentEq = getDefault(currentNum);
        }
        return currentEq;
    }


    /**
     * Compares datas with target position by position over the length of datas, and stops at the
     * first difference.
     */
    private static boolean isEffectNormal(List<EQData> datas, float[] target) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getData() != target[i]) {
                return false;
            }
        }
        return true;
    }


    public static float[] getBass(int num) {
        // For 8 bands the Antman table differs from the others. 6 bands has its own table, and any
        // other count gets the 5-value table.
        if (num == 8) {
            DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
            if (deviceData != null && deviceData.isAntman()) {
                return new float[]{2f, 2f, -1f, -1f, 0f, -1f, 0f, 0f};
            }
            return new float[]{-2f, 0f, 0f, 0f, 0f, -1f, -2f, -2f};
        } else if (num == 6) {
            return new float[]{2f, 0f, 0f, 1f, -2f, -2f};
        }
        return new float[]{3f, 2f, 1f, -2f, -2f};
    }

    public static float[] getPersonVoice(int num) {
        if (num == 8) {
            DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
            if (deviceData != null && deviceData.isAntman()) {
                return new float[]{-3f, -3f, 3f, 3f, 2f, 1f, -1f, 1f};
            }
            return new float[]{0f, 1f, 2f, 2f, 0f, 0f, 0f, 0f};
        } else if (num == 6) {
            return new float[]{-1f, 3f, 3f, 1f, 0f, 1f};
        }
        return new float[]{-3f, 2f, 3f, 2f, -3f};
    }

    /**
     * Each branch returns all zeros: 8 or 6 values, or 5 for any other count.
     */
    public static float[] getDefault(int num) {
        if (num == 8) {
            DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
            if (deviceData != null && deviceData.isAntman()) {
                return new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
            }
            return new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
        } else if (num == 6) {
            return new float[]{0f, 0f, 0f, 0f, 0f, 0f};
        }
        return new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
    }
}
