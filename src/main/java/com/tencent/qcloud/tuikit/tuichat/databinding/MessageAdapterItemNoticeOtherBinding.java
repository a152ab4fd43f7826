/*
 * Binds the views of the message_adapter_item_notice_other layout to public fields. inflate builds
 * the tree without attaching it, optionally adds it to the parent, and passes it to bind. bind
 * checks four child IDs in order and throws on the first missing one. The root LinearLayout is
 * reused as llChatBubbleOther instead of being found by ID.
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

public final class MessageAdapterItemNoticeOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, so changes made through it affect the view getRoot returns.
   */
  @NonNull
  public final LinearLayout llChatBubbleOther;

  @NonNull
  public final LinearLayout msgContentLl;

  @NonNull
  public final UserIconView rightUserIconView;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView userNameTvOther;

  private MessageAdapterItemNoticeOtherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChatBubbleOther, @NonNull LinearLayout msgContentLl,
      @NonNull UserIconView rightUserIconView, @NonNull TextView tvNotice,
      @NonNull TextView userNameTvOther) {
    this.rootView = rootView;
    this.llChatBubbleOther = llChatBubbleOther;
    this.msgContentLl = msgContentLl;
    this.rightUserIconView = rightUserIconView;
    this.tvNotice = tvNotice;
    this.userNameTvOther = userNameTvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemNoticeOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemNoticeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout params. Attaching happens
    // below if requested, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.message_adapter_item_notice_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemNoticeOtherBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // The root is cast directly; a root of another type throws ClassCastException before any
      // child lookup.
      LinearLayout llChatBubbleOther = (LinearLayout) rootView;

      // Lookup order decides which ID the exception names when several are missing: msg_content_ll
      // is checked first, user_name_tv_other last.
      id = R.id.msg_content_ll;
      LinearLayout msgContentLl = ViewBindings.findChildViewById(rootView, id);
      if (msgContentLl == null) {
        break missingId;
      }

      id = R.id.right_user_icon_view;
      UserIconView rightUserIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightUserIconView == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.user_name_tv_other;
      TextView userNameTvOther = ViewBindings.findChildViewById(rootView, id);
      if (userNameTvOther == null) {
        break missingId;
      }

      return new MessageAdapterItemNoticeOtherBinding((LinearLayout) rootView, llChatBubbleOther,
          msgContentLl, rightUserIconView, tvNotice, userNameTvOther);
    }
    // Only reached through a break; id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
