/*
 * Binds the item_touch_dialog layout, a FrameLayout root with one ImageView and one TextView, to
 * public final fields. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up both children by id, then either builds the binding or throws and names the one that
 * was not found.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ItemTouchDialogBinding implements ViewBinding {
  /**
   * Private, and returned as a FrameLayout by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvTitle;

  private ItemTouchDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivChoose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTouchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTouchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached, and adding the view only when attachToParent is true, keeps the layout
    // root as the view that bind receives.
    View root = inflater.inflate(R.layout.item_touch_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTouchDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // iv_choose is looked up first. If it is missing, tv_title is never searched and the message
    // names iv_choose. If only tv_title is missing, id holds R.id.tv_title when the throw runs.
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemTouchDialogBinding((FrameLayout) rootView, ivChoose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
