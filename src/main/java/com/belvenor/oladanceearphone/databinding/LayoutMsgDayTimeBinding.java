/*
 * Wraps the layout_msg_day_time layout, whose FrameLayout root is exposed twice: through getRoot
 * and through the layoutDayTime field, which point at the same object. Inflate builds the tree and
 * calls bind, which needs only tv_dayTime among the children.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RTextView;

public final class LayoutMsgDayTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutDayTime;

  @NonNull
  public final RTextView tvDayTime;

  private LayoutMsgDayTimeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutDayTime, @NonNull RTextView tvDayTime) {
    this.rootView = rootView;
    this.layoutDayTime = layoutDayTime;
    this.tvDayTime = tvDayTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgDayTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgDayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_msg_day_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgDayTimeBinding bind(@NonNull View rootView) {
    // The root view itself is the day-time container.
    int id;
    missingId: {
      // Taken by casting the root instead of by lookup, so no id check is needed; a root that is
      // not a FrameLayout throws ClassCastException here, before tv_dayTime is searched.
      FrameLayout layoutDayTime = (FrameLayout) rootView;

      id = R.id.tv_dayTime;
      RTextView tvDayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTime == null) {
        break missingId;
      }

      return new LayoutMsgDayTimeBinding((FrameLayout) rootView, layoutDayTime, tvDayTime);
    }
    // Only the tv_dayTime lookup can reach this line, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
