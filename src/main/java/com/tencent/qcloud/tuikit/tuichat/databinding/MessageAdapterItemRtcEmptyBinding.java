/*
 * Binds the message_adapter_item_rtc_empty layout, whose root is a RelativeLayout, to two public
 * child fields. inflate creates the tree unattached, optionally adds it to the parent, then calls
 * bind. bind finds message_top_time_tv and then msg_content_fl, and throws if either is absent.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class MessageAdapterItemRtcEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageTopTimeTv;

  @NonNull
  public final FrameLayout msgContentFl;

  private MessageAdapterItemRtcEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageTopTimeTv, @NonNull FrameLayout msgContentFl) {
    this.rootView = rootView;
    this.messageTopTimeTv = messageTopTimeTv;
    this.msgContentFl = msgContentFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemRtcEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemRtcEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the parent only shapes layout params; calling with attachToParent
    // true and a null parent makes addView throw.
    View root = inflater.inflate(R.layout.message_adapter_item_rtc_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemRtcEmptyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // Checked first, so if both children are missing the exception names message_top_time_tv.
      id = R.id.message_top_time_tv;
      TextView messageTopTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTopTimeTv == null) {
        break missingId;
      }

      id = R.id.msg_content_fl;
      FrameLayout msgContentFl = ViewBindings.findChildViewById(rootView, id);
      if (msgContentFl == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a root of the wrong type throws
      // ClassCastException here, not earlier.
      return new MessageAdapterItemRtcEmptyBinding((RelativeLayout) rootView, messageTopTimeTv,
          msgContentFl);
    }
    // id holds whichever lookup failed, and its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
