/*
 * Wraps each earphone feature as a static call that builds a command with the shared
 * BasicCommandBuilder. It then hands that command to the shared BluetoothInteractiveManager's
 * transmitCommand, along with the class the reply should be read as, and returns the resulting
 * Observable. Getters name a response entity, and most setters expect a BleEmptyResponse
 * acknowledgment. A few methods accept an optional DeviceData: when it is non-null they use the
 * transmitCommand overload that takes it, and otherwise the overload without a device. The raw NOR
 * methods build commands straight from a BleCmdType, optionally carrying a byte payload.
 */
package com.belvenor.oladanceearphone.bluetooth.helper;

import com.belvenor.oladanceearphone.bluetooth.command.BasicCommandBuilder;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicWriteCommand;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;
import com.belvenor.oladanceearphone.bluetooth.entity.AncModeType;
import com.belvenor.oladanceearphone.bluetooth.entity.BleAlexa;
import com.belvenor.oladanceearphone.bluetooth.entity.BleAutoMute;
import com.belvenor.oladanceearphone.bluetooth.entity.BleBatteryInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleCustomEQ;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfoExtra2;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDualDevice;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDynamicEQ;
import com.belvenor.oladanceearphone.bluetooth.entity.BleEmptyResponse;
import com.belvenor.oladanceearphone.bluetooth.entity.BleEqType;
import com.belvenor.oladanceearphone.bluetooth.entity.BleErrorLog;
import com.belvenor.oladanceearphone.bluetooth.entity.BleErrorLogCount;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHeadsetPairInfoOperate;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHeadsetPairListData;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHearingProtectionData;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHearingProtectionSwitch;
import com.belvenor.oladanceearphone.bluetooth.entity.BleInEarAutomaticPlayback;
import com.belvenor.oladanceearphone.bluetooth.entity.BleLeftEarVolume;
import com.belvenor.oladanceearphone.bluetooth.entity.BleMacAddress;
import com.belvenor.oladanceearphone.bluetooth.entity.BleNorInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleTouchData;
import com.belvenor.oladanceearphone.bluetooth.entity.BleVirtualBassType;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.entity.TouchToggleAncModeEnableSwitch;
import com.belvenor.oladanceearphone.bluetooth.entity.VirtualBassType;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.ui.product.soundeffect.SoundEffectType;

import io.reactivex.rxjava3.core.Observable;

/**
 * Holds no instance state and every member is static, so every call shares the two singletons
 * below and no instance is needed.
 */
public class BluetoothCommandHelper {

    /**
     * Captured once when the class initializes, so BluetoothInteractiveManager.shared() must be
     * able to return its instance by the first use of this class. Every transmit in this class
     * goes through this one reference.
     */
    private final static BluetoothInteractiveManager mBluetoothInteractiveManager = BluetoothInteractiveManager.shared();

    /**
     * Captured once in the same way; every command here, typed or raw, is produced by this single
     * builder instance.
     */
    private final static BasicCommandBuilder mBasicCommandBuilder = BasicCommandBuilder.shared();

    /**
     * Delegates with a null device, which takes the default-route branch of the overload below.
     */
    public static Observable<BleDeviceInfo> getDeviceInfo() {
        return getDeviceInfo(null);
    }

    /**
     * The null check only picks the transmitCommand overload: null sends without a device
     * argument, while a non-null DeviceData is passed through to the manager. The same
     * getDeviceInfo command is built in both branches, so only the routing differs.
     */
    public static Observable<BleDeviceInfo> getDeviceInfo(DeviceData deviceData) {
        if (deviceData == null) {
            return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getDeviceInfo(), BleDeviceInfo.class);
        }
        return mBluetoothInteractiveManager.transmitCommand(deviceData, mBasicCommandBuilder.getDeviceInfo(), BleDeviceInfo.class);
    }

    /**
     * The name is passed unchanged to the builder's setDeviceName, and no length or content check
     * happens here. The reply is read only as an acknowledgment.
     */
    public static Observable<BleEmptyResponse> setBudsName(String name) {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setDeviceName(name),BleEmptyResponse.class);
    }

    public static Observable<BleBatteryInfo> getBatteryInfo() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getBatteryInfo(), BleBatteryInfo.class);
    }

    /**
     * Getter and setter pairs like this one share an entity type: the value read back is the same
     * class the setter accepts, so a caller can read it, change it and write it back.
     */
    public static Observable<TouchToggleAncModeEnableSwitch> getTouchToggleAncModeEnableSwitch() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getTouchToggleAncModeEnableSwitch(), TouchToggleAncModeEnableSwitch.class);
    }

    public static Observable<BleEmptyResponse> setTouchToggleAncModeEnableSwitch(TouchToggleAncModeEnableSwitch switchValue) {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setTouchToggleAncModeEnableSwitch(switchValue), BleEmptyResponse.class);
    }

    public static Observable<BleInEarAutomaticPlayback> getInEarAutomaticPlaybackStatus() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getInEarAutomaticPlaybackStatus(), BleInEarAutomaticPlayback.class);
    }

    public static Observable<BleEmptyResponse> setInEarAutomaticPlaybackStatus(BleInEarAutomaticPlayback statusValue) {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setInEarAutomaticPlaybackStatus(statusValue), BleEmptyResponse.class);
    }

    public static Observable<BleAutoMute> getAutoMute() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getAutoMute(), BleAutoMute.class);
    }

    public static Observable<BleEmptyResponse> setAutoMute(BleAutoMute autoMuteValue) {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setAutoMute(autoMuteValue), BleEmptyResponse.class);
    }

    public static Observable<BleLeftEarVolume> getLeftEarVolume() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getLeftEarVolume(), BleLeftEarVolume.class);
    }

    public static Observable<BleEmptyResponse> setLeftEarVolume(BleLeftEarVolume leftEarVolumeValue) {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setLeftEarVolume(leftEarVolumeValue), BleEmptyResponse.class);
    }

    public static Observable<BleDynamicEQ> getDynamicEQ() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getDynamicEQStatus(), BleDynamicEQ.class);
    }

    public static Observable<BleEmptyResponse> setDynamicEQ(BleDynamicEQ dynamicEQValue) {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setDynamicEQStatus(dynamicEQValue), BleEmptyResponse.class);
    }

    public static Observable<BleAlexa> getAlexa() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getAlexaStatus(), BleAlexa.class);
    }

    public static Observable<BleEmptyResponse> setAlexa(BleAlexa alexaValue) {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setAlexaStatus(alexaValue), BleEmptyResponse.class);
    }

    public static Observable<BleTouchData> getTouchData() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getTouchData(), BleTouchData.class);
    }

    public static Observable<BleEmptyResponse> setTouchData(BleTouchData touchDataValue) {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setTouchData(touchDataValue), BleEmptyResponse.class);
    }

    public static Observable<BleCustomEQ> getCustomEq() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getCustomEq(), BleCustomEQ.class);
    }

    public static Observable<BleEmptyResponse> setCustomEq(BleCustomEQ customEQValue) {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setCustomEq(customEQValue), BleEmptyResponse.class);
    }

    /**
     * The AncModeType is turned into command bytes by the builder's setAncMode. This class offers
     * no matching getter for ANC mode.
     */
    public static Observable<BleEmptyResponse> setAncMode(AncModeType ancModeType) {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setAncMode(ancModeType), BleEmptyResponse.class);
    }

    /**
     * Sends the builder's setHeadphoneOff command and emits only the acknowledgment type.
     */
    public static Observable<BleEmptyResponse> shutdown() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setHeadphoneOff(), BleEmptyResponse.class);
    }

    public static Observable<BleHearingProtectionData> getHearingProtectionData() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getHearingProtectionData(), BleHearingProtectionData.class);
    }

    /**
     * Builds a bare command from any BleCmdType with no payload and reads the reply as BleNorInfo.
     * The caller therefore decides which command is sent and how to interpret the returned info.
     */
    public static Observable<BleNorInfo> getNor(BleCmdType type) {
        BasicWriteCommand basicWriteCommand = mBasicCommandBuilder.createCommand(type);
        return mBluetoothInteractiveManager.transmitCommand(basicWriteCommand, BleNorInfo.class);
    }

    /**
     * setExtraData is applied to the command from createCommand(type), and its result is what gets
     * transmitted. For example, a type with a two-byte array sends that type's command carrying
     * those two bytes, and the reply is read as BleNorInfo.
     */
    public static Observable<BleNorInfo> setNor(BleCmdType type, byte[] data) {
        BasicWriteCommand basicWriteCommand = mBasicCommandBuilder.createCommand(type).setExtraData(data);
        return mBluetoothInteractiveManager.transmitCommand(basicWriteCommand, BleNorInfo.class);
    }

    /**
     * Works like the two-argument form but always uses the device-taking overload. Unlike the
     * getDeviceInfo pattern there is no null check, so a null DeviceData is handed straight to the
     * manager.
     */
    public static Observable<BleNorInfo> setNor(DeviceData deviceData, BleCmdType type, byte[] data) {
        BasicWriteCommand basicWriteCommand = mBasicCommandBuilder.createCommand(type).setExtraData(data);
        return mBluetoothInteractiveManager.transmitCommand(deviceData, basicWriteCommand, BleNorInfo.class);
    }

    /**
     * Sends the GET_HEADSET_PAIR_COUNT command type, the same command
     * getNor(BleCmdType.GET_HEADSET_PAIR_COUNT) would send.
     */
    public static Observable<BleNorInfo> getProtectCount() {
        BasicWriteCommand basicWriteCommand = mBasicCommandBuilder.createCommand(BleCmdType.GET_HEADSET_PAIR_COUNT);
        return mBluetoothInteractiveManager.transmitCommand(basicWriteCommand, BleNorInfo.class);
    }

    /**
     * Fixed-type shortcut for GET_HEADSET_MUSIC_TIME. The reply is the generic BleNorInfo, so
     * decoding the time is left to the caller.
     */
    public static Observable<BleNorInfo> getMusicTime() {
        BasicWriteCommand basicWriteCommand = mBasicCommandBuilder.createCommand(BleCmdType.GET_HEADSET_MUSIC_TIME);
        return mBluetoothInteractiveManager.transmitCommand(basicWriteCommand, BleNorInfo.class);
    }

    public static Observable<BleHearingProtectionSwitch> getHearingProtectionSwitch() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getHearingProtectionSwitchStatus(), BleHearingProtectionSwitch.class);
    }

    /**
     * The boolean is wrapped in a new BleHearingProtectionSwitch before the builder encodes it.
     * Callers pass true or false here, while the getter above returns the entity.
     */
    public static Observable<BleEmptyResponse> setHearingProtectionSwitch(boolean status) {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setHearingProtectionSwitchStatus(new BleHearingProtectionSwitch(status)), BleEmptyResponse.class);
    }

    /**
     * Delegates with a null device, so the reset goes through the default route.
     */
    public static Observable<BleEmptyResponse> setHeadsetReset() {
        return setHeadsetReset(null);
    }

    /**
     * Follows the same null-routing rule as getDeviceInfo(DeviceData); the reset command itself is
     * identical in both branches.
     */
    public static Observable<BleEmptyResponse> setHeadsetReset(DeviceData deviceData) {
        if (deviceData == null) {
            return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setHeadsetReset(), BleEmptyResponse.class);
        }
        return mBluetoothInteractiveManager.transmitCommand(deviceData, mBasicCommandBuilder.setHeadsetReset(), BleEmptyResponse.class);
    }

    public static Observable<BleMacAddress> getHeadsetMacAddress() {
        return getHeadsetMacAddress(null);
    }
    /**
     * A null DeviceData sends through the overload without a device; otherwise the given
     * DeviceData is passed along with the same address request.
     */
    public static Observable<BleMacAddress> getHeadsetMacAddress(DeviceData deviceData) {
        if (deviceData == null) {
            return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getHeadsetMacAddress(), BleMacAddress.class);
        }
        return mBluetoothInteractiveManager.transmitCommand(deviceData, mBasicCommandBuilder.getHeadsetMacAddress(), BleMacAddress.class);
    }

    public static Observable<BleEmptyResponse> setTwsMacAddress(BleMacAddress macAddressValue) {
        return setTwsMacAddress(null, macAddressValue);
    }
    /**
     * Both branches build the command from the same BleMacAddress; the DeviceData only decides
     * which transmitCommand overload carries it.
     */
    public static Observable<BleEmptyResponse> setTwsMacAddress(DeviceData deviceData, BleMacAddress macAddressValue) {
        if (deviceData == null) {
            return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setTwsMacAddress(macAddressValue), BleEmptyResponse.class);
        }
        return mBluetoothInteractiveManager.transmitCommand(deviceData, mBasicCommandBuilder.setTwsMacAddress(macAddressValue), BleEmptyResponse.class);
    }

    /**
     * Unlike setTwsMacAddress, this read has no DeviceData overload, so it always goes through the
     * default route.
     */
    public static Observable<BleMacAddress> getTwsMacAddress() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getTwsMacAddress(), BleMacAddress.class);
    }

    /**
     * The setter takes VirtualBassType while the getter below returns BleVirtualBassType, so the
     * value read back is a different class from the one written.
     */
    public static Observable<BleEmptyResponse> setVirtualBass(VirtualBassType virtualBassValue) {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setVirtualBass(virtualBassValue), BleEmptyResponse.class);
    }

    public static Observable<BleVirtualBassType> getVirtualBass() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getVirtualBass(), BleVirtualBassType.class);
    }

    /**
     * The same asymmetry as virtual bass applies: a SoundEffectType goes in, while getEQType
     * returns a BleEqType.
     */
    public static Observable<BleEmptyResponse> setEQType(SoundEffectType type) {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setEQType(type), BleEmptyResponse.class);
    }

    public static Observable<BleEqType> getEQType() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getEQType(), BleEqType.class);
    }


    /**
     * Gets the number of headset error logs
     */
    public static Observable<BleErrorLogCount> getErrorLogCount() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getErrorLogCount(), BleErrorLogCount.class);
    }

    /**
     * Obtain Earphone Error Log
     */
    public static Observable<BleErrorLog> getErrorLog(int index) {
        // The index is handed unchanged to getErrorLogData, and no range check happens here.
        // Keeping it within the count from getErrorLogCount is up to the caller.
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getErrorLogData(index), BleErrorLog.class);
    }

    /**
     * Clear headset error records
     */
    public static Observable<BleEmptyResponse> clearErrorLog() {
        // Sends the builder's clearErrorLog command and emits only an acknowledgment, not the new
        // count.
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.clearErrorLog(), BleEmptyResponse.class);
    }

    /**
     * Obtain extended device information
     */
    public static Observable<BleDeviceInfoExtra2> getDeviceInfoExtra2() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getDeviceInfoExtra2(), BleDeviceInfoExtra2.class);
    }

    /**
     * Obtain the list of Bluetooth headsets that have been paired
     */
    public static Observable<BleHeadsetPairListData> getHeadsetPairList() {
        // The reply is read as BleHeadsetPairListData, the same list that setHeadsetPair below
        // updates.
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getHeadsetPairList(), BleHeadsetPairListData.class);
    }

    /**
     * Set the list of paired Bluetooth headsets
     */
    public static Observable<BleEmptyResponse> setHeadsetPair(BleHeadsetPairInfoOperate infoManage) {
        // The BleHeadsetPairInfoOperate entity is encoded by the builder's setHeadsetPairList, and
        // the reply carries no list. Call getHeadsetPairList again to read the result.
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setHeadsetPairList(infoManage), BleEmptyResponse.class);
    }

    public static Observable<BleEmptyResponse> test() {
        BleEmptyResponse response = new BleEmptyResponse(null);
        return Observable.just(response);
    }

    public static Observable<BleEmptyResponse> getLastTimeTouchGestureName() {
        BleEmptyResponse response = new BleEmptyResponse(null);
        return Observable.just(response);
    }

    /**
     * Open MP3 data
     */
    public static Observable<BleEmptyResponse> getMp3Data() {
        // Although named as a getter, this sends the builder's openMp3Data command and emits only
        // a BleEmptyResponse, so no audio data comes back through this Observable. closeMp3Data
        // below sends the matching close command.
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.openMp3Data(), BleEmptyResponse.class);
    }

    /**
     * Close MP3 data
     */
    public static Observable<BleEmptyResponse> closeMp3Data() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.closeMp3data(), BleEmptyResponse.class);
    }

    /**
     * Open music MP3 data
     */
    public static Observable<BleEmptyResponse> getMusicMp3Data() {
        // Sends openMusicMp3Data and emits only an acknowledgment; closeMusicMp3Data below sends
        // the matching close command.
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.openMusicMp3Data(), BleEmptyResponse.class);
    }

    /**
     * Close music MP3 data
     */
    public static Observable<BleEmptyResponse> closeMusicMp3Data() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.closeMusicMp3data(), BleEmptyResponse.class);
    }


    /**
     * The BleDualDevice value is encoded by the builder's setRunnerDualDevice, and only an
     * acknowledgment is read back.
     */
    public static Observable<BleEmptyResponse> setRunnerDualDevice(BleDualDevice isRunnerDualDevice){
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.setRunnerDualDevice(isRunnerDualDevice), BleEmptyResponse.class);
    }

    /**
     * The reply is read as the generic BleNorInfo, not as the BleDualDevice entity the setter
     * above takes, so the caller has to interpret it.
     */
    public static Observable<BleNorInfo> getRunnerDualDevice() {
        return mBluetoothInteractiveManager.transmitCommand(mBasicCommandBuilder.getRunnerDualDevice(), BleNorInfo.class);
    }
}
