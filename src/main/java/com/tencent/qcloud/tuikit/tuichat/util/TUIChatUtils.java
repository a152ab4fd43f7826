package com.tencent.qcloud.tuikit.tuichat.util;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.io.File;

public class TUIChatUtils {

    /**
     * A topic of a community group has an id holding "@TOPIC#".
     */
    public static boolean isTopicGroup(String groupId) {
        return !TextUtils.isEmpty(groupId) && groupId.contains("@TOPIC#");
    }

    /**
     * The local file an image message was sent from, when this device sent it and the file is
     * still there; otherwise null.
     */
    public static String getOriginImagePath(TUIMessageBean msg) {
        V2TIMMessage message = msg == null ? null : msg.getV2TIMMessage();
        V2TIMImageElem elem = message == null ? null : message.getImageElem();
        if (elem == null || TextUtils.isEmpty(elem.getPath())) {
            return null;
        }
        return new File(elem.getPath()).isFile() ? elem.getPath() : null;
    }
}
