/*
 * Gives direct field access to the views of the message_adapter_content_location_send layout. It
 * follows the same pattern as the receiver binding but holds a different set of views. Both
 * inflate overloads funnel into bind, and bind resolves twenty-one child IDs in a fixed order
 * before calling the private constructor. If any ID is absent, bind throws a NullPointerException
 * that names it, so no binding ever exists with a null field. The root must be a LinearLayout.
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

public final class MessageAdapterContentLocationSendBinding implements ViewBinding {
  /**
   * Private and final. Callers reach it through getRoot, the only accessor that ViewBinding
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UnreadCountTextView audioUnread;

  @NonNull
  public final TextView isReadTv;

  @NonNull
  public final RoundCornerImageView ivMap;

  @NonNull
  public final UserIconView leftUserIconView;

  @NonNull
  public final LinearLayout llChatBubble;

  @NonNull
  public final MaxWidthLinearLayout llLocation;

  @NonNull
  public final LinearLayout llSendOther;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationName;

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

  private MessageAdapterContentLocationSendBinding(@NonNull LinearLayout rootView,
                                                   @NonNull UnreadCountTextView audioUnread, @NonNull TextView isReadTv,
                                                   @NonNull RoundCornerImageView ivMap, @NonNull UserIconView leftUserIconView,
                                                   @NonNull LinearLayout llChatBubble, @NonNull MaxWidthLinearLayout llLocation,
                                                   @NonNull LinearLayout llSendOther, @NonNull TextView locationAddress,
                                                   @NonNull TextView locationName, @NonNull ProgressBar messageSendingPb,
                                                   @NonNull ImageView messageStatusIv, @NonNull TextView messageTopTimeTv,
                                                   @NonNull MaxWidthLinearLayout msgArea, @NonNull LinearLayout msgAreaAndReply,
                                                   @NonNull MaxWidthFrameLayout msgContentFl, @NonNull LinearLayout msgContentLl,
                                                   @NonNull MaxWidthFrameLayout quoteContentFl,
                                                   @NonNull ChatFlowReactView reactsView,
                                                   @NonNull RelativeLayout rightGroupLayout,
                                                   @NonNull CheckBox selectCheckbox,
                                                   @NonNull MaxWidthFrameLayout translateContentFl) {
    this.rootView = rootView;
    this.audioUnread = audioUnread;
    this.isReadTv = isReadTv;
    this.ivMap = ivMap;
    this.leftUserIconView = leftUserIconView;
    this.llChatBubble = llChatBubble;
    this.llLocation = llLocation;
    this.llSendOther = llSendOther;
    this.locationAddress = locationAddress;
    this.locationName = locationName;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, cast to LinearLayout. It is not a view found by ID.
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentLocationSendBinding inflate(
          @NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent for layout params. The caller is responsible for
    // adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentLocationSendBinding inflate(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose. LayoutInflater returns the parent when attaching and the
    // inflated root when not, and bind must receive the root. The parent, when given, still
    // supplies the LayoutParams type for the root.
    View root = inflater.inflate(R.layout.message_adapter_content_location_send, parent, false);
    // Adds the root manually when attaching is requested. This dereferences parent, so
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // This inflate overload can still fail inside bind if the layout is missing any of the
    // expected IDs.
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentLocationSendBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that its last value, the ID that was not found, survives
    // a break and can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block. Success returns from inside it, so only the
    // failure path falls through to the code after the closing brace.
    missingId: {
      // The order is fixed, and id is assigned before each search, so the error always names the
      // first missing view. If audio_unread and is_read_tv exist but iv_map does not, id is
      // R.id.iv_map when the block exits, and nothing after it is searched.
      id = R.id.audio_unread;
      // The generic return type is cast to UnreadCountTextView on assignment. A view of a
      // different class carrying this ID throws ClassCastException instead of breaking out.
      UnreadCountTextView audioUnread = ViewBindings.findChildViewById(rootView, id);
      if (audioUnread == null) {
        break missingId;
      }

      id = R.id.is_read_tv;
      TextView isReadTv = ViewBindings.findChildViewById(rootView, id);
      if (isReadTv == null) {
        break missingId;
      }

      id = R.id.iv_map;
      RoundCornerImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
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

      id = R.id.ll_location;
      MaxWidthLinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_send_other;
      LinearLayout llSendOther = ViewBindings.findChildViewById(rootView, id);
      if (llSendOther == null) {
        break missingId;
      }

      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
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

      // Reached only with every local non-null. The cast to LinearLayout throws ClassCastException
      // if bind was handed a root of another class.
      return new MessageAdapterContentLocationSendBinding((LinearLayout) rootView, audioUnread,
              isReadTv, ivMap, leftUserIconView, llChatBubble, llLocation, llSendOther, locationAddress,
              locationName, messageSendingPb, messageStatusIv, messageTopTimeTv, msgArea,
              msgAreaAndReply, msgContentFl, msgContentLl, quoteContentFl, reactsView, rightGroupLayout,
              selectCheckbox, translateContentFl);
    }
    // Runs only after a break. getResourceName converts the numeric ID into its full resource name
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, so bind's @NonNull
    // return promise holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
