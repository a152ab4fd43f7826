/*
 * Gives direct field access to the views of the message_adapter_content_location_receiver layout,
 * so callers do not have to look up each view by ID. Every instance is built by bind. Callers
 * either pass bind a view that is already inflated, or use an inflate overload, which inflates the
 * layout and hands the new root to bind. bind looks up twenty child IDs in a fixed order and
 * throws if any one is absent, so every public field of a returned binding is non-null. The fields
 * are final, so a binding stays tied to the one view tree it was built from.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.RoundCornerImageView;
import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthFrameLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthLinearLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.reply.ChatFlowReactView;

public final class MessageAdapterContentLocationReceiverBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is LinearLayout because bind casts the
   * passed root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView ivMap;

  @NonNull
  public final LinearLayout llChatBubbleOther;

  @NonNull
  public final MaxWidthLinearLayout llLocation;

  @NonNull
  public final LinearLayout llReceiveOther;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationName;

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
  public final RelativeLayout rightGroupLayout;

  @NonNull
  public final UserIconView rightUserIconView;

  @NonNull
  public final CheckBox selectCheckbox;

  @NonNull
  public final MaxWidthFrameLayout translateContentFlOther;

  @NonNull
  public final TextView userNameTvOther;

  private MessageAdapterContentLocationReceiverBinding(@NonNull LinearLayout rootView,
                                                       @NonNull RoundCornerImageView ivMap, @NonNull LinearLayout llChatBubbleOther,
                                                       @NonNull MaxWidthLinearLayout llLocation, @NonNull LinearLayout llReceiveOther,
                                                       @NonNull LinearLayout llUserInfo, @NonNull TextView locationAddress,
                                                       @NonNull TextView locationName, @NonNull TextView messageTopTimeTv,
                                                       @NonNull LinearLayout msgAreaAndReplyOther,
                                                       @NonNull MaxWidthLinearLayout msgAreaOther,
                                                       @NonNull MaxWidthFrameLayout msgContentFlOther,
                                                       @NonNull LinearLayout msgContentLlOther,
                                                       @NonNull TextView msgDetailTimeTvOther,
                                                       @NonNull MaxWidthFrameLayout quoteContentFlOther,
                                                       @NonNull ChatFlowReactView reactsViewOther,
                                                       @NonNull RelativeLayout rightGroupLayout,
                                                       @NonNull UserIconView rightUserIconView,
                                                       @NonNull CheckBox selectCheckbox,
                                                       @NonNull MaxWidthFrameLayout translateContentFlOther,
                                                       @NonNull TextView userNameTvOther) {
    this.rootView = rootView;
    this.ivMap = ivMap;
    this.llChatBubbleOther = llChatBubbleOther;
    this.llLocation = llLocation;
    this.llReceiveOther = llReceiveOther;
    this.llUserInfo = llUserInfo;
    this.locationAddress = locationAddress;
    this.locationName = locationName;
    this.messageTopTimeTv = messageTopTimeTv;
    this.msgAreaAndReplyOther = msgAreaAndReplyOther;
    this.msgAreaOther = msgAreaOther;
    this.msgContentFlOther = msgContentFlOther;
    this.msgContentLlOther = msgContentLlOther;
    this.msgDetailTimeTvOther = msgDetailTimeTvOther;
    this.quoteContentFlOther = quoteContentFlOther;
    this.reactsViewOther = reactsViewOther;
    this.rightGroupLayout = rightGroupLayout;
    this.rightUserIconView = rightUserIconView;
    this.selectCheckbox = selectCheckbox;
    this.translateContentFlOther = translateContentFlOther;
    this.userNameTvOther = userNameTvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that was given to bind. The root is not looked up like the child
    // fields are.
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentLocationReceiverBinding inflate(
          @NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment. The root's own layout_ attributes therefore have no
    // parent to resolve against, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentLocationReceiverBinding inflate(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind needs the root.
    // Passing the parent still lets the root's layout_ attributes produce matching LayoutParams.
    View root = inflater.inflate(R.layout.message_adapter_content_location_receiver, parent, false);
    // Attachment is done by hand after inflating. A true flag with a null parent fails with
    // NullPointerException at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not guarantee a binding. bind still throws if the inflated layout lacks
    // any required ID.
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentLocationReceiverBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed. The error message after the block is built from it.
    int id;
    // The labeled block works as an early exit. The success path returns from inside the block, so
    // the two statements after it run only when some lookup broke out.
    missingId: {
      // id is set before each search so a failure reports the right view, and only the first
      // missing view in this order is reported. For example, if iv_map is found but
      // ll_chat_bubble_other is not, the block exits with id equal to R.id.ll_chat_bubble_other
      // and the later lookups never run.
      id = R.id.iv_map;
      // findChildViewById is generic, so the cast to the local's type happens on assignment. A
      // view of another class under this ID raises ClassCastException here rather than yielding
      // null.
      RoundCornerImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.ll_chat_bubble_other;
      LinearLayout llChatBubbleOther = ViewBindings.findChildViewById(rootView, id);
      if (llChatBubbleOther == null) {
        break missingId;
      }

      id = R.id.ll_location;
      MaxWidthLinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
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

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a LinearLayout, even when every child ID is present.
      return new MessageAdapterContentLocationReceiverBinding((LinearLayout) rootView, ivMap,
              llChatBubbleOther, llLocation, llReceiveOther, llUserInfo, locationAddress, locationName,
              messageTopTimeTv, msgAreaAndReplyOther, msgAreaOther, msgContentFlOther,
              msgContentLlOther, msgDetailTimeTvOther, quoteContentFlOther, reactsViewOther,
              rightGroupLayout, rightUserIconView, selectCheckbox, translateContentFlOther,
              userNameTvOther);
    }
    // getResourceName turns the integer ID left by the failed lookup into its full resource name,
    // for example one ending in id/ll_location. The local shares the label's name without
    // conflict, because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
