/*
 * Binds the message_adapter_content_text_send layout and holds typed references to nineteen of its
 * views, among them a ProgressBar, a status ImageView and an UnreadCountTextView. A root can come
 * from inflate, which inflates it and may attach it to a parent, or be passed straight to bind.
 * bind resolves the ids one by one, stops at the first absent one and throws, and otherwise builds
 * the object through the private constructor. Every field is final and non-null once the object
 * exists, and all of them point into the tree under getRoot.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

public final class MessageAdapterContentTextSendBinding implements ViewBinding {
  /**
   * Must be a LinearLayout: bind casts the given view to this type when it builds the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field types must match the views declared in the layout; findChildViewById returns the
   * found view as the declared field type, so a mismatch surfaces as a ClassCastException in bind.
   */
  @NonNull
  public final UnreadCountTextView audioUnread;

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
  public final TextView msgBodyTv;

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
  public final FrameLayout textFrame;

  @NonNull
  public final MaxWidthFrameLayout translateContentFl;

  private MessageAdapterContentTextSendBinding(@NonNull LinearLayout rootView,
      @NonNull UnreadCountTextView audioUnread, @NonNull TextView isReadTv,
      @NonNull UserIconView leftUserIconView, @NonNull LinearLayout llChatBubble,
      @NonNull LinearLayout llSendOther, @NonNull ProgressBar messageSendingPb,
      @NonNull ImageView messageStatusIv, @NonNull TextView messageTopTimeTv,
      @NonNull MaxWidthLinearLayout msgArea, @NonNull LinearLayout msgAreaAndReply,
      @NonNull TextView msgBodyTv, @NonNull MaxWidthFrameLayout msgContentFl,
      @NonNull LinearLayout msgContentLl, @NonNull MaxWidthFrameLayout quoteContentFl,
      @NonNull ChatFlowReactView reactsView, @NonNull RelativeLayout rightGroupLayout,
      @NonNull CheckBox selectCheckbox, @NonNull FrameLayout textFrame,
      @NonNull MaxWidthFrameLayout translateContentFl) {
    this.rootView = rootView;
    this.audioUnread = audioUnread;
    this.isReadTv = isReadTv;
    this.leftUserIconView = leftUserIconView;
    this.llChatBubble = llChatBubble;
    this.llSendOther = llSendOther;
    this.messageSendingPb = messageSendingPb;
    this.messageStatusIv = messageStatusIv;
    this.messageTopTimeTv = messageTopTimeTv;
    this.msgArea = msgArea;
    this.msgAreaAndReply = msgAreaAndReply;
    this.msgBodyTv = msgBodyTv;
    this.msgContentFl = msgContentFl;
    this.msgContentLl = msgContentLl;
    this.quoteContentFl = quoteContentFl;
    this.reactsView = reactsView;
    this.rightGroupLayout = rightGroupLayout;
    this.selectCheckbox = selectCheckbox;
    this.textFrame = textFrame;
    this.translateContentFl = translateContentFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the view tree that the nineteen fields live in, as the same object and not a
    // copy.
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentTextSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's own layout parameters from the layout
    // file are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentTextSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout parameters but not for attaching, so the inflater
    // returns the layout's own root and not the parent; attaching is left to the next step.
    View root = inflater.inflate(R.layout.message_adapter_content_text_send, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a true attachToParent with a null parent throws before any
      // binding is made.
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so the same checks apply on both paths.
    return bind(root);
  }

  /**
   * Works on any LinearLayout root that contains all nineteen ids, whether it was inflated here or
   * elsewhere.
   */
  @NonNull
  public static MessageAdapterContentTextSendBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Falling out of this block by break skips the constructor call; only the return at its end
    // produces a binding.
    missingId: {
      // Setting id first keeps it equal to the id being searched, which is what the error code
      // reports after a break.
      id = R.id.audio_unread;
      UnreadCountTextView audioUnread = ViewBindings.findChildViewById(rootView, id);
      // Checks run in declaration order, so if audio_unread and is_read_tv are both absent, only
      // audio_unread appears in the message.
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

      // The same id constant is used by the receiver binding; each search is confined to this
      // rootView's tree, so the two layouts can reuse the name without finding each other's views.
      id = R.id.msg_body_tv;
      TextView msgBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (msgBodyTv == null) {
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

      id = R.id.text_frame;
      FrameLayout textFrame = ViewBindings.findChildViewById(rootView, id);
      if (textFrame == null) {
        break missingId;
      }

      id = R.id.translate_content_fl;
      MaxWidthFrameLayout translateContentFl = ViewBindings.findChildViewById(rootView, id);
      if (translateContentFl == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded; the arguments are passed in field
      // order.
      return new MessageAdapterContentTextSendBinding((LinearLayout) rootView, audioUnread, isReadTv,
          leftUserIconView, llChatBubble, llSendOther, messageSendingPb, messageStatusIv,
          messageTopTimeTv, msgArea, msgAreaAndReply, msgBodyTv, msgContentFl, msgContentLl,
          quoteContentFl, reactsView, rightGroupLayout, selectCheckbox, textFrame,
          translateContentFl);
    }
    // The id still holds the value set just before the failed lookup; getResourceName turns it
    // into a readable "package:id/name" string.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException carrying the resource name, so a layout without one of
    // these views fails at bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
