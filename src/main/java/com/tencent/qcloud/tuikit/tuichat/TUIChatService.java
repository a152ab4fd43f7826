/*
 * Gives the chat module the application context kept by the login module.
 */
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;

/**
 * Entry of the chat module.
 */
public class TUIChatService {

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }
}
