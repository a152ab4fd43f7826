package com.tencent.qcloud.tuicore.okgo.tools;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.sollaria.module_base.manager.BaseSessionManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Builds the form body of a vendor API request: the given fields, then the channel, the user's
 * token, a timestamp and the sign, which is the MD5 hex of token + timestamp + ":" + nonce.
 */
public class FormBodyUtils {

    public static FormBody addFormBody(Map<String, String> params) {
        return addFormBody(params, "images", Collections.<Long>emptyList());
    }

    /**
     * Adds the ids of uploaded pictures as repeated "images" fields.
     */
    public static FormBody addFormBody(Map<String, String> params, List<Long> images) {
        return addFormBody(params, "images", images);
    }

    /**
     * Adds each value as a repeated field named key.
     */
    public static FormBody addFormBody(Map<String, String> params, String key, List<Long> values) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        if (values != null) {
            for (Long value : values) {
                builder.add(key, String.valueOf(value));
            }
        }
        BaseSessionManager session = BaseSessionManager.shared();
        String userToken = session.getUserToken();
        builder.add("ob-channel", "USER_CHANNEL_APP");
        if (!TextUtils.isEmpty(userToken)) {
            builder.add("ob-token", userToken);
        }
        String timeStamp = String.valueOf(System.currentTimeMillis());
        builder.add("timestamp", timeStamp);
        builder.add("sign", EncryptUtils.encryptMD5ToString(String.format("%s%s:%s", userToken, timeStamp, session.getNonce())));
        return builder.build();
    }
}
