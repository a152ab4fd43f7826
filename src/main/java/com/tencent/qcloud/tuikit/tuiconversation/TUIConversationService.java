/*
 * Holds a lazily created singleton that registers its IM conversation listener with the SDK when
 * it is first created. Conversations the SDK reports as new are converted with ConversationUtils
 * and passed to whichever listener is set at that moment; with none set they are dropped.
 */
package com.tencent.qcloud.tuikit.tuiconversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.ConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversation.interfaces.ConversationEventListener;

import java.util.List;

/**
 * Entry of the conversation module: passes conversations that the IM service reports as new to the
 * listener the talk service sets.
 */
public class TUIConversationService {
    private static TUIConversationService instance;
    /**
     * volatile, so a listener set on one thread is seen by a callback running on another.
     */
    private volatile ConversationEventListener conversationEventListener;

    public static synchronized TUIConversationService getInstance() {
        if (instance == null) {
            instance = new TUIConversationService();
            // Registration happens once, inside the synchronized creation, so repeated getInstance
            // calls never add the listener twice.
            V2TIMManager.getConversationManager().addConversationListener(instance.imListener);
        }
        return instance;
    }

    public void setConversationServiceEventListener(ConversationEventListener listener) {
        conversationEventListener = listener;
    }

    /**
     * Initialized while the instance is constructed, so it already exists when getInstance
     * registers it.
     */
    private final V2TIMConversationListener imListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            // Read once into a local, so a concurrent call to the setter can't null it between the
            // check and the call.
            ConversationEventListener listener = conversationEventListener;
            if (listener != null) {
                listener.onNewConversation(ConversationUtils.convertV2TIMConversationList(conversationList));
            }
        }
    };
}
