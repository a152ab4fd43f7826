/*
 * Inflates the chat panel, hides the layout parts this panel does not use, and sends typed text
 * through the presenter. The screen hands in the presenter and then the chat. Until setPresenter
 * runs, sent text is dropped. Until setChatInfo runs, the typing title and the join-request lookup
 * do nothing. setChatInfo on a group starts an asynchronous count of pending join requests, and
 * the result shows or hides the notice bar.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.databinding.ChatLayoutBinding;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

/**
 * The chat panel (chat_layout): title bar, the group's join-request notice, the messages, the talk
 * area with the room's users, and the input.
 */
public class ChatView extends FrameLayout {
    private final ChatLayoutBinding binding;
    /**
     * Null until setPresenter; the text handler checks it before sending.
     */
    private ChatPresenter presenter;
    /**
     * Null until setChatInfo; the typing listener and loadApplyList check it and do nothing
     * without it.
     */
    private ChatInfo chatInfo;

    /**
     * Shows that the other user is typing in the title.
     */
    public final C2CChatPresenter.TypingListener mTypingListener = new C2CChatPresenter.TypingListener() {
        @Override
        public void onTyping(boolean typing) {
            if (chatInfo != null) {
                // While the other user types, an ellipsis is added, so "Ann" becomes "Ann…". When
                // typing stops, the plain name returns.
                binding.chatTitleBar.setTitle(typing ? chatInfo.getChatName() + "…" : chatInfo.getChatName(),
                        ITitleBarLayout.Position.MIDDLE);
            }
        }
    };

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ChatLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // These views start hidden. The talk mask (ivMask) and the talk area (chatTalk) are among
        // them and are handed out by the getters below for the screen to show.
        for (View unused : new View[]{binding.arrowIcon, binding.chatNoticeLayout, binding.customLayout,
                binding.deleteButton, binding.forwardLayout, binding.forwardMergeButton, binding.forwardOneByOneButton,
                binding.jumpMessageLayout, binding.jumpMessageContent, binding.recordingIcon, binding.voiceRecordingView,
                binding.ivMask, binding.chatTalk}) {
            unused.setVisibility(GONE);
        }
        // The room users are laid out in one horizontal row.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.chatInputLayout.setMessageHandler(new InputView.MessageHandler() {
            @Override
            public void sendText(String text) {
                // Text typed before a presenter is set is discarded, not queued.
                if (presenter != null) {
                    presenter.sendMessage(ChatMessageBuilder.buildTextMessage(text), false, null);
                    // The presenter scrolls the list after the message is handed to it.
                    presenter.scrollMessage();
                }
            }
        });
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
        // The message list gets the same presenter, so sending and listing go through one object.
        binding.chatMessageLayout.setPresenter(presenter);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        // setChatInfo takes a non-null chat, because its name is read here at once.
        binding.chatTitleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.Position.MIDDLE);
        if (chatInfo instanceof GroupInfo) {
            // For a group, the pending join requests are counted as soon as the chat is known.
            loadApplyList();
        }
    }

    /**
     * Shows how many requests to join this group wait for an answer; a tap opens the requests.
     */
    public void loadApplyList() {
        if (chatInfo == null) {
            return;
        }
        // The request list is not scoped here; the callback below keeps only requests for this
        // group's id that are still unhandled.
        V2TIMManager.getGroupManager().getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
            @Override
            public void onSuccess(V2TIMGroupApplicationResult result) {
                int count = 0;
                for (V2TIMGroupApplication application : result.getGroupApplicationList()) {
                    if (TextUtils.equals(application.getGroupID(), chatInfo.getId())
                            && application.getHandleStatus() == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
                        count++;
                    }
                }
                // No pending requests hides the notice, which also clears a count shown earlier.
                if (count == 0) {
                    binding.chatGroupApplyLayout.setVisibility(GONE);
                    return;
                }
                // For three pending requests, the tip formatted with the chat name gets " (3)"
                // appended.
                binding.chatGroupApplyLayout.getContent().setText(
                        String.format(TUIUtils.getString(R.string.tim_apply_group_tips), chatInfo.getChatName()) + " (" + count + ")");
                binding.chatGroupApplyLayout.setVisibility(VISIBLE);
                // The click listener is set again on every successful load and opens the
                // "GroupNoticeAct" page with no parameters.
                binding.chatGroupApplyLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TUICore.startActivity(getContext(), "GroupNoticeAct", null);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                // A failed lookup hides the notice instead of leaving an old count on screen.
                binding.chatGroupApplyLayout.setVisibility(GONE);
            }
        });
    }

    public TitleBarLayout getTitleBar() {
        return binding.chatTitleBar;
    }

    public InputView getInputLayout() {
        return binding.chatInputLayout;
    }

    public MessageRecyclerView getMessageLayout() {
        return binding.chatMessageLayout;
    }

    /**
     * The talk area, shown while the voice room has users.
     */
    public FrameLayout getChat_talk() {
        // The talk area starts hidden by the constructor.
        return binding.chatTalk;
    }

    /**
     * The users of the voice room.
     */
    public RecyclerView getRoomUserList() {
        return binding.recyclerView;
    }

    /**
     * Covers the chat while the login user talks.
     */
    public ImageView getTalkMask() {
        // The mask starts hidden by the constructor.
        return binding.ivMask;
    }

    /**
     * Who talks in the room.
     */
    public TextView getRoomInfo() {
        // The tip view that the chat screen fills with the names of the users who are talking.
        return binding.tvRoomInfo;
    }
}
