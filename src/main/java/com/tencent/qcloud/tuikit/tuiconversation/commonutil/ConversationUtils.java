/*
 * Maps the IM SDK's V2TIMConversation objects to ConversationInfo rows, one row per conversation,
 * in input order. convertV2TIMConversation copies identity, title, icon, unread count, pin and
 * mute state and the order key. It also adds the last message's time and a one-line summary, plus
 * a draft when one is present. getMessageSummary picks the summary text by message element type.
 */
package com.tencent.qcloud.tuikit.tuiconversation.commonutil;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the IM service's conversations into list rows.
 */
public class ConversationUtils {

    /**
     * A null input gives an empty list rather than an exception.
     */
    public static List<ConversationInfo> convertV2TIMConversationList(List<V2TIMConversation> conversationList) {
        List<ConversationInfo> list = new ArrayList<>();
        if (conversationList == null) {
            return list;
        }
        for (V2TIMConversation conversation : conversationList) {
            list.add(convertV2TIMConversation(conversation));
        }
        return list;
    }

    public static ConversationInfo convertV2TIMConversation(V2TIMConversation conversation) {
        ConversationInfo info = new ConversationInfo();
        boolean isGroup = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setGroup(isGroup);
        // The row id is the group id for group conversations and the peer's user id otherwise; the
        // conversation id is kept separately for the SDK calls in ConversationPresenter that are
        // keyed by it.
        info.setId(isGroup ? conversation.getGroupID() : conversation.getUserID());
        info.setConversationId(conversation.getConversationID());
        info.setGroupType(conversation.getGroupType());
        info.setTitle(conversation.getShowName());
        info.setIconPath(conversation.getFaceUrl());
        // A group without its own picture gets its members' faces later (ConversationIconNewView).
        List<Object> iconUrls = new ArrayList<>();
        // The list stays empty when there is no face URL.
        if (!TextUtils.isEmpty(conversation.getFaceUrl())) {
            iconUrls.add(conversation.getFaceUrl());
        }
        info.setIconUrlList(iconUrls);
        info.setUnRead(conversation.getUnreadCount());
        info.setTop(conversation.isPinned());
        // Any receive option other than V2TIM_RECEIVE_MESSAGE turns the mute icon on.
        info.setShowDisturbIcon(conversation.getRecvOpt() != V2TIMMessage.V2TIM_RECEIVE_MESSAGE);
        // The order key drives the newest-first part of the sort in ConversationPresenter.
        info.setOrderKey(conversation.getOrderKey());
        V2TIMMessage lastMessage = conversation.getLastMessage();
        // Without a last message, time and text are left unset.
        if (lastMessage != null) {
            info.setLastMessageTime(lastMessage.getTimestamp());
            info.setLastMessageText(getMessageSummary(lastMessage));
        }
        // A null or empty draft text leaves the draft unset, so the list shows the last message
        // instead.
        if (!TextUtils.isEmpty(conversation.getDraftText())) {
            DraftInfo draftInfo = new DraftInfo();
            draftInfo.setDraftText(conversation.getDraftText());
            draftInfo.setDraftTime(conversation.getDraftTimestamp());
            info.setDraft(draftInfo);
        }
        return info;
    }

    private static String getMessageSummary(V2TIMMessage message) {
        // Text messages show their own text; image, voice and location show a localized label; any
        // other type gives an empty string.
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return message.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return TUIUtils.getString(R.string.conversation_msg_image);
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return TUIUtils.getString(R.string.conversation_msg_voice);
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                return TUIUtils.getString(R.string.conversation_msg_location);
            default:
                return "";
        }
    }
}
