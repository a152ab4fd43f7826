/*
 * Binds the views of the message_adapter_item_content_self layout to typed public fields so
 * callers avoid repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each required child by ID in a fixed order and fails on the first one
 * absent. The constructor runs only from bind, so every instance holds a complete set of views.
 * The root LinearLayout is stored twice, as rootView and as llChatBubble, because the layout's
 * root itself fills that field.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthFrameLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthLinearLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.reply.ChatFlowReactView;

public final class MessageAdapterItemContentSelfBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; the same object is also exposed
   * publicly as llChatBubble.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UnreadCountTextView audioUnread;

  @NonNull
  public final TextView isReadTv;

  @NonNull
  public final UserIconView leftUserIconView;

  /**
   * Not looked up by ID: bind assigns the cast root view here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llChatBubble;

  @NonNull
  public final ProgressBar messageSendingPb;

  @NonNull
  public final ImageView messageStatusIv;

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
  public final MaxWidthFrameLayout translateContentFl;

  /**
   * Private, so bind is the only caller; it stores the arguments as given without checks and
   * relies on bind having rejected nulls.
   */
  private MessageAdapterItemContentSelfBinding(@NonNull LinearLayout rootView,
      @NonNull UnreadCountTextView audioUnread, @NonNull TextView isReadTv,
      @NonNull UserIconView leftUserIconView, @NonNull LinearLayout llChatBubble,
      @NonNull ProgressBar messageSendingPb, @NonNull ImageView messageStatusIv,
      @NonNull MaxWidthLinearLayout msgArea, @NonNull LinearLayout msgAreaAndReply,
      @NonNull MaxWidthFrameLayout msgContentFl, @NonNull LinearLayout msgContentLl,
      @NonNull MaxWidthFrameLayout quoteContentFl, @NonNull ChatFlowReactView reactsView,
      @NonNull MaxWidthFrameLayout translateContentFl) {
    this.rootView = rootView;
    this.audioUnread = audioUnread;
    this.isReadTv = isReadTv;
    this.leftUserIconView = leftUserIconView;
    this.llChatBubble = llChatBubble;
    this.messageSendingPb = messageSendingPb;
    this.messageStatusIv = messageStatusIv;
    this.msgArea = msgArea;
    this.msgAreaAndReply = msgAreaAndReply;
    this.msgContentFl = msgContentFl;
    this.msgContentLl = msgContentLl;
    this.quoteContentFl = quoteContentFl;
    this.reactsView = reactsView;
    this.translateContentFl = translateContentFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until someone adds
   * it to one.
   */
  @NonNull
  public static MessageAdapterItemContentSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemContentSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // is always false here and is done below instead.
    View root = inflater.inflate(R.layout.message_adapter_item_content_self, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout, and NullPointerException naming
   * the first required child that is missing.
   */
  @NonNull
  public static MessageAdapterItemContentSelfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // The checks run in this order, so if both audio_unread and is_read_tv are missing, only
      // audio_unread is reported.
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

      id = R.id.left_user_icon_view;
      UserIconView leftUserIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftUserIconView == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root layout itself is used as the bubble; a root
      // of another type throws ClassCastException here.
      LinearLayout llChatBubble = (LinearLayout) rootView;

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

      id = R.id.translate_content_fl;
      MaxWidthFrameLayout translateContentFl = ViewBindings.findChildViewById(rootView, id);
      if (translateContentFl == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root is cast again for the rootView
      // field.
      return new MessageAdapterItemContentSelfBinding((LinearLayout) rootView, audioUnread,
          isReadTv, leftUserIconView, llChatBubble, messageSendingPb, messageStatusIv, msgArea,
          msgAreaAndReply, msgContentFl, msgContentLl, quoteContentFl, reactsView,
          translateContentFl);
    }
    // getResourceName turns the int ID into a readable name, the package name followed by
    // :id/msg_area for example, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
