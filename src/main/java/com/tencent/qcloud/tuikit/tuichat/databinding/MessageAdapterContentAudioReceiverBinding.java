/*
 * Wraps the message_adapter_content_audio_receiver layout in typed view references. The inflate
 * methods build the tree from that resource and pass its root to bind, which looks up 23 required
 * child views by id in a fixed order and hands them, with the root, to the private constructor.
 * Every reference is final and set once, so the object reflects the tree as it was at bind time. A
 * child that is missing or of the wrong class makes bind throw rather than return a partly filled
 * binding.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuicore.component.surfaceviewanimation.GifViewAnimation;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthFrameLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthLinearLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.reply.ChatFlowReactView;

/**
 * Keeps no state beyond the view references and does no further lookups after construction, so
 * views added or replaced in the tree later are not reflected here.
 */
public final class MessageAdapterContentAudioReceiverBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; the cast in bind ensures it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the custom layout class; the generic lookup result is assigned to this type, so
   * a view of another class at this id throws ClassCastException inside bind.
   */
  @NonNull
  public final MaxWidthLinearLayout audioContentLl;

  @NonNull
  public final ImageView ivActionType;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final LinearLayout llChatBubble;

  @NonNull
  public final LinearLayout llChatBubbleOther;

  @NonNull
  public final LinearLayout llReceiveAudio;

  @NonNull
  public final LinearLayout llReceiveOther;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView messageTopTimeTv;

  @NonNull
  public final LinearLayout msgAreaAndReplyOther;

  @NonNull
  public final MaxWidthLinearLayout msgAreaOther;

  @NonNull
  public final MaxWidthFrameLayout msgContentFlOther;

  @NonNull
  public final LinearLayout msgContentLlOther;

  @NonNull
  public final TextView msgDetailTimeTvOther;

  @NonNull
  public final MaxWidthFrameLayout quoteContentFlOther;

  @NonNull
  public final ChatFlowReactView reactsViewOther;

  @NonNull
  public final GifViewAnimation receiveAudioPlayIv;

  @NonNull
  public final TextView receiveAudioTimeTv;

  @NonNull
  public final RelativeLayout rightGroupLayout;

  @NonNull
  public final UserIconView rightUserIconView;

  @NonNull
  public final CheckBox selectCheckbox;

  @NonNull
  public final MaxWidthFrameLayout translateContentFlOther;

  @NonNull
  public final TextView userNameTvOther;

  private MessageAdapterContentAudioReceiverBinding(@NonNull LinearLayout rootView,
      @NonNull MaxWidthLinearLayout audioContentLl, @NonNull ImageView ivActionType,
      @NonNull ImageView ivUnread, @NonNull LinearLayout llChatBubble,
      @NonNull LinearLayout llChatBubbleOther, @NonNull LinearLayout llReceiveAudio,
      @NonNull LinearLayout llReceiveOther, @NonNull LinearLayout llUserInfo,
      @NonNull TextView messageTopTimeTv, @NonNull LinearLayout msgAreaAndReplyOther,
      @NonNull MaxWidthLinearLayout msgAreaOther,
      @NonNull MaxWidthFrameLayout msgContentFlOther, @NonNull LinearLayout msgContentLlOther,
      @NonNull TextView msgDetailTimeTvOther, @NonNull MaxWidthFrameLayout quoteContentFlOther,
      @NonNull ChatFlowReactView reactsViewOther, @NonNull GifViewAnimation receiveAudioPlayIv,
      @NonNull TextView receiveAudioTimeTv, @NonNull RelativeLayout rightGroupLayout,
      @NonNull UserIconView rightUserIconView, @NonNull CheckBox selectCheckbox,
      @NonNull MaxWidthFrameLayout translateContentFlOther, @NonNull TextView userNameTvOther) {
    this.rootView = rootView;
    this.audioContentLl = audioContentLl;
    this.ivActionType = ivActionType;
    this.ivUnread = ivUnread;
    this.llChatBubble = llChatBubble;
    this.llChatBubbleOther = llChatBubbleOther;
    this.llReceiveAudio = llReceiveAudio;
    this.llReceiveOther = llReceiveOther;
    this.llUserInfo = llUserInfo;
    this.messageTopTimeTv = messageTopTimeTv;
    this.msgAreaAndReplyOther = msgAreaAndReplyOther;
    this.msgAreaOther = msgAreaOther;
    this.msgContentFlOther = msgContentFlOther;
    this.msgContentLlOther = msgContentLlOther;
    this.msgDetailTimeTvOther = msgDetailTimeTvOther;
    this.quoteContentFlOther = quoteContentFlOther;
    this.reactsViewOther = reactsViewOther;
    this.receiveAudioPlayIv = receiveAudioPlayIv;
    this.receiveAudioTimeTv = receiveAudioTimeTv;
    this.rightGroupLayout = rightGroupLayout;
    this.rightUserIconView = rightUserIconView;
    this.selectCheckbox = selectCheckbox;
    this.translateContentFlOther = translateContentFlOther;
    this.userNameTvOther = userNameTvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view passed to bind, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentAudioReceiverBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent from which to build LayoutParams, so the
    // root's own layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentAudioReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here; with true, LayoutInflater would return the parent instead of the
    // new root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.message_adapter_content_audio_receiver, parent, false);
    // Attaching happens before bind, so if bind then throws, the partly unusable view stays added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentAudioReceiverBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first failure. For example, if both iv_unread and user_name_tv_other are
    // absent, only iv_unread is reported, because its check comes first.
    missingId: {
      id = R.id.audio_content_ll;
      // findChildViewById searches the root's descendants and skips the root itself, so an id
      // carried only by the root would count as missing.
      MaxWidthLinearLayout audioContentLl = ViewBindings.findChildViewById(rootView, id);
      if (audioContentLl == null) {
        break missingId;
      }

      id = R.id.iv_action_type;
      ImageView ivActionType = ViewBindings.findChildViewById(rootView, id);
      if (ivActionType == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      ImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.ll_chat_bubble;
      LinearLayout llChatBubble = ViewBindings.findChildViewById(rootView, id);
      if (llChatBubble == null) {
        break missingId;
      }

      id = R.id.ll_chat_bubble_other;
      LinearLayout llChatBubbleOther = ViewBindings.findChildViewById(rootView, id);
      if (llChatBubbleOther == null) {
        break missingId;
      }

      id = R.id.ll_receive_audio;
      LinearLayout llReceiveAudio = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveAudio == null) {
        break missingId;
      }

      id = R.id.ll_receive_other;
      LinearLayout llReceiveOther = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveOther == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.message_top_time_tv;
      TextView messageTopTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTopTimeTv == null) {
        break missingId;
      }

      id = R.id.msg_area_and_reply_other;
      LinearLayout msgAreaAndReplyOther = ViewBindings.findChildViewById(rootView, id);
      if (msgAreaAndReplyOther == null) {
        break missingId;
      }

      id = R.id.msg_area_other;
      MaxWidthLinearLayout msgAreaOther = ViewBindings.findChildViewById(rootView, id);
      if (msgAreaOther == null) {
        break missingId;
      }

      id = R.id.msg_content_fl_other;
      MaxWidthFrameLayout msgContentFlOther = ViewBindings.findChildViewById(rootView, id);
      if (msgContentFlOther == null) {
        break missingId;
      }

      id = R.id.msg_content_ll_other;
      LinearLayout msgContentLlOther = ViewBindings.findChildViewById(rootView, id);
      if (msgContentLlOther == null) {
        break missingId;
      }

      id = R.id.msg_detail_time_tv_other;
      TextView msgDetailTimeTvOther = ViewBindings.findChildViewById(rootView, id);
      if (msgDetailTimeTvOther == null) {
        break missingId;
      }

      id = R.id.quote_content_fl_other;
      MaxWidthFrameLayout quoteContentFlOther = ViewBindings.findChildViewById(rootView, id);
      if (quoteContentFlOther == null) {
        break missingId;
      }

      id = R.id.reacts_view_other;
      ChatFlowReactView reactsViewOther = ViewBindings.findChildViewById(rootView, id);
      if (reactsViewOther == null) {
        break missingId;
      }

      id = R.id.receive_audio_play_iv;
      GifViewAnimation receiveAudioPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (receiveAudioPlayIv == null) {
        break missingId;
      }

      id = R.id.receive_audio_time_tv;
      TextView receiveAudioTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveAudioTimeTv == null) {
        break missingId;
      }

      id = R.id.right_group_layout;
      RelativeLayout rightGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightGroupLayout == null) {
        break missingId;
      }

      id = R.id.right_user_icon_view;
      UserIconView rightUserIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightUserIconView == null) {
        break missingId;
      }

      id = R.id.select_checkbox;
      CheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      id = R.id.translate_content_fl_other;
      MaxWidthFrameLayout translateContentFlOther = ViewBindings.findChildViewById(rootView, id);
      if (translateContentFlOther == null) {
        break missingId;
      }

      id = R.id.user_name_tv_other;
      TextView userNameTvOther = ViewBindings.findChildViewById(rootView, id);
      if (userNameTvOther == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a root of the wrong class
      // shows up as ClassCastException only when no child is missing.
      return new MessageAdapterContentAudioReceiverBinding((LinearLayout) rootView, audioContentLl,
          ivActionType, ivUnread, llChatBubble, llChatBubbleOther, llReceiveAudio, llReceiveOther,
          llUserInfo, messageTopTimeTv, msgAreaAndReplyOther, msgAreaOther, msgContentFlOther,
          msgContentLlOther, msgDetailTimeTvOther, quoteContentFlOther, reactsViewOther,
          receiveAudioPlayIv, receiveAudioTimeTv, rightGroupLayout, rightUserIconView,
          selectCheckbox, translateContentFlOther, userNameTvOther);
    }
    // Reached only through a break, because success returns inside the block; id still holds the
    // lookup that failed, and getResourceName turns it into the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate or bind are not forced to handle a layout
    // that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
