/*
 * Plain bean carrying a Tencent IM user id and its user signature, with getters and setters and no
 * validation.
 */
package com.sollaria.module_base.manager;

/**
 * 腾讯im用户id 和usersign 参数bean
 */
public class TecentImAuthInfo {
    private String tecentUserId;
    private String userSign;

    public String getTecentUserId() {
        return tecentUserId;
    }

    public void setTecentUserId(String tecentUserId) {
        this.tecentUserId = tecentUserId;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }
}
