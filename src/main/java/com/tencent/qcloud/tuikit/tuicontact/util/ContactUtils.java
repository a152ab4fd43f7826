package com.tencent.qcloud.tuikit.tuicontact.util;

import com.tencent.imsdk.v2.V2TIMManager;

public class ContactUtils {

    /**
     * The user id signed in to the IM service, null when nobody is.
     */
    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }
}
