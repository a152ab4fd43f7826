/*
 * Holds the session of the logged-in user: the AuthInfo, its decrypted nonce, and account fields
 * decoded from its JWT token. setCurrentAuthInfo handles a new login by saving the data through
 * LocalStorageManager. reloadLocalAuthInfo restores saved data and marks it as local. Both then
 * call decodeToken to rebuild the account fields. exitAccount clears memory, closes Bluetooth
 * connections, clears the device cache, deletes saved login data and clears BaseSessionManager.
 * Getters return empty strings or 0 instead of null.
 */
package com.belvenor.oladanceearphone.manager;

import com.auth0.android.jwt.JWT;
import com.blankj.utilcode.util.StringUtils;
import com.elvishew.xlog.XLog;
import com.sollaria.module_base.manager.BaseSessionManager;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.model.AuthInfo;
import com.belvenor.oladanceearphone.util.AppUtil;

public class SessionManager {

    /**
     * Created eagerly when the class loads, so shared() never returns null.
     */
    private static volatile SessionManager instance = new SessionManager();
    //当前使用的认证信息
    private AuthInfo currentAuthInfo;
    //是否是加载的本地认证信息
    private boolean isUseLocalAuthInfo;
    //上一次进入的聊天群id
    private String lastChatTeamId;
    //登录后nonce
    private String nonce;

    //账号类型
    private String accountType;
    //用户名称
    private String accountName;
    //用户简介
    private String accountTitle;
    //用户权限
    private String accountAuthoritys;
    //用户id
    private Long accountId;

    private SessionManager() {
    }

    public static SessionManager shared() {
        return instance;
    }

    public String getLastChatTeamId() {
        // Falls back to storage when the cached id is empty; an empty stored value means storage
        // is read again on each call.
        if (StringUtils.isEmpty(lastChatTeamId)) {
            lastChatTeamId = LocalStorageManager.shared().getLastChatTeamId();
        }
        return lastChatTeamId;
    }

    public void setLastChatTeamId(String teamId) {
        this.lastChatTeamId = teamId;
        LocalStorageManager.shared().saveLastChatTeamId(teamId);
    }

    public AuthInfo getCurrentAuthInfo() {
        return currentAuthInfo;
    }

    public void setCurrentAuthInfo(AuthInfo currentAuthInfo) {
        this.currentAuthInfo = currentAuthInfo;
        this.isUseLocalAuthInfo = false;
        // A null AuthInfo gives an empty nonce and is still passed to storage and to decodeToken,
        // which then clears every account field.
        this.nonce = currentAuthInfo == null ? "" : currentAuthInfo.getDecryptedNonce();

        LocalStorageManager.shared().saveUserAuthInfo(currentAuthInfo);
        decodeToken();
    }

    private void decodeToken() {
        String token = getUserToken();
        // Every field is cleared first, so a missing or malformed token leaves nulls rather than
        // values from an earlier session.
        this.accountId = null;
        this.accountType = null;
        this.accountName = null;
        this.accountTitle = null;
        this.accountAuthoritys = null;
        if (StringUtils.isEmpty(token)) return;

        // 解析成功, 将解析的数据保存起来
        try {
            // The JWT constructor throws on a malformed token; the catch logs it, and any fields
            // set before the failure keep their values.
            JWT jwt = new JWT(token);

            this.accountId = jwt.getClaim("accountId").asLong();
            this.accountType = jwt.getClaim("accountType").asString();
            this.accountName = jwt.getClaim("accountName").asString();
            this.accountTitle = jwt.getClaim("accountTitle").asString();
            this.accountAuthoritys = jwt.getClaim("accountAuthoritys").asString();

        } catch (Exception e) {
            XLog.e("error decode token", e);
        }
    }

    public String getUserToken() {
        // Gives an empty string both when no one is logged in and when the token is null, so
        // decodeToken has one check to make.
        if (currentAuthInfo == null) return "";
        String token = currentAuthInfo.getToken();
        if (token == null) return "";
        return token;
    }

    public Long getAccountId() {
        return accountId == null ? 0L : accountId;
    }

    public String getAccountType() {
        return AppUtil.nonnullString(accountType);
    }

    public String getAccountName() {
        return AppUtil.nonnullString(accountName);
    }

    public String getAccountTitle() {
        return AppUtil.nonnullString(accountTitle);
    }

    public String getAccountAuthoritys() {
        return AppUtil.nonnullString(accountAuthoritys);
    }

    public String getNonce() {
        return AppUtil.nonnullString(nonce);
    }

    public boolean reloadLocalAuthInfo() {
        AuthInfo authInfo = LocalStorageManager.shared().getUserAuthInfo();
        // When nothing is saved it returns false and leaves the session as it was.
        if (authInfo == null) return false;

        // Unlike setCurrentAuthInfo, this marks the data as loaded from disk and does not write it
        // back.
        this.isUseLocalAuthInfo = true;
        this.currentAuthInfo = authInfo;
        this.nonce = authInfo.getDecryptedNonce();
        decodeToken();

        BaseSessionManager.shared().reloadUserInfo();
        return true;
    }

    public boolean isUseLocalAuthInfo() {
        return isUseLocalAuthInfo;
    }

    // ======= 显示Talkie ========
    public boolean showTalkie() {
        // Always returns false, whatever the session state.
        return false;
    }

    /**
     * 退出登录
     */
    public void exitAccount() {
        // Memory is cleared before connections close and storage is wiped, so anything that reads
        // the session during teardown already sees it logged out.
        this.isUseLocalAuthInfo = false;
        this.currentAuthInfo = null;
        this.nonce = null;

        // 清空账号信息
        this.accountId = null;
        this.accountType = null;
        this.accountName = null;
        this.accountTitle = null;
        this.accountAuthoritys = null;

        // 断开耳机连接 && 清空缓存数据
        BluetoothInteractiveManager.shared().closeAllConnection();
        DeviceManager.shared().clearDevicesWhenLogout();

        LocalStorageManager.shared().removeInfoWhenLogout();

        BaseSessionManager.shared().clearUserInfo("");
    }

    public void clearAccountInfoToMain() {
        // The guard makes this do nothing when no one is logged in, so the teardown is not
        // repeated.
        if (currentAuthInfo == null) return;

        SessionManager.shared().exitAccount();
    }

    //是否已经登录
    public boolean login() {
        // Only checks that an AuthInfo is present; the token is not checked for validity or
        // expiry.
        return currentAuthInfo != null;
    }

}
