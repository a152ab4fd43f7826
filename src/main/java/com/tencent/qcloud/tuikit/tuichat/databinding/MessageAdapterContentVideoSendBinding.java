/*
 * Turns the sender-side video message layout into one object with a typed, final reference to each
 * of twenty required child views. The inflate overloads create the view tree from the layout
 * resource and then pass its root to bind. Code that already holds an inflated view can call bind
 * directly. bind checks the ids in a fixed order and either builds the binding with every
 * reference filled or throws, naming the first id it could not find. After construction nothing is
 * reassigned.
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

import com.tencent.qcloud.tuicore.component.RoundCornerImageView;
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthFrameLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthLinearLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.reply.ChatFlowReactView;

/**
 * Only bind can create instances, because the constructor is private. getRoot satisfies the
 * ViewBinding contract for code that only needs the top view.
 */
public final class MessageAdapterContentVideoSendBinding implements ViewBinding {
  /**
   * Top LinearLayout of the layout. It is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * As with every public field here, this is set once from a lookup that bind has verified as
   * non-null. It stays valid as long as the binding is held.
   */
  @NonNull
  public final UnreadCountTextView audioUnread;

  @NonNull
  public final RoundCornerImageView contentImageIv;

  @NonNull
  public final TextView isReadTv;

  @NonNull
  public final UserIconView leftUserIconView;

  @NonNull
  public final LinearLayout llChatBubble;

  @NonNull
  public final LinearLayout llSendOther;

  @NonNull
  public final ProgressBar messageSendingPb;

  @NonNull
  public final ImageView messageStatusIv;

  @NonNull
  public final TextView messageTopTimeTv;

  @NonNull
  public final MaxWidthLinearLayout msgArea;

  @NonNull
  public final LinearLayout msgAreaAndReply;

  @NonNull
  public final MaxWidthFrameLayout msgContentFl;

  @NonNull
  public final LinearLayout msgContentLl;

  @NonNull
  public final MaxWidthFrameLayout quoteContentFl;

  @NonNull
  public final ChatFlowReactView reactsView;

  @NonNull
  public final RelativeLayout rightGroupLayout;

  @NonNull
  public final CheckBox selectCheckbox;

  @NonNull
  public final MaxWidthFrameLayout translateContentFl;

  @NonNull
  public final TextView videoDurationTv;

  @NonNull
  public final ImageView videoPlayBtn;

  /**
   * Assigns fields only. Validation belongs to bind, which calls this just once, after all twenty
   * lookups succeed.
   */
  private MessageAdapterContentVideoSendBinding(@NonNull LinearLayout rootView,
      @NonNull UnreadCountTextView audioUnread, @NonNull RoundCornerImageView contentImageIv,
      @NonNull TextView isReadTv, @NonNull UserIconView leftUserIconView,
      @NonNull LinearLayout llChatBubble, @NonNull LinearLayout llSendOther,
      @NonNull ProgressBar messageSendingPb, @NonNull ImageView messageStatusIv,
      @NonNull TextView messageTopTimeTv, @NonNull MaxWidthLinearLayout msgArea,
      @NonNull LinearLayout msgAreaAndReply, @NonNull MaxWidthFrameLayout msgContentFl,
      @NonNull LinearLayout msgContentLl, @NonNull MaxWidthFrameLayout quoteContentFl,
      @NonNull ChatFlowReactView reactsView, @NonNull RelativeLayout rightGroupLayout,
      @NonNull CheckBox selectCheckbox, @NonNull MaxWidthFrameLayout translateContentFl,
      @NonNull TextView videoDurationTv, @NonNull ImageView videoPlayBtn) {
    this.rootView = rootView;
    this.audioUnread = audioUnread;
    this.contentImageIv = contentImageIv;
    this.isReadTv = isReadTv;
    this.leftUserIconView = leftUserIconView;
    this.llChatBubble = llChatBubble;
    this.llSendOther = llSendOther;
    this.messageSendingPb = messageSendingPb;
    this.messageStatusIv = messageStatusIv;
    this.messageTopTimeTv = messageTopTimeTv;
    this.msgArea = msgArea;
    this.msgAreaAndReply = msgAreaAndReply;
    this.msgContentFl = msgContentFl;
    this.msgContentLl = msgContentLl;
    this.quoteContentFl = quoteContentFl;
    this.reactsView = reactsView;
    this.rightGroupLayout = rightGroupLayout;
    this.selectCheckbox = selectCheckbox;
    this.translateContentFl = translateContentFl;
    this.videoDurationTv = videoDurationTv;
    this.videoPlayBtn = videoPlayBtn;
  }

  /**
   * Returns the same view given to bind, typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The caller is responsible for adding getRoot()
   * to a container.
   */
  @NonNull
  public static MessageAdapterContentVideoSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the new root is added to parent, which must then be non-null. A
   * null parent is fine only when attachToParent is false.
   */
  @NonNull
  public static MessageAdapterContentVideoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the new root rather than parent. A non-null
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.message_adapter_content_video_send, parent, false);
    // Attaching after inflation keeps the value given to bind as the inflated root in both
    // branches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be a LinearLayout, or the final cast throws. A break out of the labeled
   * block skips the return and lands on the exception.
   */
  @NonNull
  public static MessageAdapterContentVideoSendBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so when a break happens it identifies the
    // missing view. If ll_send_other is absent, id is R.id.ll_send_other, and the five lookups
    // before it succeeded.
    int id;
    missingId: {
      // The lookups run in this fixed order. When more than one view is missing, only the earliest
      // in the order is reported.
      id = R.id.audio_unread;
      UnreadCountTextView audioUnread = ViewBindings.findChildViewById(rootView, id);
      if (audioUnread == null) {
        break missingId;
      }

      id = R.id.content_image_iv;
      RoundCornerImageView contentImageIv = ViewBindings.findChildViewById(rootView, id);
      if (contentImageIv == null) {
        break missingId;
      }

      id = R.id.is_read_tv;
      TextView isReadTv = ViewBindings.findChildViewById(rootView, id);
      if (isReadTv == null) {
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

      id = R.id.msg_area;
      MaxWidthLinearLayout msgArea = ViewBindings.findChildViewById(rootView, id);
      if (msgArea == null) {
        break missingId;
      }

      id = R.id.msg_area_and_reply;
      LinearLayout msgAreaAndReply = ViewBindings.findChildViewById(rootView, id);
      if (msgAreaAndReply == null) {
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

      id = R.id.quote_content_fl;
      MaxWidthFrameLayout quoteContentFl = ViewBindings.findChildViewById(rootView, id);
      if (quoteContentFl == null) {
        break missingId;
      }

      id = R.id.reacts_view;
      ChatFlowReactView reactsView = ViewBindings.findChildViewById(rootView, id);
      if (reactsView == null) {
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

      id = R.id.translate_content_fl;
      MaxWidthFrameLayout translateContentFl = ViewBindings.findChildViewById(rootView, id);
      if (translateContentFl == null) {
        break missingId;
      }

      id = R.id.video_duration_tv;
      TextView videoDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTv == null) {
        break missingId;
      }

      id = R.id.video_play_btn;
      ImageView videoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new MessageAdapterContentVideoSendBinding((LinearLayout) rootView, audioUnread,
          contentImageIv, isReadTv, leftUserIconView, llChatBubble, llSendOther, messageSendingPb,
          messageStatusIv, messageTopTimeTv, msgArea, msgAreaAndReply, msgContentFl, msgContentLl,
          quoteContentFl, reactsView, rightGroupLayout, selectCheckbox, translateContentFl,
          videoDurationTv, videoPlayBtn);
    }
    // Converts the failing numeric id to its resource name, so the message shows a readable
    // package:type/entry name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the layout lacks a required view. No binding is returned in that case, so
    // callers never see one with absent references.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
