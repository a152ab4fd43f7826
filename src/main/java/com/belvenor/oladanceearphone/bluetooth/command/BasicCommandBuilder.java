/*
 * Singleton factory for every outgoing basic write command. Each public method picks a BleCmdType
 * and, for setters, a BleDataSendable payload. createCommand starts a BasicWriteCommand with fixed
 * header values (0xB0, status 0, product type 0xE2) and the next sequence id, then sets the
 * command type and the payload bytes. All callers of shared() share one sequence counter, so every
 * command built here uses up an id even if it is never sent.
 */
package com.belvenor.oladanceearphone.bluetooth.command;

import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicCommand;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicWriteCommand;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;
import com.belvenor.oladanceearphone.bluetooth.entity.AncModeType;
import com.belvenor.oladanceearphone.bluetooth.entity.BleAlexa;
import com.belvenor.oladanceearphone.bluetooth.entity.BleAutoMute;
import com.belvenor.oladanceearphone.bluetooth.entity.BleCustomEQ;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDataSendable;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceName;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDualDevice;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDynamicEQ;
import com.belvenor.oladanceearphone.bluetooth.entity.BleErrorLog;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHeadsetPairInfoOperate;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHearingCompensationDataForHeadset;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHearingCompensationDataForPhone;
import com.belvenor.oladanceearphone.bluetooth.entity.BleHearingProtectionSwitch;
import com.belvenor.oladanceearphone.bluetooth.entity.BleInEarAutomaticPlayback;
import com.belvenor.oladanceearphone.bluetooth.entity.BleLeftEarVolume;
import com.belvenor.oladanceearphone.bluetooth.entity.BleMacAddress;
import com.belvenor.oladanceearphone.bluetooth.entity.BleTouchData;
import com.belvenor.oladanceearphone.bluetooth.entity.TouchToggleAncModeEnableSwitch;
import com.belvenor.oladanceearphone.bluetooth.entity.VirtualBassType;
import com.belvenor.oladanceearphone.ui.product.soundeffect.SoundEffectType;

public class BasicCommandBuilder {
    /**
     * The instance is created by the nested holder class the first time shared() runs.
     */
    public static BasicCommandBuilder shared() {
        return SingletonInstance.INSTANCE;
    }

    private final static int STATUS_ID = 0;
    private final static int PRODUCT_TYPE = 0xE2;
    /**
     * Last id handed out; starts at 0, so the first command gets 2.
     */
    private int sequenceId;

    private BasicCommandBuilder() {
        sequenceId = 0;
    }

    /**
     * Steps by 2 and wraps after 0xFE: 2, 4, …, 254, then 256 exceeds 254 and resets to 0. Ids are
     * therefore always even and fit in one byte, and the mask keeps that range.
     */
    private int getNextSequenceId() {
        sequenceId += 2;// 发送的sequenceId，自增长2
        if (sequenceId > 0xfe) {
            sequenceId = 0;
        }
        return sequenceId & 0xFF;
    }

    /**
     * Each call creates a fresh command and advances the sequence id.
     */
    private BasicWriteCommand getWriteCommand() {
        return new BasicWriteCommand(0xB0, STATUS_ID, getNextSequenceId(), PRODUCT_TYPE);
    }

    //指令类型随CmdType发送
    public BasicWriteCommand createCommand(BleCmdType cmdType) {
        // Used for queries and actions that carry no payload, with only the command type set.
        return getWriteCommand().setCmdType(cmdType);
    }

    /**
     * The payload must be non-null; its bytes are read once, when the command is built.
     */
    private BasicWriteCommand createCommand(BleCmdType cmdType, BleDataSendable sendable) {
        return getWriteCommand().setCmdType(cmdType).setExtraData(sendable.getBytesData());
    }

    //设置ble名称
    public BasicCommand setDeviceName(String newName) {
        // The new name is wrapped in BleDeviceName, which produces the payload bytes.
        return createCommand(BleCmdType.CHANGE_BLE_NAME, new BleDeviceName(newName));
    }

    //device information
    public BasicCommand getDeviceInfo() {
        return createCommand(BleCmdType.QUERY_DEVICE_INFORMATION);
    }

    //power情况
    public BasicCommand getBatteryInfo() {
        return createCommand(BleCmdType.QUERY_BATTERY_LEVEL);
    }

    //anc模式设置
    public BasicCommand setAncMode(AncModeType ancModeType) {
        // The mode value itself supplies the payload bytes.
        return createCommand(BleCmdType.ANC_MODE_SETTING, ancModeType);
    }

    //入耳自动播放
    public BasicCommand setInEarAutomaticPlaybackStatus(BleInEarAutomaticPlayback bleInEarAutomaticPlayback) {
        // The setter/getter pairs below follow one pattern: the setter carries a payload object,
        // and the matching getter sends only the query type.
        return createCommand(BleCmdType.IN_EAR_AUTOMATIC_PLAYBACK_SWITCH, bleInEarAutomaticPlayback);
    }

    //获取入耳自动播放状态
    public BasicCommand getInEarAutomaticPlaybackStatus() {
        return createCommand(BleCmdType.GET_IN_EAR_AUTOMATIC_PLAYBACK_STATUS);
    }

    //设置Alexa功能开关
    public BasicCommand setAlexaStatus(BleAlexa bleAlexa) {
        return createCommand(BleCmdType.ALEXA_FUNCTION_SWITCH, bleAlexa);
    }

    //获取Alexa功能开关
    public BasicCommand getAlexaStatus() {
        return createCommand(BleCmdType.GET_ALEXA_SWITCH_STATUS);
    }

    //设置动态EQ开关
    public BasicCommand setDynamicEQStatus(BleDynamicEQ bleDynamicEQ) {
        return createCommand(BleCmdType.DYNAMIC_EQ_SETTINGS, bleDynamicEQ);
    }

    //获取动态EQ开关
    public BasicCommand getDynamicEQStatus() {
        return createCommand(BleCmdType.GET_DYNAMIC_EQ_SETTING_STATUS);
    }


    //设置touch数据
    public BasicCommand setTouchData(BleTouchData bleTouchData) {
        return createCommand(BleCmdType.TOUCH_CUSTOM_SETTINGS, bleTouchData);
    }

    //获取touch数据
    public BasicCommand getTouchData() {
        return createCommand(BleCmdType.GET_TOUCH_CUSTOM_DATA);
    }

    //耳机关机
    public BasicCommand setHeadphoneOff() {
        return createCommand(BleCmdType.HEADPHONE_SHUTDOWN);
    }

    //获取制造数据
    public BasicCommand getManufactureData() {
        return createCommand(BleCmdType.GET_MANUFACTURING_DATA);
    }

    /**
     * Builds a new command, using up a sequence id, and returns only its raw bytes.
     */
    public byte[] getManufactureDataBytes() {
        return getManufactureData().getCommandData();
    }

    public BasicCommand setHearingCompensationFromPhone(BleHearingCompensationDataForPhone data) {
        // Phone-side hearing compensation data, sent as the payload.
        return createCommand(BleCmdType.SET_HEARING_COMPENSATION_PHONE, data);
    }

    //获取听力保护数据
    public BasicCommand getHearingProtectionData() {
        return createCommand(BleCmdType.GET_HEARING_PROTECTION_DATA);
    }

    //设置听力保护开关
    public BasicCommand setHearingProtectionSwitchStatus(BleHearingProtectionSwitch bleHearingProtectionSwitch) {
        return createCommand(BleCmdType.SET_HEARING_PROTECTION_SWITCH, bleHearingProtectionSwitch);
    }

    //获取听力保护开关
    public BasicCommand getHearingProtectionSwitchStatus() {
        return createCommand(BleCmdType.GET_HEARING_PROTECTION_SWITCH);
    }

    //自动静音模式
    public BasicCommand setAutoMute(BleAutoMute bleAutoMute) {
        // The auto-mute setting goes out under the SET_AUTO_AUDIO_OFF type.
        return createCommand(BleCmdType.SET_AUTO_AUDIO_OFF, bleAutoMute);
    }

    //获取自动静音模式
    public BasicCommand getAutoMute() {
        return createCommand(BleCmdType.GET_AUTO_AUDIO_OFF);
    }

    //左耳音量
    public BasicCommand setLeftEarVolume(BleLeftEarVolume bleLeftEarVolume) {
        return createCommand(BleCmdType.SET_LEFT_EAR_VOLUME, bleLeftEarVolume);
    }

    //获取左耳音量
    public BasicCommand getLeftEarVolume() {
        return createCommand(BleCmdType.GET_LEFT_EAR_VOLUME);
    }

    //自定义EQ
    public BasicCommand setCustomEq(BleCustomEQ bleCustomEQ) {
        return createCommand(BleCmdType.SET_CUSTOM_EQ_DATA, bleCustomEQ);
    }

    //获取自定义EQ
    public BasicCommand getCustomEq() {
        return createCommand(BleCmdType.GET_CUSTOM_EQ_DATA);
    }

    public BasicCommand setHearingCompensationFromHeadsetCmd(BleHearingCompensationDataForHeadset data) {
        // Headset-side compensation data, with its own type distinct from the phone-side setter.
        return createCommand(BleCmdType.SET_HEARING_COMPENSATION_HEADSET, data);
    }

    public BasicCommand getHearingCompensationFromHeadsetCmd() {
        return createCommand(BleCmdType.GET_HEARING_COMPENSATION_HEADSET);
    }

    //触摸是否支持降噪模式开启和关闭的开关
    public BasicCommand setTouchToggleAncModeEnableSwitch(TouchToggleAncModeEnableSwitch ttames) {
        return createCommand(BleCmdType.SET_TOUCH_TOGGLE_ANC_MODE_ENABLE_SWITCH, ttames);
    }

    //获取触摸是否支持降噪模式开启和关闭的开关
    public BasicCommand getTouchToggleAncModeEnableSwitch() {
        return createCommand(BleCmdType.GET_TOUCH_TOGGLE_ANC_MODE_ENABLE_SWITCH);
    }

    //恢复出厂设置
    public BasicCommand setHeadsetReset() {
        // No payload; the command type alone selects the reset.
        return createCommand(BleCmdType.SET_HEADSET_RESET);
    }

    //获取耳机的MAC地址
    public BasicCommand getHeadsetMacAddress() {
        return createCommand(BleCmdType.GET_HEADSET_MAC_ADDRESS);
    }

    //设置tws耳机左右耳的mac地址
    public BasicCommand setTwsMacAddress(BleMacAddress bleMacAddress) {
        // Left and right MAC addresses travel in one BleMacAddress payload.
        return createCommand(BleCmdType.SET_TWS_MAC_ADDRESS, bleMacAddress);
    }

    //获取tws耳机左右耳的mac地址
    public BasicCommand getTwsMacAddress() {
        return createCommand(BleCmdType.GET_TWS_MAC_ADDRESS);
    }

    //设置virtual bass开关
    public BasicCommand setVirtualBass(VirtualBassType virtualBassType) {
        return createCommand(BleCmdType.SET_VIRTUAL_BASS, virtualBassType);
    }

    //获取virtual bass开关
    public BasicCommand getVirtualBass() {
        return createCommand(BleCmdType.GET_VIRTUAL_BASS);
    }

    //设置EQ类型
    public BasicCommand setEQType(SoundEffectType soundEffectType) {
        // SoundEffectType is passed as the payload, so it must implement BleDataSendable.
        return createCommand(BleCmdType.SET_EQ_TYPE, soundEffectType);
    }

    //获取EQ类型
    public BasicCommand getEQType() {
        return createCommand(BleCmdType.GET_EQ_TYPE);
    }

    //获取错误日志的数量
    public BasicCommand getErrorLogCount() {
        return createCommand(BleCmdType.GET_ERROR_LOG_COUNT);
    }

    //查询错误日志
    public BasicCommand getErrorLogData(int index) {
        // The requested log index is wrapped in BleErrorLog to form the payload.
        return createCommand(BleCmdType.GET_ERROR_LOG_DATA, new BleErrorLog(index));
    }

    //清空错误日志
    public BasicCommand clearErrorLog() {
        return createCommand(BleCmdType.CLEAR_ERROR_LOG);
    }

    //获取device information extra 2
    public BasicCommand getDeviceInfoExtra2() {
        return createCommand(BleCmdType.GET_DEVICE_INFO_EXTRA_2);
    }


    //获取耳机配对记录列表
    public BasicCommand getHeadsetPairList() {
        return createCommand(BleCmdType.GET_HEADSET_PAIR_LIST);
    }

    //设置耳机配对记录列表
    public BasicCommand setHeadsetPairList(BleHeadsetPairInfoOperate data) {
        return createCommand(BleCmdType.SET_HEADSET_PAIR_LIST, data);
    }

    //打开MP3数据模式
    public BasicCommand openMp3Data() {
        // The four MP3 data-mode commands carry no payload; open and close differ only in command
        // type.
        return createCommand(BleCmdType.open_Mp3_data);
    }

    //同上 关闭模式
    public BasicCommand closeMp3data() {
        return createCommand(BleCmdType.close_Mp3_data);
    }

    public BasicCommand openMusicMp3Data() {
        return createCommand(BleCmdType.open_Music_Mp3_data);
    }

    public BasicCommand closeMusicMp3data() {
        return createCommand(BleCmdType.close_Music_Mp3_data);
    }

    //设置跑步双设备连接开关
    public BasicCommand setRunnerDualDevice(BleDualDevice bleDualDevice) {
        // The dual-device switch state travels in a BleDualDevice payload.
        return createCommand(BleCmdType.set_runner_dual, bleDualDevice);
    }

    //获取跑步双设备连接开关
    public BasicCommand getRunnerDualDevice() {
        return createCommand(BleCmdType.get_runner_dual);
    }

    /**
     * Holder class; the JVM initialises INSTANCE once, on first access.
     */
    private static class SingletonInstance {
        private static final BasicCommandBuilder INSTANCE = new BasicCommandBuilder();
    }

}
