/*
 * Binds the message_adapter_item_notice_self layout's views to public fields. Callers inflate
 * through either overload or wrap an existing tree with bind. bind checks three children by ID and
 * throws a NullPointerException naming the first one missing. The root LinearLayout doubles as the
 * llChatBubbleOther field.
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

public final class MessageAdapterItemNoticeSelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, not a child; bind never looks it up by ID.
   */
  @NonNull
  public final LinearLayout llChatBubbleOther;

  @NonNull
  public final LinearLayout msgContentLl;

  @NonNull
  public final UserIconView rightUserIconView;

  @NonNull
  public final TextView tvNotice;

  private MessageAdapterItemNoticeSelfBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChatBubbleOther, @NonNull LinearLayout msgContentLl,
      @NonNull UserIconView rightUserIconView, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.llChatBubbleOther = llChatBubbleOther;
    this.msgContentLl = msgContentLl;
    this.rightUserIconView = rightUserIconView;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemNoticeSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemNoticeSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView step below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.message_adapter_item_notice_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemNoticeSelfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // Cast before any lookups, so a root that is not a LinearLayout throws ClassCastException
      // rather than a missing-view error.
      LinearLayout llChatBubbleOther = (LinearLayout) rootView;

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

      // Reached only once msg_content_ll, right_user_icon_view and tv_notice were all found.
      return new MessageAdapterItemNoticeSelfBinding((LinearLayout) rootView, llChatBubbleOther,
          msgContentLl, rightUserIconView, tvNotice);
    }
    // Resolves the int ID of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
