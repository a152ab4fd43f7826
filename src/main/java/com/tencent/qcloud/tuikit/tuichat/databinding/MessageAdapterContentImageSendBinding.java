/*
 * Binds a layout whose root is a LinearLayout and resolves twenty descendants into final fields.
 * Besides the image, duration and play-button children and the shared right_group_layout,
 * select_checkbox and message_top_time_tv ids, it also needs an UnreadCountTextView, a
 * ProgressBar, a status ImageView, an extra TextView and a UserIconView at left_user_icon_view.
 * inflate produces the view tree and passes its root to bind. bind must find every child before
 * the private constructor runs, so either all twenty fields are set or an exception is thrown.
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
 * Fields are final and assigned once, so a binding refers to exactly one inflated tree. It holds
 * no other state and needs no teardown.
 */
public final class MessageAdapterContentImageSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field types follow the casts inside findChildViewById. A view at audio_unread whose class
   * is not UnreadCountTextView fails in bind with ClassCastException, not with the missing-view
   * exception.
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

  /**
   * messageSendingPb and messageStatusIv are plain ProgressBar and ImageView. Their ids are looked
   * up like every other child, so the layout must declare both even if code hides one of them at
   * runtime.
   */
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
   * Private so that only bind can build an instance, after twenty successful lookups. Many
   * parameters share a type (five LinearLayouts, three TextViews, three MaxWidthFrameLayouts, two
   * ImageViews), so the argument order in bind must match this list; a swap would still compile.
   */
  private MessageAdapterContentImageSendBinding(@NonNull LinearLayout rootView,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentImageSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The root is returned detached and has
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentImageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that adding the view stays under this method's control. parent must
    // be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.message_adapter_content_image_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentImageSendBinding bind(@NonNull View rootView) {
    int id;
    // The block runs the lookups in alphabetical order of id name, and the first null ends it
    // through break. Later views are not searched once one is missing.
    missingId: {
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

      // Example: if message_sending_pb is absent, the six lookups from audio_unread through
      // ll_send_other succeed, id becomes R.id.message_sending_pb, the break skips the return, and
      // the thrown message names message_sending_pb.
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

      // Reached only when no lookup returned null. The cast needs the layout root to be a
      // LinearLayout.
      return new MessageAdapterContentImageSendBinding((LinearLayout) rootView, audioUnread,
          contentImageIv, isReadTv, leftUserIconView, llChatBubble, llSendOther, messageSendingPb,
          messageStatusIv, messageTopTimeTv, msgArea, msgAreaAndReply, msgContentFl, msgContentLl,
          quoteContentFl, reactsView, rightGroupLayout, selectCheckbox, translateContentFl,
          videoDurationTv, videoPlayBtn);
    }
    // id holds the id of the first failed lookup, because every step assigns id before it
    // searches. The resource name makes the failure readable, and throwing instead of returning
    // null means no half-built binding escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
