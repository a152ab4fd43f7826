package com.sollaria.module_base.manager;

/**
 * The signed-in user's credentials as the sign-in API returns them and BaseSessionManager stores
 * them (JSON): the API token (a JWT), the encrypted nonce and the chat service's login.
 */
public class UserAuthInfo {
    private String token;
    private String nonce;
    private TecentImAuthInfo tecentImAuthInfo;

    public String getToken() {
        return token;
    }

    public String getNonce() {
        return nonce;
    }

    public TecentImAuthInfo getTecentImAuthInfo() {
        return tecentImAuthInfo;
    }
}
