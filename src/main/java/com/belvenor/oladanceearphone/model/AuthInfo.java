package com.belvenor.oladanceearphone.model;

import com.sollaria.module_base.manager.CryptoOnceUtil;
import com.sollaria.module_base.manager.UserAuthInfo;

/**
 * Login result of this app's sign-in calls: the same JSON (token, encrypted nonce, IM login) that
 * module_base stores as UserAuthInfo, plus the decrypted nonce that signs requests.
 */
public class AuthInfo extends UserAuthInfo {

    /**
     * The nonce that signs requests, or null if it cannot be decrypted.
     */
    public String getDecryptedNonce() {
        return CryptoOnceUtil.decrypt(getNonce());
    }
}
