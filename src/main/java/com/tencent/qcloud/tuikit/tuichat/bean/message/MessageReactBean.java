package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reactions to a message: each reaction with the ids of the users who gave it, carried in the
 * message's cloud custom data under "messageReact".
 */
public class MessageReactBean implements Serializable {
    private final LinkedHashMap<String, List<String>> reacts;

    private MessageReactBean(LinkedHashMap<String, List<String>> reacts) {
        this.reacts = reacts;
    }

    /**
     * Null when the data holds no reactions or is not JSON.
     */
    static MessageReactBean parse(String cloudCustomData) {
        if (TextUtils.isEmpty(cloudCustomData)) {
            return null;
        }
        try {
            JsonObject root = new Gson().fromJson(cloudCustomData, JsonObject.class);
            if (root == null || !root.has("messageReact")) {
                return null;
            }
            LinkedHashMap<String, List<String>> map = new Gson().fromJson(root.get("messageReact"),
                    new TypeToken<LinkedHashMap<String, List<String>>>() {
                    }.getType());
            return map == null || map.isEmpty() ? null : new MessageReactBean(map);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int getReactSize() {
        return reacts.size();
    }
}
