/*
 * Singleton wrapper over SharedPreferences, reached through SPUtils' default instance, with each
 * setting under a fixed string key. Objects and lists are saved as Gson JSON strings, and the OTA
 * random code is saved as hex. The boolean prompt flags read as true until their "not show" setter
 * writes false. removeInfoWhenLogout deletes the auth, NIM auth, connected-device, random-code,
 * one-percent-size and photo-wall keys. It leaves the first-launch and dialog flags, the OTA MD5,
 * the last chat team, the earphone mode and the uuid in place.
 */
package com.belvenor.oladanceearphone.manager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvishew.xlog.XLog;
import com.google.gson.reflect.TypeToken;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.model.AuthInfo;
import com.belvenor.oladanceearphone.model.UrlModel;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class LocalStorageManager {

    private LocalStorageManager() {}

    private static class LocalStorageManagerInstanceHolder {
        private static final LocalStorageManager INSTANCE = new LocalStorageManager();
    }

    public static LocalStorageManager shared() {
        return LocalStorageManagerInstanceHolder.INSTANCE;
    }

    // # =======登录=======

    protected void saveUserAuthInfo(AuthInfo authInfo) {
        String jsonString = GsonUtils.toJson(authInfo);
        SPUtils.getInstance().put("CONFIG_USER_AUTH_INFO", jsonString, true);
    }

    protected AuthInfo getUserAuthInfo() {
        String jsonString = SPUtils.getInstance().getString("CONFIG_USER_AUTH_INFO");
        XLog.d("AuthInfo: " + jsonString);

        // A missing key reads as an empty string, which maps to null rather than to an empty
        // AuthInfo.
        if (StringUtils.isEmpty(jsonString)) {
            return null;
        }

        return GsonUtils.fromJson(jsonString, AuthInfo.class);
    }

    public void removeUserNimAuthInfo() {
        SPUtils.getInstance().remove("CONFIG_USER_NIM_AUTH_INFO", true);
    }

    public void removeUserAuthInfo() {
        SPUtils.getInstance().remove("CONFIG_USER_AUTH_INFO", true);
    }

    public void removeInfoWhenLogout() {
        removeUserAuthInfo();
        removeUserNimAuthInfo();
        removeConnectedDevices();
        removeRandomCode();
        removeOnePercentSize();
        clearPhotoWalls();
    }

    // # =======第一次进入应用标志位========

    public boolean isFirstEnterApp() {
        // True until saveFirstEnterApp runs once; nothing in this class sets it back to true.
        return SPUtils.getInstance().getBoolean("CONFIG_FIRST_ENTER_APP", true);
    }

    public void saveFirstEnterApp() {
        SPUtils.getInstance().put("CONFIG_FIRST_ENTER_APP", false, true);
    }

    // # =======弹出退出配网提示框标志位=======

    public boolean isShowExitSetUpBudsDialog() {
        return SPUtils.getInstance().getBoolean("CONFIG_EXIT_SET_UP_BUDS_CONFIRM", true);
    }

    public void saveNotShowExitSetUpBudsDialogStatus() {
        SPUtils.getInstance().put("CONFIG_EXIT_SET_UP_BUDS_CONFIRM", false, true);
    }

    // # =======弹出耳机可以升级提示框标志位=======

    public boolean isShowOtaImageDownloadDialog() {
        return SPUtils.getInstance().getBoolean("CONFIG_OTA_UPDATE_CONFIRM", true);
    }

    public void saveNotShowOtaDownloadStatus() {
        SPUtils.getInstance().put("CONFIG_OTA_UPDATE_CONFIRM", false, true);
    }

    // # =======弹出App可以升级提示框标志位=======

    public boolean isShowAppCanUpdateDialog() {
        return SPUtils.getInstance().getBoolean("CONFIG_APP_UPDATE_CONFIRM", true);
    }

    public void saveNotShowAppCanUpdateStatus() {
        SPUtils.getInstance().put("CONFIG_APP_UPDATE_CONFIRM", false, true);
    }

    // # =======已经连接过的设备=======

    public void saveConnectedDevices(List<DeviceData> deviceDatas) {
        // An empty or null list is stored as an empty string rather than removing the key, and
        // getConnectedDevices reads that back as null.
        if (deviceDatas == null || deviceDatas.size() == 0) {
            SPUtils.getInstance().put("CONFIG_CONNECTED_DEVICES_JSON_INFO", "");
            return;
        }
        // The anonymous TypeToken keeps the generic List<DeviceData> type, so Gson writes each
        // element's fields.
        Type type = new TypeToken<List<DeviceData>>() {
        }.getType();
        String jsonString = GsonUtils.toJson(deviceDatas, type);
        SPUtils.getInstance().put("CONFIG_CONNECTED_DEVICES_JSON_INFO", jsonString, true);
    }

    public List<DeviceData> getConnectedDevices() {
        String jsonString = SPUtils.getInstance().getString("CONFIG_CONNECTED_DEVICES_JSON_INFO", "");
        if (StringUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            List<DeviceData> list = GsonUtils.fromJson(jsonString, GsonUtils.getListType(DeviceData.class));
            return list;
        } catch (Exception e) {
            SPUtils.getInstance().put("CONFIG_CONNECTED_DEVICES_JSON_INFO", "");
            return null;
        }
    }

    public void removeConnectedDevices() {
        SPUtils.getInstance().remove("CONFIG_CONNECTED_DEVICES_JSON_INFO", true);
    }

    // # =======上一次进入的聊天群=======

    public String getLastChatTeamId() {
        return SPUtils.getInstance().getString("CONFIG_LAST_CHAT_TEAM_ID");
    }

    public void saveLastChatTeamId(String chatTeamId) {
        SPUtils.getInstance().put("CONFIG_LAST_CHAT_TEAM_ID", chatTeamId, true);
    }

    // # =======本地缓存耳机OTA升级文件的一些属性=======

    //OTA文件MD5
    public void saveOtaImageMd5(String md5) {
        SPUtils.getInstance().put("CONFIG_OTA_FILE_MD5", md5, true);
    }

    public void removeOtaImageMd5() {
        SPUtils.getInstance().remove("CONFIG_OTA_FILE_MD5", true);
    }

    public String getOtaImageMd5() {
        return SPUtils.getInstance().getString("CONFIG_OTA_FILE_MD5", "");
    }

    //随机密码
    public void saveRandomCode(byte[] random) {
        // The bytes are saved as a hex string, because preferences cannot hold byte arrays
        // directly.
        SPUtils.getInstance().put("CONFIG_OTA_RANDOM_CODE", ConvertUtils.bytes2HexString(random), true);
    }

    public void removeRandomCode() {
        SPUtils.getInstance().remove("CONFIG_OTA_RANDOM_CODE", true);
    }

    public byte[] getRandomCode() {
        String hex = SPUtils.getInstance().getString("CONFIG_OTA_RANDOM_CODE", "");
        // When no code is stored, a new 32-byte array with every byte set to 1 is returned, and
        // nothing is written back.
        if (StringUtils.isEmpty(hex)) {
            byte[] randomByte = new byte[32];
            Arrays.fill(randomByte, (byte) 1);
            return randomByte;
        }

        return ConvertUtils.hexString2Bytes(hex);
    }

    //基于百分比的字节长度
    public void saveOnePercentSize(int size) {
        SPUtils.getInstance().put("CONFIG_OTA_ONE_PERCENT_BYTES", size, true);
    }

    public void removeOnePercentSize() {
        SPUtils.getInstance().remove("CONFIG_OTA_ONE_PERCENT_BYTES", true);
    }

    public int getOnePercentSize() {
        return SPUtils.getInstance().getInt("CONFIG_OTA_ONE_PERCENT_BYTES");
    }

    // ========= 照片墙数据 =========

    public boolean hasPhotoWalls() {
        // Only checks whether the key exists, so after savePhotoWalls with an empty list it still
        // returns true; only clearPhotoWalls makes it false.
        return SPUtils.getInstance().contains("PHOTO_WALL_JSON_INFO");
    }

    public void savePhotoWalls(List<UrlModel> photoWalls) {
        if (photoWalls == null || photoWalls.size() == 0) {
            SPUtils.getInstance().put("PHOTO_WALL_JSON_INFO", "");
            return;
        }

        Type type = new TypeToken<List<UrlModel>>() {
        }.getType();
        String jsonString = GsonUtils.toJson(photoWalls, type);
        SPUtils.getInstance().put("PHOTO_WALL_JSON_INFO", jsonString, true);
    }

    public void clearPhotoWalls() {
        SPUtils.getInstance().remove("PHOTO_WALL_JSON_INFO", true);
    }

    public List<UrlModel> getPhotoWalls() {
        String jsonString = SPUtils.getInstance().getString("PHOTO_WALL_JSON_INFO", "");
        if (StringUtils.isEmpty(jsonString)) {
            return null;
        }

        // Unlike getConnectedDevices there is no catch here, so a parse error goes to the caller
        // and the stored value stays as it is.
        List<UrlModel> urlModels = GsonUtils.fromJson(jsonString, GsonUtils.getListType(UrlModel.class));
        return urlModels;
    }

    // ========= 播放音频使用耳机模式 =========
    public void savePlayAudioUseEarPhoneMode(boolean enable) {
        SPUtils.getInstance().put("CONFIG_EAR_PHONE_MODE_ENABLED", enable, true);
    }

    public boolean isPlayAudioUseEarPhoneModeEnabled() {
        // Defaults to true until the user saves a value.
        return SPUtils.getInstance().getBoolean("CONFIG_EAR_PHONE_MODE_ENABLED", true);
    }

    // ========= 保存用户的uuid =========
    public String getUuid() {
        return SPUtils.getInstance().getString("CONFIG_UUID_ID");
    }

    public void saveUuid(String uuid) {
        SPUtils.getInstance().put("CONFIG_UUID_ID", uuid, true);
    }

}
