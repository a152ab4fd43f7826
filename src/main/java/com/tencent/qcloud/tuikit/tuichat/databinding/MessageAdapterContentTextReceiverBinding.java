/*
 * Wraps one inflated copy of the message_adapter_content_text_receiver layout and holds typed
 * references to eighteen views inside it, each found by id. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated root to bind. Both routes end
 * in bind, which looks up every id in a fixed order and builds the object only when all of them
 * are present. Because the fields are final and set once by the private constructor, a returned
 * binding never holds a null view.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthFrameLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthLinearLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.reply.ChatFlowReactView;

public final class MessageAdapterContentTextReceiverBinding implements ViewBinding {
  /**
   * The top-level LinearLayout of the layout; bind casts the given view to this type, so a root of
   * any other type fails with ClassCastException before an object exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below refers to a view inside rootView's own tree, not to a copy, so changes
   * made through a field show up in the displayed layout.
   */
  @NonNull
  public final LinearLayout llChatBubbleOther;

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
  public final TextView msgBodyTv;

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
  public final RelativeLayout rightGroupLayout;

  @NonNull
  public final UserIconView rightUserIconView;

  @NonNull
  public final CheckBox selectCheckbox;

  @NonNull
  public final FrameLayout textFrame;

  @NonNull
  public final MaxWidthFrameLayout translateContentFlOther;

  @NonNull
  public final TextView userNameTvOther;

  /**
   * Private, so bind is the only place an instance is made, and bind calls it only after every
   * lookup has succeeded; the arguments follow the order in which the fields are declared.
   */
  private MessageAdapterContentTextReceiverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChatBubbleOther, @NonNull LinearLayout llReceiveOther,
      @NonNull LinearLayout llUserInfo, @NonNull TextView messageTopTimeTv,
      @NonNull LinearLayout msgAreaAndReplyOther, @NonNull MaxWidthLinearLayout msgAreaOther,
      @NonNull TextView msgBodyTv, @NonNull MaxWidthFrameLayout msgContentFlOther,
      @NonNull LinearLayout msgContentLlOther, @NonNull TextView msgDetailTimeTvOther,
      @NonNull MaxWidthFrameLayout quoteContentFlOther, @NonNull ChatFlowReactView reactsViewOther,
      @NonNull RelativeLayout rightGroupLayout, @NonNull UserIconView rightUserIconView,
      @NonNull CheckBox selectCheckbox, @NonNull FrameLayout textFrame,
      @NonNull MaxWidthFrameLayout translateContentFlOther, @NonNull TextView userNameTvOther) {
    this.rootView = rootView;
    this.llChatBubbleOther = llChatBubbleOther;
    this.llReceiveOther = llReceiveOther;
    this.llUserInfo = llUserInfo;
    this.messageTopTimeTv = messageTopTimeTv;
    this.msgAreaAndReplyOther = msgAreaAndReplyOther;
    this.msgAreaOther = msgAreaOther;
    this.msgBodyTv = msgBodyTv;
    this.msgContentFlOther = msgContentFlOther;
    this.msgContentLlOther = msgContentLlOther;
    this.msgDetailTimeTvOther = msgDetailTimeTvOther;
    this.quoteContentFlOther = quoteContentFlOther;
    this.reactsViewOther = reactsViewOther;
    this.rightGroupLayout = rightGroupLayout;
    this.rightUserIconView = rightUserIconView;
    this.selectCheckbox = selectCheckbox;
    this.textFrame = textFrame;
    this.translateContentFlOther = translateContentFlOther;
    this.userNameTvOther = userNameTvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that was passed to bind, so attaching, measuring or hiding it
    // affects the views the fields point to.
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentTextReceiverBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container while it is inflated,
    // and the caller must attach it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentTextReceiverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. The parent is still
    // passed so the inflater can build layout parameters for the root. Attaching is done
    // separately below so that root is the inflated layout itself rather than the parent, which
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.message_adapter_content_text_receiver, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the view is added after the
      // parent's existing children.
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing id still throws even though the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentTextReceiverBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // The labeled block gives one exit for failures: any lookup that returns null breaks out to
    // the error code below, and only reaching the return inside the block produces a binding.
    missingId: {
      // id is assigned before each lookup so that, at the moment of a break, it still holds the id
      // of the view that was not found.
      id = R.id.ll_chat_bubble_other;
      LinearLayout llChatBubbleOther = ViewBindings.findChildViewById(rootView, id);
      // With several ids absent, the order here decides which one is named; if both msg_body_tv
      // and user_name_tv_other are gone, the message names msg_body_tv.
      if (llChatBubbleOther == null) {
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

      id = R.id.msg_body_tv;
      TextView msgBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (msgBodyTv == null) {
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

      id = R.id.text_frame;
      FrameLayout textFrame = ViewBindings.findChildViewById(rootView, id);
      if (textFrame == null) {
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

      // Reached only when all eighteen lookups returned a view; the cast of rootView comes last,
      // after the searches.
      return new MessageAdapterContentTextReceiverBinding((LinearLayout) rootView,
          llChatBubbleOther, llReceiveOther, llUserInfo, messageTopTimeTv, msgAreaAndReplyOther,
          msgAreaOther, msgBodyTv, msgContentFlOther, msgContentLlOther, msgDetailTimeTvOther,
          quoteContentFlOther, reactsViewOther, rightGroupLayout, rightUserIconView, selectCheckbox,
          textFrame, translateContentFlOther, userNameTvOther);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so the message ends
    // in something like ":id/msg_body_tv" instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not catch it; a layout that lacks one of these ids
    // fails here rather than leaving a null field for later code to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
