/*
 * Inflates the chat_layout resource and resolves twenty-four of its child views by id into public
 * final fields, so callers reach each view directly instead of searching the hierarchy themselves.
 * Both inflate overloads funnel into bind, which is the only place views are looked up. bind
 * either returns an instance with every field set or throws, so a returned binding never holds a
 * null field. The root must be a RelativeLayout and is reached through getRoot. All fields are
 * final and set once in the private constructor.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout.NoticeLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;

public final class ChatLayoutBinding implements ViewBinding {
  /**
   * The exact view handed to bind, kept under its layout type; it is private so callers reach it
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final NoticeLayout chatGroupApplyLayout;

  @NonNull
  public final InputView chatInputLayout;

  @NonNull
  public final MessageRecyclerView chatMessageLayout;

  @NonNull
  public final NoticeLayout chatNoticeLayout;

  @NonNull
  public final FrameLayout chatTalk;

  @NonNull
  public final TitleBarLayout chatTitleBar;

  @NonNull
  public final FrameLayout customLayout;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final LinearLayout forwardLayout;

  @NonNull
  public final LinearLayout forwardMergeButton;

  @NonNull
  public final LinearLayout forwardOneByOneButton;

  @NonNull
  public final FrameLayout frInputLayout;

  /**
   * Held only as a plain View, so any view class carrying this id is accepted and callers must
   * cast it themselves to use subtype methods.
   */
  @NonNull
  public final View inputView;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final TextView jumpMessageContent;

  @NonNull
  public final LinearLayout jumpMessageLayout;

  @NonNull
  public final LinearLayout llTalk;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final TextView recordingTips;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRoomInfo;

  @NonNull
  public final View viewLine;

  @NonNull
  public final RelativeLayout voiceRecordingView;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself does no checking and just stores each reference.
   */
  private ChatLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull NoticeLayout chatGroupApplyLayout, @NonNull InputView chatInputLayout,
      @NonNull MessageRecyclerView chatMessageLayout, @NonNull NoticeLayout chatNoticeLayout,
      @NonNull FrameLayout chatTalk, @NonNull TitleBarLayout chatTitleBar,
      @NonNull FrameLayout customLayout, @NonNull LinearLayout deleteButton,
      @NonNull LinearLayout forwardLayout, @NonNull LinearLayout forwardMergeButton,
      @NonNull LinearLayout forwardOneByOneButton, @NonNull FrameLayout frInputLayout,
      @NonNull View inputView, @NonNull ImageView ivMask, @NonNull TextView jumpMessageContent,
      @NonNull LinearLayout jumpMessageLayout, @NonNull LinearLayout llTalk,
      @NonNull ImageView recordingIcon, @NonNull TextView recordingTips,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvRoomInfo, @NonNull View viewLine,
      @NonNull RelativeLayout voiceRecordingView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.chatGroupApplyLayout = chatGroupApplyLayout;
    this.chatInputLayout = chatInputLayout;
    this.chatMessageLayout = chatMessageLayout;
    this.chatNoticeLayout = chatNoticeLayout;
    this.chatTalk = chatTalk;
    this.chatTitleBar = chatTitleBar;
    this.customLayout = customLayout;
    this.deleteButton = deleteButton;
    this.forwardLayout = forwardLayout;
    this.forwardMergeButton = forwardMergeButton;
    this.forwardOneByOneButton = forwardOneByOneButton;
    this.frInputLayout = frInputLayout;
    this.inputView = inputView;
    this.ivMask = ivMask;
    this.jumpMessageContent = jumpMessageContent;
    this.jumpMessageLayout = jumpMessageLayout;
    this.llTalk = llTalk;
    this.recordingIcon = recordingIcon;
    this.recordingTips = recordingTips;
    this.recyclerView = recyclerView;
    this.tvRoomInfo = tvRoomInfo;
    this.viewLine = viewLine;
    this.voiceRecordingView = voiceRecordingView;
  }

  /**
   * Returns the same RelativeLayout for the whole life of the binding; narrowing the return type
   * from View lets callers use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root's layout_ attributes and attaches nothing, so
   * the caller must add getRoot() to a container and supply its layout params.
   */
  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView with a NullPointerException, so
   * a parent is required whenever attaching.
   */
  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams suited to that container from the root's
    // layout_ attributes, while false keeps inflate returning the inflated root itself.
    View root = inflater.inflate(R.layout.chat_layout, parent, false);
    // Attaching here instead of through the inflater's own flag matters: inflate with attachToRoot
    // true would return the parent, which bind would then try to cast to RelativeLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order, storing the current id before every search. If
   * arrow_icon and chat_group_apply_layout exist but chat_input_layout does not, the block stops
   * at the third lookup and the exception names chat_input_layout, even when later views are
   * missing too.
   */
  @NonNull
  public static ChatLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches rootView's descendants but skips rootView itself, so none of
      // these ids can be satisfied by the root.
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.chat_group_apply_layout;
      // The lookup result is cast to the declared type at assignment, so a view with this id of
      // another class throws ClassCastException here instead of reaching the null check.
      NoticeLayout chatGroupApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupApplyLayout == null) {
        break missingId;
      }

      id = R.id.chat_input_layout;
      InputView chatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_layout;
      MessageRecyclerView chatMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = R.id.chat_notice_layout;
      NoticeLayout chatNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatNoticeLayout == null) {
        break missingId;
      }

      id = R.id.chat_talk;
      FrameLayout chatTalk = ViewBindings.findChildViewById(rootView, id);
      if (chatTalk == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      TitleBarLayout chatTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      FrameLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.delete_button;
      LinearLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.forward_layout;
      LinearLayout forwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardLayout == null) {
        break missingId;
      }

      id = R.id.forward_merge_button;
      LinearLayout forwardMergeButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardMergeButton == null) {
        break missingId;
      }

      id = R.id.forward_one_by_one_button;
      LinearLayout forwardOneByOneButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardOneByOneButton == null) {
        break missingId;
      }

      id = R.id.fr_input_layout;
      FrameLayout frInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (frInputLayout == null) {
        break missingId;
      }

      id = R.id.input_view;
      // No subtype is required here, so this check only proves that some view with the id exists.
      View inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.jump_message_content;
      TextView jumpMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (jumpMessageContent == null) {
        break missingId;
      }

      id = R.id.jump_message_layout;
      LinearLayout jumpMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (jumpMessageLayout == null) {
        break missingId;
      }

      id = R.id.ll_talk;
      LinearLayout llTalk = ViewBindings.findChildViewById(rootView, id);
      if (llTalk == null) {
        break missingId;
      }

      id = R.id.recording_icon;
      ImageView recordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.recording_tips;
      TextView recordingTips = ViewBindings.findChildViewById(rootView, id);
      if (recordingTips == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Typed as a plain RecyclerView, unlike chatMessageLayout, so any RecyclerView subclass with
      // this id passes the cast.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_room_info;
      TextView tvRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomInfo == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.voice_recording_view;
      RelativeLayout voiceRecordingView = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordingView == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a RelativeLayout throws
      // ClassCastException after every child lookup has already succeeded.
      return new ChatLayoutBinding((RelativeLayout) rootView, arrowIcon, chatGroupApplyLayout,
          chatInputLayout, chatMessageLayout, chatNoticeLayout, chatTalk, chatTitleBar,
          customLayout, deleteButton, forwardLayout, forwardMergeButton, forwardOneByOneButton,
          frInputLayout, inputView, ivMask, jumpMessageContent, jumpMessageLayout, llTalk,
          recordingIcon, recordingTips, recyclerView, tvRoomInfo, viewLine, voiceRecordingView);
    }
    // Reached only through a break, with id holding the view that was not found; getResourceName
    // turns it into the package:type/name form so the message identifies that view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of every inflate
    // overload that returns its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
