/*
 * Switches the chat input between talk mode, which shows the talk button, and text mode, which
 * shows a text box and a send button. textMode holds the current mode. The switch button flips it,
 * and appendText forces text mode before adding text. Send passes text that is not blank to the
 * MessageHandler and then clears the box. Leaving text mode also drops focus and closes the
 * keyboard.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuikit.tuichat.classicui.widget.PocZegoButton;
import com.tencent.qcloud.tuikit.tuichat.databinding.ChatInputLayoutBinding;

/**
 * The chat input (chat_input_layout): the talk button, or, after the switch, a text box with a
 * send button. Sent texts go to the MessageHandler.
 */
public class InputView extends LinearLayout {
    private final ChatInputLayoutBinding binding;
    /**
     * Null until setMessageHandler; until then, send leaves the typed text in the box.
     */
    private MessageHandler messageHandler;
    /**
     * False means talk mode; it is set only in showTextInput.
     */
    private boolean textMode;

    public interface MessageHandler {
        void sendText(String text);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ChatInputLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // These input controls are hidden for good; only the talk button, the switch, the text box
        // and send are used.
        binding.chatVoiceInput.setVisibility(GONE);
        binding.voiceInputSwitch.setVisibility(GONE);
        binding.faceBtn.setVisibility(GONE);
        binding.moreBtn.setVisibility(GONE);
        binding.moreGroups.setVisibility(GONE);
        binding.talkInputSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextInput(!textMode);
            }
        });
        binding.sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null editor text counts as empty.
                String text = binding.chatMessageInput.getText() == null ? "" : binding.chatMessageInput.getText().toString();
                // Blank input such as "   " is not sent and stays in the box, as does any text
                // while no handler is set.
                if (TextUtils.isEmpty(text.trim()) || messageHandler == null) {
                    return;
                }
                // The text is sent untrimmed, so " hi " goes out with its spaces.
                messageHandler.sendText(text);
                // The box is cleared only after the handler took the text.
                binding.chatMessageInput.setText("");
            }
        });
        // The input starts in talk mode, which also closes the keyboard.
        showTextInput(false);
    }

    private void showTextInput(boolean show) {
        textMode = show;
        binding.rlTalkView.setVisibility(show ? GONE : VISIBLE);
        binding.tvTalkBtn.setVisibility(show ? GONE : VISIBLE);
        binding.ivTalkBg.setVisibility(show ? GONE : VISIBLE);
        binding.chatMessageInput.setVisibility(show ? VISIBLE : GONE);
        binding.sendBtn.setVisibility(show ? VISIBLE : GONE);
        if (!show) {
            // Leaving text mode hides the keyboard so that it does not cover the talk button.
            onEmptyClick();
        }
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public PocZegoButton getTalkBtn() {
        return binding.tvTalkBtn;
    }

    /**
     * A tap outside the input: the keyboard closes.
     */
    public void onEmptyClick() {
        binding.chatMessageInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the hide call is guarded.
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.chatMessageInput.getWindowToken(), 0);
        }
    }

    /**
     * Mentions a member: "@name " goes into the text box.
     */
    public void addInputText(String name, String id) {
        // An empty name falls back to the id: name "" with id "u7" inserts "@u7 ".
        appendText("@" + (TextUtils.isEmpty(name) ? id : name) + " ");
    }

    public void appendText(String text) {
        // Text mode is switched on first, so the box is visible before it gets the text and the
        // focus.
        showTextInput(true);
        binding.chatMessageInput.append(text);
        binding.chatMessageInput.requestFocus();
    }
}
