package com.tencent.qcloud.tuicore.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

/**
 * Reads the message of an offline push. The sender puts it, as JSON {"entity": {...}}, into the
 * push extension, which the notification hands on under the "ext" extra.
 */
public class OfflineMessageDispatcher {
    private static final String TAG = "OfflineMessageDispatcher";

    /**
     * Null when the intent carries no push extension.
     */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return null;
        }
        return getOfflineMessageBeanFromContainer(extras.getString("ext"));
    }

    /**
     * Null for an empty or unreadable container.
     */
    public static OfflineMessageBean getOfflineMessageBeanFromContainer(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            Container container = new Gson().fromJson(ext, Container.class);
            return container == null ? null : container.entity;
        } catch (Exception e) {
            Log.w(TAG, "getOfflineMessageBeanFromContainer: " + e);
            return null;
        }
    }

    private static class Container {
        OfflineMessageBean entity;
    }
}
