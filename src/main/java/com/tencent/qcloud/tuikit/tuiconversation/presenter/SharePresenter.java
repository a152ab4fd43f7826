/*
 * Shares an image and an optional text to a list of conversations through the IM SDK.
 * sendConversation builds the messages for each conversation and passes each one to sendMessage.
 * sendMessage attaches an offline-push payload, chooses one-to-one or group delivery, and sends.
 * Status is tracked on the message bean: 1 once sending starts, 2 on success and 3 on failure. The
 * sending and failed states are posted on the IM_SEND_SHARE_MESSAGE LiveEventBus channel, while
 * success is reported through a TUICore message-status event.
 */
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.config.LiveBusConfig;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageContainerBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.HashMap;
import java.util.List;

public class SharePresenter {

    public SharePresenter(){}


    /**
     * New message beans are built for each conversation, because sendMessage stores the send id
     * and status on the bean it is given. The image is sent only when building it from imagePath
     * gives a non-null bean, and the text follows only when it is non-empty.
     */
    public void sendConversation(String imagePath,String text,List<ConversationInfo> conversationInfos){
        for (ConversationInfo conversationInfo : conversationInfos) {
            TUIMessageBean uri = ChatMessageBuilder.buildImageMessage(FileUtil.getUriFromPath(imagePath));
            if (uri != null) {
                sendMessage(uri, conversationInfo);
            }
            if (!TextUtils.isEmpty(text)) {
                TUIMessageBean message = ChatMessageBuilder.buildTextMessage(text);
                sendMessage(message, conversationInfo);
            }
        }

    }

    public void sendMessage(final TUIMessageBean message, ConversationInfo conversationInfo) {
        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        OfflineMessageBean entity = new OfflineMessageBean();

        // The push payload carries the message's extra text as content, the conversation title as
        // nickname and the current user's face URL from the chat config.
        entity.content = message.getExtra();
        entity.sender = message.getSender();
        entity.nickname = conversationInfo.getTitle();
        entity.faceUrl = TUIChatConfigs.getConfigs().getGeneralConfig().getUserFaceUrl();
        containerBean.entity = entity;
        String sendId = "";
        String receiver = "";
        boolean isGroup = false;

        // For a group, the conversation id is used as the group id and as the payload's sender,
        // with chatType 2. Otherwise the id is the one-to-one receiver and chatType keeps its
        // default.
        if (conversationInfo.isGroup()) {
            isGroup = true;
            sendId = conversationInfo.getId();
            entity.chatType = 2;
            entity.sender = sendId;
        } else {
            receiver = conversationInfo.getId();
        }

        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        // The whole container is serialized to JSON and stored as the push extension bytes,
        // encoded with the platform's default charset.
        String content = new Gson().toJson(containerBean);
        v2TIMOfflinePushInfo.setExt(content.getBytes());

        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");

        // A custom ring sound and FCM channel are set only when private ringing is enabled in the
        // general config.
        if (TUIChatConfigs.getConfigs().getGeneralConfig().isAndroidPrivateRing()){
            v2TIMOfflinePushInfo.setAndroidSound("private_ring");
            v2TIMOfflinePushInfo.setAndroidFCMChannelID("fcm_push_channel");
        }

        //华为推送消息分类设置
        v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");

        V2TIMMessage v2TIMMessage = message.getV2TIMMessage();
        // The general chat config decides whether the message counts toward unread totals and
        // whether it updates the conversation's last message.
        v2TIMMessage.setExcludedFromUnreadCount(TUIChatConfigs.getConfigs().getGeneralConfig().isExcludedFromUnreadCount());
        v2TIMMessage.setExcludedFromLastMessage(TUIChatConfigs.getConfigs().getGeneralConfig().isExcludedFromLastMessage());
        // Exactly one of receiver and groupID is non-null. Priority 0 and false for online-only
        // delivery are passed, and the SDK returns the message id as soon as the call returns.
        String msgID = V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, isGroup ? null : receiver, isGroup ? sendId : null, 0, false, v2TIMOfflinePushInfo,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(3);
                        LiveEventBus.get(LiveBusConfig.SERVICE.IM_SEND_SHARE_MESSAGE).post(message);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        TUIChatLog.v("SharePresenter", "sendMessage onSuccess:" + v2TIMMessage.getMsgID());
                        // The bean takes the message returned by the SDK before status 2 is set
                        // and the event is broadcast.
                        message.setV2TIMMessage(v2TIMMessage);
                        message.setStatus(2);
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("messageBean", message);
                        TUICore.notifyEvent("eventKeyMessageStatusChanged", "eventSubKeyMessageSend", param);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
        // These lines run right after sendMessage returns: they store the id, mark the bean as
        // sending, and post it so listeners receive the pending message.
        message.setId(msgID);
        message.setStatus(1);
        LiveEventBus.get(LiveBusConfig.SERVICE.IM_SEND_SHARE_MESSAGE).post(message);
    }
}
