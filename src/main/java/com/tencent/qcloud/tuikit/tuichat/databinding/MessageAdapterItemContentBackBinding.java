/*
 * Binds a chat message item layout with a RelativeLayout root to typed fields, so callers reach
 * its views without calling findViewById. The inflate overloads build the view tree from the
 * layout resource and hand it to bind. bind looks up each required child by id, fails fast with
 * the first missing id, and only then calls the private constructor. The root view also serves as
 * messageContentLayout, so that field and getRoot return the same object. All fields are final and
 * set once, so an instance always refers to the views found when it was bound.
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
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthFrameLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthLinearLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.reply.ChatFlowReactView;

/**
 * Instances come only from inflate or bind, because the constructor is private; a holder can keep
 * one per item view and reuse its fields instead of searching the tree again.
 */
public final class MessageAdapterItemContentBackBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as messageContentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UnreadCountTextView audioUnread;

  @NonNull
  public final TextView isReadTv;

  @NonNull
  public final UserIconView leftUserIconView;

  /**
   * Not searched for by id: bind casts the root to fill this field.
   */
  @NonNull
  public final RelativeLayout messageContentLayout;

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
  public final TextView msgDetailTimeTv;

  @NonNull
  public final LinearLayout msgReplyDetailFl;

  @NonNull
  public final MaxWidthFrameLayout quoteContentFl;

  @NonNull
  public final ChatFlowReactView reactsView;

  @NonNull
  public final TextView replyNum;

  @NonNull
  public final RelativeLayout rightGroupLayout;

  @NonNull
  public final UserIconView rightUserIconView;

  @NonNull
  public final CheckBox selectCheckbox;

  @NonNull
  public final MaxWidthFrameLayout translateContentFl;

  @NonNull
  public final TextView userNameTv;

  /**
   * Parameter order must match the argument order in bind; swapping two views of the same type
   * would still compile but bind the wrong widget.
   */
  private MessageAdapterItemContentBackBinding(@NonNull RelativeLayout rootView,
      @NonNull UnreadCountTextView audioUnread, @NonNull TextView isReadTv,
      @NonNull UserIconView leftUserIconView, @NonNull RelativeLayout messageContentLayout,
      @NonNull ProgressBar messageSendingPb, @NonNull ImageView messageStatusIv,
      @NonNull TextView messageTopTimeTv, @NonNull MaxWidthLinearLayout msgArea,
      @NonNull LinearLayout msgAreaAndReply, @NonNull MaxWidthFrameLayout msgContentFl,
      @NonNull LinearLayout msgContentLl, @NonNull TextView msgDetailTimeTv,
      @NonNull LinearLayout msgReplyDetailFl, @NonNull MaxWidthFrameLayout quoteContentFl,
      @NonNull ChatFlowReactView reactsView, @NonNull TextView replyNum,
      @NonNull RelativeLayout rightGroupLayout, @NonNull UserIconView rightUserIconView,
      @NonNull CheckBox selectCheckbox, @NonNull MaxWidthFrameLayout translateContentFl,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.audioUnread = audioUnread;
    this.isReadTv = isReadTv;
    this.leftUserIconView = leftUserIconView;
    this.messageContentLayout = messageContentLayout;
    this.messageSendingPb = messageSendingPb;
    this.messageStatusIv = messageStatusIv;
    this.messageTopTimeTv = messageTopTimeTv;
    this.msgArea = msgArea;
    this.msgAreaAndReply = msgAreaAndReply;
    this.msgContentFl = msgContentFl;
    this.msgContentLl = msgContentLl;
    this.msgDetailTimeTv = msgDetailTimeTv;
    this.msgReplyDetailFl = msgReplyDetailFl;
    this.quoteContentFl = quoteContentFl;
    this.reactsView = reactsView;
    this.replyNum = replyNum;
    this.rightGroupLayout = rightGroupLayout;
    this.rightUserIconView = rightUserIconView;
    this.selectCheckbox = selectCheckbox;
    this.translateContentFl = translateContentFl;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemContentBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemContentBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent's type build the root's
    // LayoutParams from the layout attributes, while the adding itself is left to the next step.
    View root = inflater.inflate(R.layout.message_adapter_item_content_back, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view, such as a recycled item view; it creates no views and only
   * collects existing ones.
   */
  @NonNull
  public static MessageAdapterItemContentBackBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup leaves this labeled block with break, skipping the constructor call and
    // landing on the error code below it; id still holds the id that was not found.
    missingId: {
      // id is assigned before every lookup, so it always names the view being searched for at the
      // moment of a break.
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

      // The layout root is itself this container, so it is cast rather than looked up; a root of
      // any other class would throw ClassCastException here.
      RelativeLayout messageContentLayout = (RelativeLayout) rootView;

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

      id = R.id.msg_detail_time_tv;
      TextView msgDetailTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (msgDetailTimeTv == null) {
        break missingId;
      }

      id = R.id.msg_reply_detail_fl;
      LinearLayout msgReplyDetailFl = ViewBindings.findChildViewById(rootView, id);
      if (msgReplyDetailFl == null) {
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

      id = R.id.reply_num;
      TextView replyNum = ViewBindings.findChildViewById(rootView, id);
      if (replyNum == null) {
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

      id = R.id.translate_content_fl;
      MaxWidthFrameLayout translateContentFl = ViewBindings.findChildViewById(rootView, id);
      if (translateContentFl == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view, so every @NonNull field receives a
      // real widget.
      return new MessageAdapterItemContentBackBinding((RelativeLayout) rootView, audioUnread,
          isReadTv, leftUserIconView, messageContentLayout, messageSendingPb, messageStatusIv,
          messageTopTimeTv, msgArea, msgAreaAndReply, msgContentFl, msgContentLl, msgDetailTimeTv,
          msgReplyDetailFl, quoteContentFl, reactsView, replyNum, rightGroupLayout, rightUserIconView,
          selectCheckbox, translateContentFl, userNameTv);
    }
    // Example: if msg_area is absent, the block breaks with id equal to R.id.msg_area.
    // getResourceName turns it into the package:id/msg_area form, and the exception text ends with
    // that name, which points straight at the layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
