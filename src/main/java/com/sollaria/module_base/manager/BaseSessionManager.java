/*
 * Holds the logged-in user's session as one process-wide instance. The user info JSON is kept in
 * MMKV under "UserInfo". It is parsed into a UserAuthInfo, and its JWT is decoded to fill the
 * token, the account id and a decrypted nonce. The getters lazily rebuild these fields from
 * storage when they are empty. The save and clear methods reset the fields before rewriting
 * storage.
 */
package com.sollaria.module_base.manager;

import android.text.TextUtils;

import com.auth0.android.jwt.JWT;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;

public class BaseSessionManager {

    /**
     * Created eagerly at class load, so shared() needs no locking. The fields themselves are plain
     * and unsynchronised.
     */
    private static volatile BaseSessionManager instance = new BaseSessionManager();
    private String nonce;
    private String UserToken;
    private Long accountId;
    private String lastChatTeamId;
    private UserAuthInfo userAuthBean;

    private BaseSessionManager() {
    }

    public static BaseSessionManager shared() {
        return instance;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * An empty token triggers a full reload from MMKV and a JWT decode. If no user info is stored,
     * the result stays empty or null.
     */
    public String getUserToken() {
        if (TextUtils.isEmpty(UserToken)) {
            getUserInfo(true);
            decodeToken();
        }
        return  UserToken;
    }

    public void setUserToken(String userToken) {
        UserToken = userToken;
    }

    /**
     * Same lazy reload as the token. A null result means no parsable stored token, or one without
     * a numeric accountId claim.
     */
    public Long getAccountId() {
        if (accountId == null) {
            getUserInfo(true);
            decodeToken();
        }
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getLastChatTeamId() {
        return lastChatTeamId;
    }

    public void setLastChatTeamId(String lastChatTeamId) {
        this.lastChatTeamId = lastChatTeamId;
    }

    /**
     * The token and id are cleared first so that a failed decode cannot leave the previous user's
     * values in place. USER_SIGN records the save time in epoch milliseconds.
     */
    public void saveUserInfo(String json) {
        UserToken = "";
        accountId = null;
        MMKV.defaultMMKV().encode("UserInfo", json);
        MMKV.defaultMMKV().encode("USER_SIGN", System.currentTimeMillis());
        getUserInfo(true);
        decodeToken();
    }

    public void reloadUserInfo() {
        getUserInfo(true);
        decodeToken();
    }

    /**
     * Unlike saveUserInfo, this does not parse or decode the new JSON. The fields stay cleared
     * until a getter reloads them.
     */
    public void clearUserInfo(String json) {
        UserToken = "";
        accountId = null;
        userAuthBean = null;
        nonce = null;
        MMKV.defaultMMKV().encode("UserInfo", json);
        MMKV.defaultMMKV().encode("USER_SIGN",System.currentTimeMillis());
    }

    /**
     * With fromLocal true, MMKV is always re-read. When the stored string is empty, the previously
     * cached bean is returned unchanged rather than null.
     */
    public UserAuthInfo getUserInfo(boolean fromLocal) {
        if(userAuthBean == null || fromLocal) {
            String userInfo = MMKV.defaultMMKV().decodeString("UserInfo");
            if(!TextUtils.isEmpty(userInfo)) {
                userAuthBean = GsonUtils.fromJson(userInfo,UserAuthInfo.class);
            }
        }
        return userAuthBean;
    }

    /**
     * The steps run in order inside one try. If the nonce decryption throws, accountId has already
     * been updated while UserToken keeps its old value.
     */
    public void decodeToken() {
        if(userAuthBean!=null) {
            try {
                JWT jwt = new JWT(userAuthBean.getToken());
                accountId = jwt.getClaim("accountId").asLong();
                nonce = CryptoOnceUtil.decrypt(userAuthBean.getNonce());
                UserToken = userAuthBean.getToken();
            }catch (Exception e) {
                LogUtils.e("error decode token",e);
            }
        }
    }

    /**
     * Reports a session whenever stored JSON parses to a bean, or when a bean cached earlier is
     * still held.
     */
    public boolean login() {
        return (getUserInfo(true) != null);
    }

}
