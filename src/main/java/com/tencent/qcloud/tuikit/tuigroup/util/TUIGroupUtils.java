package com.tencent.qcloud.tuikit.tuigroup.util;

import android.text.TextUtils;

public class TUIGroupUtils {

    /**
     * The group type as shown in the group settings ("Public" gives "Public group"); an unknown
     * type is shown as it is.
     */
    public static String convertGroupText(String groupType) {
        if (TextUtils.isEmpty(groupType)) {
            return "";
        }
        switch (groupType) {
            case "Work":
            case "Public":
            case "Meeting":
                return groupType + " group";
            case "AVChatRoom":
                return "Live group";
            default:
                return groupType;
        }
    }
}
