/*
 * Static factory between IM SDK messages and the beans the chat UI shows. Outgoing builders ask
 * the SDK message manager for a message, wrap it in a bean subclass and set its extra;
 * buildMessage does the same for received messages, picking the subclass by element type. Most
 * extras come from summary, which dispatches on element type to the location, custom-data and
 * group-tip helpers. The text and notice builders set the extra from their own argument instead.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.LocInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageReceiverBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageStatusBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the messages the chat sends, and the beans the message list shows from the service's
 * messages. Each bean's extra is the text that stands for the message in lists and pushes.
 */
public class ChatMessageBuilder {

    public static TUIMessageBean buildTextMessage(String text) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        TUIMessageBean bean = new TUIMessageBean();
        bean.setV2TIMMessage(message);
        bean.setExtra(text);
        return bean;
    }

    /**
     * Null when the uri names no readable local file.
     */
    public static TUIMessageBean buildImageMessage(Uri uri) {
        // Only the uri's path component is checked, so a null uri, an empty path or a path that is
        // not an existing regular file returns null before any SDK call.
        String path = uri == null ? null : uri.getPath();
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        ImageMessageBean bean = new ImageMessageBean();
        bean.setV2TIMMessage(V2TIMManager.getMessageManager().createImageMessage(path));
        bean.setExtra(summary(bean.getV2TIMMessage()));
        return bean;
    }

    /**
     * A talk recording as a voice message: duration in ms (sent in whole seconds, at least 1) and
     * the custom data as the message's cloud custom data.
     */
    public static TUIMessageBean buildAudioMessageCustomData(String recordPath, long duration, String customData) {
        // Milliseconds round to the nearest second with a floor of 1: 1499 ms gives 1, 1500 ms
        // gives 2, and 300 ms rounds to 0 and is raised to 1.
        int seconds = (int) Math.max(1, Math.round(duration / 1000.0));
        V2TIMMessage message = V2TIMManager.getMessageManager().createSoundMessage(recordPath, seconds);
        message.setCloudCustomData(customData);
        SoundMessageStatusBean bean = new SoundMessageStatusBean();
        bean.setV2TIMMessage(message);
        // The extra is read back from the created sound element, so it shows that element's
        // duration rather than the milliseconds passed in.
        bean.setExtra(summary(message));
        return bean;
    }

    /**
     * A notice for everyone in a group, sent as custom data {"businessID", "content"}.
     */
    public static TUIMessageBean buildGroupNoticeMessage(String businessID, String content) {
        // Gson writes both fields into one JSON object and escapes any quotes in them;
        // customContent reads the content field back, which matches the extra set below.
        JsonObject data = new JsonObject();
        data.addProperty("businessID", businessID);
        data.addProperty("content", content);
        V2TIMMessage message = V2TIMManager.getMessageManager()
                .createCustomMessage(data.toString().getBytes(StandardCharsets.UTF_8));
        TUIMessageBean bean = new TUIMessageBean();
        bean.setV2TIMMessage(message);
        bean.setExtra(content);
        return bean;
    }

    /**
     * The bean the message list shows for a message of the service.
     */
    public static TUIMessageBean buildMessage(V2TIMMessage message) {
        TUIMessageBean bean;
        // Received images get ImageMessageReceiverBean, not the ImageMessageBean used when
        // sending. Sound uses SoundMessageStatusBean on both paths, and every other type gets the
        // plain bean.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            bean = new ImageMessageReceiverBean();
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            bean = new SoundMessageStatusBean();
        } else {
            bean = new TUIMessageBean();
        }
        bean.setV2TIMMessage(message);
        bean.setExtra(summary(message));
        return bean;
    }

    public static List<TUIMessageBean> buildMessages(List<V2TIMMessage> messages) {
        // One bean per message, in input order; an empty list gives an empty list.
        List<TUIMessageBean> beans = new ArrayList<>();
        for (V2TIMMessage message : messages) {
            beans.add(buildMessage(message));
        }
        return beans;
    }

    private static String summary(V2TIMMessage message) {
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return message.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[" + TUIUtils.getString(R.string.tim_group_view_picture) + "]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return "[Voice] " + message.getSoundElem().getDuration() + "\"";
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                return "[Location] " + locationName(message.getLocationElem().getDesc());
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return customContent(message.getCustomElem());
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                return groupTips(message.getGroupTipsElem());
            // Any element type not listed above summarizes as an empty string.
            default:
                return "";
        }
    }

    private static String locationName(String desc) {
        try {
            // A description that parses to a LocInfo with a non-empty name yields that name. Text
            // that is not a JSON object throws, is caught and is used as it is, so {"name":"Cafe"}
            // and Cafe both give Cafe. A null description parses to null and ends as the empty
            // string.
            LocInfo info = new Gson().fromJson(desc, LocInfo.class);
            if (info != null && !TextUtils.isEmpty(info.getName())) {
                return info.getName();
            }
        } catch (RuntimeException ignored) {
            // a plain text description
        }
        return desc == null ? "" : desc;
    }

    private static String customContent(V2TIMCustomElem elem) {
        // The bytes are read as UTF-8. A JSON object with a content field gives that field.
        // Anything else, such as non-JSON text or a content value that cannot be read as a string,
        // falls back to the whole decoded text. Empty data parses to null, so the result is the
        // empty string.
        String data = new String(elem.getData(), StandardCharsets.UTF_8);
        try {
            JsonObject json = new Gson().fromJson(data, JsonObject.class);
            if (json != null && json.has("content")) {
                return json.get("content").getAsString();
            }
        } catch (RuntimeException ignored) {
            // not JSON
        }
        return data;
    }

    private static String groupTips(V2TIMGroupTipsElem elem) {
        StringBuilder names = new StringBuilder();
        // Each member shows as its nickname, or its user id when the nickname is empty, joined by
        // commas: Ann and a member u2 with no nickname give "Ann, u2".
        for (V2TIMGroupMemberInfo member : elem.getMemberList()) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(TextUtils.isEmpty(member.getNickName()) ? member.getUserID() : member.getNickName());
        }
        switch (elem.getType()) {
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN:
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE:
                return names + " joined the group";
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT:
                return names + " left the group";
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED:
                return names + " was removed from the group";
            // Other tip types return just the names, so such a tip with no members gives an empty
            // string.
            default:
                return names.toString();
        }
    }
}
