/*
 * Holds direct references to the views of the item_msg_notification layout. Both inflate overloads
 * end in bind, which finds each required child by id, wraps the nested day-time block in its own
 * LayoutMsgDayTimeBinding, and only then builds the instance, so a binding never holds a null
 * view.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RTextView;

public final class ItemMsgNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutMsgDayTimeBinding layoutDayTime;

  @NonNull
  public final RTextView tvNotification;

  private ItemMsgNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutMsgDayTimeBinding layoutDayTime, @NonNull RTextView tvNotification) {
    this.rootView = rootView;
    this.layoutDayTime = layoutDayTime;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here, because attaching is done separately below.
    // This means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_dayTime;
      View layoutDayTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayTime == null) {
        break missingId;
      }
      // The day-time element is found as a plain View and then bound as a nested layout, so
      // callers reach its children through layoutDayTime.
      LayoutMsgDayTimeBinding binding_layoutDayTime = LayoutMsgDayTimeBinding.bind(layoutDayTime);

      id = R.id.tv_notification;
      RTextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      return new ItemMsgNotificationBinding((LinearLayout) rootView, binding_layoutDayTime,
          tvNotification);
    }
    // id still holds the last id tried, which is the one that was not found. getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
