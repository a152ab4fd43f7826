/*
 * Keeps one chat's message list in memory and mirrors it to the IM service. A subclass sets
 * chatInfo and says whether the chat is a group. loadMessages and the listener from initListener
 * fill the list, while sendMessage, addMessageInfo, updateTranslationMessage and deleteMessage
 * change it, and each change calls the attached MessageListView. The view reads the same list
 * object through getMessages, so the list must only change where a notify follows. loadMessages
 * and markRead use chatInfo without a null check, so chatInfo has to be set before loading.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageContainerBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The messages of one chat: loads the latest history, adds what arrives or is sent, and sends
 * through the IM service with the push payload. The message list shows getMessages() and is told
 * of every change.
 */
public abstract class ChatPresenter {
    private static final String TAG = "ChatPresenter";
    /**
     * loadMessages fetches one page of this many messages, the newest ones.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Passed as the module to IUIKitCallback.onError for failed sends.
     */
    static final String MODULE = "TUIChat";

    protected ChatInfo chatInfo;
    /**
     * Shared by reference with the list view, which reads it on every bind.
     */
    private final List<TUIMessageBean> messages = new ArrayList<>();
    private MessageListView messageListView;
    private V2TIMAdvancedMsgListener msgListener;

    /**
     * What the message list does for the presenter.
     */
    public interface MessageListView {
        void onMessagesChanged();

        void scrollToEnd();
    }

    public void setMessageListView(MessageListView view) {
        messageListView = view;
        // Notifies at once so a view attached after loading shows the current list.
        notifyChanged();
    }

    public List<TUIMessageBean> getMessages() {
        return messages;
    }

    /**
     * Starts taking the new messages of this chat from the service; removeListener stops it.
     */
    public void initListener() {
        // Calling this twice registers only one listener.
        if (msgListener != null) {
            return;
        }
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                // Messages for other chats, and any message arriving before chatInfo is set, are
                // dropped. An accepted message is appended at the end, shown, scrolled to and
                // marked read.
                if (chatInfo != null && isThisChat(msg)) {
                    messages.add(ChatMessageBuilder.buildMessage(msg));
                    notifyChanged();
                    scrollMessage();
                    markRead();
                }
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    public void removeListener() {
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
            // Cleared so initListener can register again.
            msgListener = null;
        }
    }

    protected abstract boolean isGroup();

    private boolean isThisChat(V2TIMMessage msg) {
        if (isGroup()) {
            return TextUtils.equals(msg.getGroupID(), chatInfo.getId());
        }
        // Example: in a one-to-one chat with user U, a group message sent by U has a group id and
        // is rejected. Only messages with no group id and user id U match.
        return msg.getGroupID() == null && TextUtils.equals(msg.getUserID(), chatInfo.getId());
    }

    /**
     * Replaces the list with the latest page of history, oldest first, and marks the chat read.
     */
    protected void loadMessages() {
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                // Reversed in a copy, which leaves the service's list untouched and puts the page
                // oldest first for the adapter.
                List<V2TIMMessage> ordered = new ArrayList<>(list);
                Collections.reverse(ordered);
                // This replaces the list rather than merging into it, so anything added before
                // this callback runs is dropped.
                messages.clear();
                messages.addAll(ChatMessageBuilder.buildMessages(ordered));
                notifyChanged();
                scrollMessage();
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the list stays as it was and nothing is notified.
                TUIChatLog.e(TAG, "load messages failed: " + code + " " + desc);
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), PAGE_SIZE, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE_SIZE, null, callback);
        }
    }

    private void markRead() {
        // The result of marking read is ignored either way.
        V2TIMCallback ignore = new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), ignore);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), ignore);
        }
    }

    /**
     * Sends to this chat with the push payload. A new message is added to the list at once with
     * status 1; a resent one (isResend) stays where it is. The status becomes 2 or 3 with the
     * result, and the callback gets onSuccess or onError(module, code, desc).
     */
    public void sendMessage(final TUIMessageBean message, boolean isResend, final IUIKitCallback<TUIMessageBean> callback) {
        // When chatInfo or the message is null, nothing is sent and the callback is never called.
        if (chatInfo == null || message == null) {
            return;
        }
        OfflineMessageBean entity = new OfflineMessageBean();
        entity.content = message.getExtra();
        entity.sender = message.getSender();
        entity.nickname = TUILogin.getNickName();
        // May be empty the first time after a login, because the avatar url is fetched
        // asynchronously.
        entity.faceUrl = TUIChatConfigs.getConfigs().getGeneralConfig().getUserFaceUrl();
        if (isGroup()) {
            // For groups the push entity gets chat type 2, and the group id replaces the message's
            // sender.
            entity.chatType = 2;
            entity.sender = chatInfo.getId();
        }
        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        containerBean.entity = entity;
        V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
        // The push extension carries the container serialized as JSON, with the entity inside.
        pushInfo.setExt(new Gson().toJson(containerBean).getBytes());
        pushInfo.setAndroidOPPOChannelID("tuikit");
        pushInfo.setAndroidHuaWeiCategory("IM");

        V2TIMMessage v2TIMMessage = message.getV2TIMMessage();
        // Both flags read false from GeneralConfig, so sent messages count as unread and as the
        // conversation's last message.
        v2TIMMessage.setExcludedFromUnreadCount(TUIChatConfigs.getConfigs().getGeneralConfig().isExcludedFromUnreadCount());
        v2TIMMessage.setExcludedFromLastMessage(TUIChatConfigs.getConfigs().getGeneralConfig().isExcludedFromLastMessage());
        message.setStatus(TUIMessageBean.MSG_STATUS_SENDING);
        // A resent message keeps its existing row. A new message is appended before the send call,
        // so its row shows the sending state at once.
        if (!isResend) {
            messages.add(message);
        }
        // For a group the receiver is null and the group id is set; for a one-to-one chat it is
        // the reverse. Priority is 0 and onlineUserOnly is false.
        String msgId = V2TIMManager.getMessageManager().sendMessage(v2TIMMessage,
                isGroup() ? null : chatInfo.getId(), isGroup() ? chatInfo.getId() : null, 0, false, pushInfo,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        // The bean takes the message the service returns after sending.
                        message.setV2TIMMessage(sent);
                        message.setStatus(TUIMessageBean.MSG_STATUS_SEND_SUCCESS);
                        notifyChanged();
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("messageBean", message);
                        // Other modules learn of the successful send through this core event, with
                        // the bean stored under "messageBean".
                        TUICore.notifyEvent("eventKeyMessageStatusChanged", "eventSubKeyMessageSend", param);
                        if (callback != null) {
                            callback.onSuccess(message);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TUIChatLog.e(TAG, "send failed: " + code + " " + desc);
                        // The row stays in the list with failed status, so the same bean can be
                        // sent again with isResend true.
                        message.setStatus(TUIMessageBean.MSG_STATUS_SEND_FAIL);
                        notifyChanged();
                        if (callback != null) {
                            callback.onError(MODULE, code, desc);
                        }
                    }
                });
        // The id returned by the send call is stored right away, so indexOf can find the message
        // before the send completes.
        message.setId(msgId);
        notifyChanged();
    }

    public void scrollMessage() {
        if (messageListView != null) {
            messageListView.scrollToEnd();
        }
    }

    /**
     * Adds a message that was sent to this chat elsewhere (a share), once.
     */
    public void addMessageInfo(TUIMessageBean message) {
        V2TIMMessage msg = message.getV2TIMMessage();
        // Skips a bean without an IM message, one for another chat, and one whose id is already
        // listed, so the same share added twice appears once.
        if (chatInfo == null || msg == null || !isThisChat(msg) || indexOf(message.getId()) >= 0) {
            return;
        }
        messages.add(message);
        notifyChanged();
        scrollMessage();
    }

    /**
     * Takes the new state of a message already in the list (the same id).
     */
    public void updateTranslationMessage(TUIMessageBean message) {
        int index = indexOf(message.getId());
        if (index >= 0) {
            // The new bean replaces the old one at its index. An unknown id is ignored.
            messages.set(index, message);
            notifyChanged();
        }
    }

    /**
     * Deletes the message from this user's history and from the list.
     */
    public void deleteMessage(final TUIMessageBean message) {
        // The message is removed from the list and the list is redrawn before the service call.
        // The service call is skipped for a bean without an IM message. A failed deletion is only
        // logged, and the row does not come back.
        messages.remove(message);
        notifyChanged();
        if (message.getV2TIMMessage() != null) {
            V2TIMManager.getMessageManager().deleteMessages(Collections.singletonList(message.getV2TIMMessage()), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                    TUIChatLog.e(TAG, "delete failed: " + code + " " + desc);
                }
            });
        }
    }

    private int indexOf(String id) {
        for (int i = 0; i < messages.size(); i++) {
            // A null id matches nothing, so the result for it is -1.
            if (id != null && id.equals(messages.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    private void notifyChanged() {
        if (messageListView != null) {
            messageListView.onMessagesChanged();
        }
    }
}
