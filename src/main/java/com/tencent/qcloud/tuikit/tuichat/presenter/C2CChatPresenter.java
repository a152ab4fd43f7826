package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

/**
 * The messages of a one-to-one chat.
 */
public class C2CChatPresenter extends ChatPresenter {
    private TypingListener typingListener;

    /**
     * Told when the other user is typing; the IM service here reports no typing status.
     */
    public interface TypingListener {
        void onTyping(boolean typing);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        loadMessages();
    }

    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    @Override
    protected boolean isGroup() {
        return false;
    }
}
