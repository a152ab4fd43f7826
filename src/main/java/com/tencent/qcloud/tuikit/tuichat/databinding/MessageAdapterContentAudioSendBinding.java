/*
 * Wraps the message_adapter_content_audio_send layout in typed view references. inflate creates
 * the tree from that resource and passes its root to bind, which resolves 17 required child views
 * by id in a set order and gives them, with the root, to the private constructor. The result only
 * stores references fixed at bind time. A missing child stops bind with a NullPointerException
 * naming the first absent id.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuicore.component.surfaceviewanimation.GifViewAnimation;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthFrameLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthLinearLayout;

/**
 * Holds references only; it performs no lookups after bind, so it does not track later changes to
 * the tree.
 */
public final class MessageAdapterContentAudioSendBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; bind's cast guarantees it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxWidthLinearLayout audioContentLl;

  /**
   * Typed as UnreadCountTextView; if the view at this id is a plain TextView or any other class,
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final UnreadCountTextView audioUnread;

  @NonNull
  public final TextView isReadTv;

  @NonNull
  public final ImageView ivActionType;

  @NonNull
  public final UserIconView leftUserIconView;

  @NonNull
  public final LinearLayout llChatBubble;

  @NonNull
  public final LinearLayout llSendAudio;

  @NonNull
  public final LinearLayout llSendOther;

  @NonNull
  public final ProgressBar messageSendingPb;

  @NonNull
  public final ImageView messageStatusIv;

  @NonNull
  public final TextView messageTopTimeTv;

  @NonNull
  public final MaxWidthFrameLayout msgContentFl;

  @NonNull
  public final LinearLayout msgContentLl;

  @NonNull
  public final RelativeLayout rightGroupLayout;

  @NonNull
  public final CheckBox selectCheckbox;

  @NonNull
  public final GifViewAnimation sendAudioPlayIv;

  @NonNull
  public final TextView sendAudioTimeTv;

  /**
   * Private; bind null-checks each view before calling it, so every field is non-null.
   */
  private MessageAdapterContentAudioSendBinding(@NonNull LinearLayout rootView,
      @NonNull MaxWidthLinearLayout audioContentLl,
      @NonNull UnreadCountTextView audioUnread, @NonNull TextView isReadTv,
      @NonNull ImageView ivActionType, @NonNull UserIconView leftUserIconView,
      @NonNull LinearLayout llChatBubble, @NonNull LinearLayout llSendAudio,
      @NonNull LinearLayout llSendOther, @NonNull ProgressBar messageSendingPb,
      @NonNull ImageView messageStatusIv, @NonNull TextView messageTopTimeTv,
      @NonNull MaxWidthFrameLayout msgContentFl, @NonNull LinearLayout msgContentLl,
      @NonNull RelativeLayout rightGroupLayout, @NonNull CheckBox selectCheckbox,
      @NonNull GifViewAnimation sendAudioPlayIv, @NonNull TextView sendAudioTimeTv) {
    this.rootView = rootView;
    this.audioContentLl = audioContentLl;
    this.audioUnread = audioUnread;
    this.isReadTv = isReadTv;
    this.ivActionType = ivActionType;
    this.leftUserIconView = leftUserIconView;
    this.llChatBubble = llChatBubble;
    this.llSendAudio = llSendAudio;
    this.llSendOther = llSendOther;
    this.messageSendingPb = messageSendingPb;
    this.messageStatusIv = messageStatusIv;
    this.messageTopTimeTv = messageTopTimeTv;
    this.msgContentFl = msgContentFl;
    this.msgContentLl = msgContentLl;
    this.rightGroupLayout = rightGroupLayout;
    this.selectCheckbox = selectCheckbox;
    this.sendAudioPlayIv = sendAudioPlayIv;
    this.sendAudioTimeTv = sendAudioTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentAudioSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams are built from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentAudioSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.message_adapter_content_audio_send, parent, false);
    // If attachToParent is true, parent must be non-null; the view is added before bind runs, so
    // it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentAudioSendBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in the order listed, and only the first failure is reported; for example, a
    // layout lacking both is_read_tv and send_audio_time_tv fails naming is_read_tv.
    missingId: {
      id = R.id.audio_content_ll;
      // Searches descendants only; an id set on the root alone is treated as missing.
      MaxWidthLinearLayout audioContentLl = ViewBindings.findChildViewById(rootView, id);
      if (audioContentLl == null) {
        break missingId;
      }

      id = R.id.audio_unread;
      UnreadCountTextView audioUnread = ViewBindings.findChildViewById(rootView, id);
      if (audioUnread == null) {
        break missingId;
      }

      id = R.id.is_read_tv;
      TextView isReadTv = ViewBindings.findChildViewById(rootView, id);
      if (isReadTv == null) {
        break missingId;
      }

      id = R.id.iv_action_type;
      ImageView ivActionType = ViewBindings.findChildViewById(rootView, id);
      if (ivActionType == null) {
        break missingId;
      }

      id = R.id.left_user_icon_view;
      UserIconView leftUserIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftUserIconView == null) {
        break missingId;
      }

      id = R.id.ll_chat_bubble;
      LinearLayout llChatBubble = ViewBindings.findChildViewById(rootView, id);
      if (llChatBubble == null) {
        break missingId;
      }

      id = R.id.ll_send_audio;
      LinearLayout llSendAudio = ViewBindings.findChildViewById(rootView, id);
      if (llSendAudio == null) {
        break missingId;
      }

      id = R.id.ll_send_other;
      LinearLayout llSendOther = ViewBindings.findChildViewById(rootView, id);
      if (llSendOther == null) {
        break missingId;
      }

      id = R.id.message_sending_pb;
      ProgressBar messageSendingPb = ViewBindings.findChildViewById(rootView, id);
      if (messageSendingPb == null) {
        break missingId;
      }

      id = R.id.message_status_iv;
      ImageView messageStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusIv == null) {
        break missingId;
      }

      id = R.id.message_top_time_tv;
      TextView messageTopTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTopTimeTv == null) {
        break missingId;
      }

      id = R.id.msg_content_fl;
      MaxWidthFrameLayout msgContentFl = ViewBindings.findChildViewById(rootView, id);
      if (msgContentFl == null) {
        break missingId;
      }

      id = R.id.msg_content_ll;
      LinearLayout msgContentLl = ViewBindings.findChildViewById(rootView, id);
      if (msgContentLl == null) {
        break missingId;
      }

      id = R.id.right_group_layout;
      RelativeLayout rightGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightGroupLayout == null) {
        break missingId;
      }

      id = R.id.select_checkbox;
      CheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      id = R.id.send_audio_play_iv;
      GifViewAnimation sendAudioPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (sendAudioPlayIv == null) {
        break missingId;
      }

      id = R.id.send_audio_time_tv;
      TextView sendAudioTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (sendAudioTimeTv == null) {
        break missingId;
      }

      // The root cast comes after all child lookups, so a non-LinearLayout root surfaces only if
      // every child was found.
      return new MessageAdapterContentAudioSendBinding((LinearLayout) rootView, audioContentLl,
          audioUnread, isReadTv, ivActionType, leftUserIconView, llChatBubble, llSendAudio,
          llSendOther, messageSendingPb, messageStatusIv, messageTopTimeTv, msgContentFl,
          msgContentLl, rightGroupLayout, selectCheckbox, sendAudioPlayIv, sendAudioTimeTv);
    }
    // Runs only after a break; id is the lookup that failed, resolved to its full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
