/*
 * Wraps the root of the message_adapter_content_rtc_tips layout. The layout exposes no child
 * views, so the binding holds only that RelativeLayout. As in the other bindings, the inflate
 * overloads inflate without attaching, add the root to the parent only on request, and pass it to
 * bind.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class MessageAdapterContentRtcTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MessageAdapterContentRtcTipsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentRtcTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentRtcTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_adapter_content_rtc_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentRtcTipsBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only case where bind throws
    // NullPointerException, and its message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a RelativeLayout throws ClassCastException here.
    return new MessageAdapterContentRtcTipsBinding((RelativeLayout) rootView);
  }
}
