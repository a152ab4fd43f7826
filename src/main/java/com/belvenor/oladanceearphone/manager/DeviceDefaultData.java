/*
 * Holds one object per earphone setting, each behind a plain getter and setter that store and
 * return the reference unchanged. Nothing is validated, and every field is null until its setter
 * runs, so readers must handle unset values.
 */
package com.belvenor.oladanceearphone.manager;

import com.belvenor.oladanceearphone.bluetooth.entity.BleAutoMute;
import com.belvenor.oladanceearphone.bluetooth.entity.BleCustomEQ;
import com.belvenor.oladanceearphone.bluetooth.entity.BleInEarAutomaticPlayback;
import com.belvenor.oladanceearphone.bluetooth.entity.BleLeftEarVolume;
import com.belvenor.oladanceearphone.bluetooth.entity.BleTouchData;
import com.belvenor.oladanceearphone.bluetooth.entity.TouchToggleAncModeEnableSwitch;

public class DeviceDefaultData {
    /**
     * Boxed Integer, so null stays distinct from a value of 0 until a type has been set.
     */
    private Integer bleAncType;
    private BleAutoMute bleAutoAudioOff;
    private BleLeftEarVolume bleLeftEarVolume;
    private BleInEarAutomaticPlayback bleAutomaticPlaybackStatus;
    private BleTouchData bleTouchData;
    private BleCustomEQ bleCustomEQ;
    /**
     * Its name differs from its type TouchToggleAncModeEnableSwitch; the getter and setter follow
     * the field name.
     */
    private TouchToggleAncModeEnableSwitch bleTouchLongTap;

    public Integer getBleAncType() {
        return bleAncType;
    }

    /**
     * Accepts null, which clears the value back to unset; the other setters behave the same way.
     */
    public void setBleAncType(Integer bleAncType) {
        this.bleAncType = bleAncType;
    }

    public BleAutoMute getBleAutoAudioOff() {
        return bleAutoAudioOff;
    }

    public void setBleAutoAudioOff(BleAutoMute bleAutoAudioOff) {
        this.bleAutoAudioOff = bleAutoAudioOff;
    }

    public BleLeftEarVolume getBleLeftEarVolume() {
        return bleLeftEarVolume;
    }

    public void setBleLeftEarVolume(BleLeftEarVolume bleLeftEarVolume) {
        this.bleLeftEarVolume = bleLeftEarVolume;
    }

    public BleInEarAutomaticPlayback getBleAutomaticPlaybackStatus() {
        return bleAutomaticPlaybackStatus;
    }

    public void setBleAutomaticPlaybackStatus(BleInEarAutomaticPlayback bleAutomaticPlaybackStatus) {
        this.bleAutomaticPlaybackStatus = bleAutomaticPlaybackStatus;
    }

    public BleTouchData getBleTouchData() {
        return bleTouchData;
    }

    public void setBleTouchData(BleTouchData bleTouchData) {
        this.bleTouchData = bleTouchData;
    }

    public BleCustomEQ getBleCustomEQ() {
        return bleCustomEQ;
    }

    public void setBleCustomEQ(BleCustomEQ bleCustomEQ) {
        this.bleCustomEQ = bleCustomEQ;
    }

    public TouchToggleAncModeEnableSwitch getBleTouchLongTap() {
        return bleTouchLongTap;
    }

    public void setBleTouchLongTap(TouchToggleAncModeEnableSwitch bleTouchLongTap) {
        this.bleTouchLongTap = bleTouchLongTap;
    }
}
