/*
 * Gives typed access to the chat_input_layout layout, a LinearLayout root holding the chat input
 * bar. It holds the mention-aware text field, the voice and talk switches and buttons, the face
 * and more buttons with their panel, the send text, a talk background image, and two reply-style
 * preview bars. inflate creates the tree and calls bind. bind runs thirteen id lookups in a fixed
 * order and builds the holder only if every one succeeds. On the first failure it throws a
 * NullPointerException naming that id, so a returned binding never holds a null field.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.PocZegoButton;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.ReplyPreviewBar;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.TIMMentionEditText;

public final class ChatInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The text field is a TIMMentionEditText rather than a plain EditText, so code reaching it
   * through this field gets that subclass's API.
   */
  @NonNull
  public final TIMMentionEditText chatMessageInput;

  @NonNull
  public final Button chatVoiceInput;

  @NonNull
  public final ImageView faceBtn;

  @NonNull
  public final ImageView ivTalkBg;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final RelativeLayout moreGroups;

  /**
   * quotePreviewBar and replyPreviewBar share the ReplyPreviewBar type but are found under
   * different ids, quote_preview_bar and reply_preview_bar, so each field holds its own view.
   */
  @NonNull
  public final ReplyPreviewBar quotePreviewBar;

  @NonNull
  public final ReplyPreviewBar replyPreviewBar;

  @NonNull
  public final RelativeLayout rlTalkView;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final ImageView talkInputSwitch;

  /**
   * Declared as PocZegoButton, so the view under tv_talk_btn must be of that type or a subclass
   * for the typed lookup to hold.
   */
  @NonNull
  public final PocZegoButton tvTalkBtn;

  @NonNull
  public final ImageView voiceInputSwitch;

  /**
   * Private so that instances come only from bind, which checks every view before calling it.
   */
  private ChatInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TIMMentionEditText chatMessageInput, @NonNull Button chatVoiceInput,
      @NonNull ImageView faceBtn, @NonNull ImageView ivTalkBg, @NonNull ImageView moreBtn,
      @NonNull RelativeLayout moreGroups, @NonNull ReplyPreviewBar quotePreviewBar,
      @NonNull ReplyPreviewBar replyPreviewBar, @NonNull RelativeLayout rlTalkView,
      @NonNull TextView sendBtn, @NonNull ImageView talkInputSwitch,
      @NonNull PocZegoButton tvTalkBtn, @NonNull ImageView voiceInputSwitch) {
    this.rootView = rootView;
    this.chatMessageInput = chatMessageInput;
    this.chatVoiceInput = chatVoiceInput;
    this.faceBtn = faceBtn;
    this.ivTalkBg = ivTalkBg;
    this.moreBtn = moreBtn;
    this.moreGroups = moreGroups;
    this.quotePreviewBar = quotePreviewBar;
    this.replyPreviewBar = replyPreviewBar;
    this.rlTalkView = rlTalkView;
    this.sendBtn = sendBtn;
    this.talkInputSwitch = talkInputSwitch;
    this.tvTalkBtn = tvTalkBtn;
    this.voiceInputSwitch = voiceInputSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent is still used to build layout
    // parameters, and the optional addView follows.
    View root = inflater.inflate(R.layout.chat_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, and the first null breaks out of the
    // block with id still naming that view. For example, if send_btn is absent, the ten lookups
    // before it succeed and the error names send_btn. talk_input_switch, tv_talk_btn and
    // voice_input_switch are then never searched for.
    missingId: {
      id = R.id.chat_message_input;
      TIMMentionEditText chatMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInput == null) {
        break missingId;
      }

      id = R.id.chat_voice_input;
      Button chatVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceInput == null) {
        break missingId;
      }

      id = R.id.face_btn;
      ImageView faceBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceBtn == null) {
        break missingId;
      }

      id = R.id.iv_talk_bg;
      ImageView ivTalkBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkBg == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.more_groups;
      RelativeLayout moreGroups = ViewBindings.findChildViewById(rootView, id);
      if (moreGroups == null) {
        break missingId;
      }

      // The quote and reply bars are checked separately, so a layout holding only one of them
      // fails at the other's id.
      id = R.id.quote_preview_bar;
      ReplyPreviewBar quotePreviewBar = ViewBindings.findChildViewById(rootView, id);
      if (quotePreviewBar == null) {
        break missingId;
      }

      id = R.id.reply_preview_bar;
      ReplyPreviewBar replyPreviewBar = ViewBindings.findChildViewById(rootView, id);
      if (replyPreviewBar == null) {
        break missingId;
      }

      id = R.id.rl_talk_view;
      RelativeLayout rlTalkView = ViewBindings.findChildViewById(rootView, id);
      if (rlTalkView == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.talk_input_switch;
      ImageView talkInputSwitch = ViewBindings.findChildViewById(rootView, id);
      if (talkInputSwitch == null) {
        break missingId;
      }

      // The found view is assigned to a PocZegoButton variable, so a view of another class under
      // this id fails with a ClassCastException instead of a null result.
      id = R.id.tv_talk_btn;
      PocZegoButton tvTalkBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkBtn == null) {
        break missingId;
      }

      id = R.id.voice_input_switch;
      ImageView voiceInputSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputSwitch == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; swapping two views of the same
      // type, such as the two preview bars or the ImageView buttons, would still compile but bind
      // the wrong views.
      return new ChatInputLayoutBinding((LinearLayout) rootView, chatMessageInput, chatVoiceInput,
          faceBtn, ivTalkBg, moreBtn, moreGroups, quotePreviewBar, replyPreviewBar, rlTalkView,
          sendBtn, talkInputSwitch, tvTalkBtn, voiceInputSwitch);
    }
    // Reached only by a break from the block above, so id is the id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
