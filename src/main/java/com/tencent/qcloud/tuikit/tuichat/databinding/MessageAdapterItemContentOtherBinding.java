/*
 * Binds the item layout for content shown from the other side of a chat: a LinearLayout root that
 * also serves as the bubble container, plus eleven children found by id. Callers obtain an
 * instance through inflate, which builds the view tree and calls bind, or through bind on an
 * existing view. bind checks each child in turn and only builds the object once all are present.
 * The first missing child stops binding with a NullPointerException that names its resource id, so
 * a partly bound object never exists.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class MessageAdapterItemContentOtherBinding implements ViewBinding {
  /**
   * Same object as llChatBubbleOther; both are filled from the one root view in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChatBubbleOther;

  @NonNull
  public final LinearLayout llUserInfo;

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
  public final UserIconView rightUserIconView;

  @NonNull
  public final MaxWidthFrameLayout translateContentFlOther;

  @NonNull
  public final TextView userNameTvOther;

  /**
   * The field order in the argument list must match the call in bind, since several parameters
   * share the same type and a swap would not be caught at compile time.
   */
  private MessageAdapterItemContentOtherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChatBubbleOther, @NonNull LinearLayout llUserInfo,
      @NonNull LinearLayout msgAreaAndReplyOther, @NonNull MaxWidthLinearLayout msgAreaOther,
      @NonNull MaxWidthFrameLayout msgContentFlOther, @NonNull LinearLayout msgContentLlOther,
      @NonNull TextView msgDetailTimeTvOther, @NonNull MaxWidthFrameLayout quoteContentFlOther,
      @NonNull ChatFlowReactView reactsViewOther, @NonNull UserIconView rightUserIconView,
      @NonNull MaxWidthFrameLayout translateContentFlOther, @NonNull TextView userNameTvOther) {
    this.rootView = rootView;
    this.llChatBubbleOther = llChatBubbleOther;
    this.llUserInfo = llUserInfo;
    this.msgAreaAndReplyOther = msgAreaAndReplyOther;
    this.msgAreaOther = msgAreaOther;
    this.msgContentFlOther = msgContentFlOther;
    this.msgContentLlOther = msgContentLlOther;
    this.msgDetailTimeTvOther = msgDetailTimeTvOther;
    this.quoteContentFlOther = quoteContentFlOther;
    this.reactsViewOther = reactsViewOther;
    this.rightUserIconView = rightUserIconView;
    this.translateContentFlOther = translateContentFlOther;
    this.userNameTvOther = userNameTvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemContentOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemContentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets the parent's LayoutParams;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.message_adapter_item_content_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemContentOtherBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break from any step jumps past the return, and id then holds the resource id whose lookup
    // failed.
    missingId: {
      // The bubble container is the root itself, so it is cast, not searched for; a root of
      // another class throws ClassCastException.
      LinearLayout llChatBubbleOther = (LinearLayout) rootView;

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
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

      // right_user_icon_view is looked up only inside this root, so the same id used in another
      // item layout does not interfere.
      id = R.id.right_user_icon_view;
      UserIconView rightUserIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightUserIconView == null) {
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

      // Runs only when all eleven lookups succeeded, so no field is null.
      return new MessageAdapterItemContentOtherBinding((LinearLayout) rootView,
          llChatBubbleOther, llUserInfo, msgAreaAndReplyOther, msgAreaOther, msgContentFlOther,
          msgContentLlOther, msgDetailTimeTvOther, quoteContentFlOther, reactsViewOther,
          rightUserIconView, translateContentFlOther, userNameTvOther);
    }
    // Example: if user_name_tv_other is absent, every earlier step passes, the last one breaks,
    // and the message ends with the resource name of user_name_tv_other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
