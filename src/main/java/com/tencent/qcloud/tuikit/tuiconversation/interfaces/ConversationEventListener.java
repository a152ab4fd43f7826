/*
 * Declares the callbacks an implementer receives about conversations. Two of them take lists of
 * ConversationInfo for new and changed conversations, and most take a conversation id string with
 * flags or values. setConversationTop reports its outcome through an IUIKitCallback, while
 * isTopConversation and getUnreadTotal answer synchronously with a boolean and a long.
 */
package com.tencent.qcloud.tuikit.tuiconversation.interfaces;

import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

/**
 * Conversation events handed by TUIConversationService to the talk service.
 */
public interface ConversationEventListener {
    void onNewConversation(List<ConversationInfo> conversationList);

    void onConversationChanged(List<ConversationInfo> conversationList);

    void clearConversationMessage(String conversationId, boolean clearMessage);

    void setConversationTop(String conversationId, boolean isTop, IUIKitCallback<Void> callBack);

    boolean isTopConversation(String conversationId);

    void clearFoldMarkAndDeleteConversation(String conversationId);

    void deleteConversation(String conversationId, boolean clearAllMessage);

    void onReceiveMessage(String conversationId, boolean isGroup);

    void onFriendRemarkChanged(String conversationId, String friendRemark);

    void updateTotalUnreadMessageCount(long totalUnreadCount);

    long getUnreadTotal();

    void onUserStatusChanged(List<V2TIMUserStatus> userStatusList);

    void refreshUserStatusFragmentUI();

    void onMessageSendForHideConversation(String conversationId);

    void onSyncServerFinish();
}
