/*
 * Binds the message_adapter_content_tips layout, whose root is a RelativeLayout, and holds three
 * views inside it: a TextView and two MaxWidthLinearLayouts. inflate and bind follow the same
 * steps as the other bindings: inflate without attaching, add to the parent if asked, then look up
 * each id and throw on the first one absent.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthLinearLayout;

public final class MessageAdapterContentTipsBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatTipsTv;

  @NonNull
  public final MaxWidthLinearLayout llNoticeReceiveOther;

  @NonNull
  public final MaxWidthLinearLayout llNoticeSendOther;

  private MessageAdapterContentTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatTipsTv, @NonNull MaxWidthLinearLayout llNoticeReceiveOther,
      @NonNull MaxWidthLinearLayout llNoticeSendOther) {
    this.rootView = rootView;
    this.chatTipsTv = chatTipsTv;
    this.llNoticeReceiveOther = llNoticeReceiveOther;
    this.llNoticeSendOther = llNoticeSendOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and false keeps the returned view as the
    // layout's own root.
    View root = inflater.inflate(R.layout.message_adapter_content_tips, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // With chat_tips_tv missing, id is still chat_tips_tv when the break happens, and the message
    // names that id.
    missingId: {
      id = R.id.chat_tips_tv;
      TextView chatTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTipsTv == null) {
        break missingId;
      }

      id = R.id.ll_notice_receive_other;
      MaxWidthLinearLayout llNoticeReceiveOther = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeReceiveOther == null) {
        break missingId;
      }

      id = R.id.ll_notice_send_other;
      MaxWidthLinearLayout llNoticeSendOther = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeSendOther == null) {
        break missingId;
      }

      // Built only once all three views are found, so none of the fields is null.
      return new MessageAdapterContentTipsBinding((RelativeLayout) rootView, chatTipsTv,
          llNoticeReceiveOther, llNoticeSendOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it surfaces at bind time in whichever method inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
