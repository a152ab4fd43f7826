/*
 * Binds a layout whose root is a LinearLayout and resolves nineteen descendants into final fields:
 * the same image, duration and play-button ids the plain image binding uses, plus a UserIconView,
 * a CheckBox, further TextViews, nested LinearLayouts, three MaxWidthFrameLayout containers, a
 * MaxWidthLinearLayout and a ChatFlowReactView. inflate creates the view tree and hands its root
 * to bind. bind looks up every child, and only when all are found does it call the private
 * constructor. A layout missing any one of these ids therefore cannot be bound at all; bind throws
 * instead of returning a partial instance.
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

import com.tencent.qcloud.tuicore.component.RoundCornerImageView;
import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthFrameLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthLinearLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.reply.ChatFlowReactView;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the single
 * view tree it was bound from. Another inflated copy of the layout needs its own bind call.
 */
public final class MessageAdapterContentImageReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ids content_image_iv, video_duration_tv and video_play_btn are the same ones
   * MessageAdapterContentImageBinding looks up, so this layout must contain those three children
   * as well.
   */
  @NonNull
  public final RoundCornerImageView contentImageIv;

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

  /**
   * findChildViewById is generic and casts its result to the declared local type. If the layout
   * declared a different class at msg_area_other or at the MaxWidthFrameLayout ids, bind would
   * throw ClassCastException instead of NullPointerException.
   */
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

  @NonNull
  public final TextView videoDurationTv;

  @NonNull
  public final ImageView videoPlayBtn;

  /**
   * Private so that instances are built only by bind after all nineteen lookups succeed. Several
   * parameters share a type (five LinearLayouts, four TextViews, three MaxWidthFrameLayouts), so a
   * swapped argument would still compile; the order here must match the call in bind.
   */
  private MessageAdapterContentImageReceiverBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView contentImageIv, @NonNull LinearLayout llChatBubbleOther,
      @NonNull LinearLayout llReceiveOther, @NonNull LinearLayout llUserInfo,
      @NonNull TextView messageTopTimeTv, @NonNull LinearLayout msgAreaAndReplyOther,
      @NonNull MaxWidthLinearLayout msgAreaOther, @NonNull MaxWidthFrameLayout msgContentFlOther,
      @NonNull LinearLayout msgContentLlOther, @NonNull TextView msgDetailTimeTvOther,
      @NonNull MaxWidthFrameLayout quoteContentFlOther, @NonNull ChatFlowReactView reactsViewOther,
      @NonNull RelativeLayout rightGroupLayout, @NonNull UserIconView rightUserIconView,
      @NonNull CheckBox selectCheckbox, @NonNull MaxWidthFrameLayout translateContentFlOther,
      @NonNull TextView userNameTvOther, @NonNull TextView videoDurationTv,
      @NonNull ImageView videoPlayBtn) {
    this.rootView = rootView;
    this.contentImageIv = contentImageIv;
    this.llChatBubbleOther = llChatBubbleOther;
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
    this.rightGroupLayout = rightGroupLayout;
    this.rightUserIconView = rightUserIconView;
    this.selectCheckbox = selectCheckbox;
    this.translateContentFlOther = translateContentFlOther;
    this.userNameTvOther = userNameTvOther;
    this.videoDurationTv = videoDurationTv;
    this.videoPlayBtn = videoPlayBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentImageReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The returned root gets no layout params from a
    // parent and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentImageReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent is passed only for layout params. parent must be
    // non-null when attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.message_adapter_content_image_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentImageReceiverBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of id name. When several views are absent, only the
    // first one in that order is reported.
    missingId: {
      id = R.id.content_image_iv;
      RoundCornerImageView contentImageIv = ViewBindings.findChildViewById(rootView, id);
      if (contentImageIv == null) {
        break missingId;
      }

      id = R.id.ll_chat_bubble_other;
      LinearLayout llChatBubbleOther = ViewBindings.findChildViewById(rootView, id);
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

      // Example: if the layout lacks reacts_view_other, the eleven lookups before this one
      // succeed, id is set to R.id.reacts_view_other, the null check breaks out, and the exception
      // message names reacts_view_other.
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

      // Reached only after nineteen non-null results. The cast requires the layout root to be a
      // LinearLayout.
      return new MessageAdapterContentImageReceiverBinding((LinearLayout) rootView,
          contentImageIv, llChatBubbleOther, llReceiveOther, llUserInfo, messageTopTimeTv,
          msgAreaAndReplyOther, msgAreaOther, msgContentFlOther, msgContentLlOther,
          msgDetailTimeTvOther, quoteContentFlOther, reactsViewOther, rightGroupLayout,
          rightUserIconView, selectCheckbox, translateContentFlOther, userNameTvOther,
          videoDurationTv, videoPlayBtn);
    }
    // id still holds the value written just before the failed lookup, because each step writes id
    // before it searches. getResourceName converts it to "package:id/name" form for the message.
    // The exception replaces a null return, so callers never get a binding with missing views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
