/*
 * Holds typed references to three image views inside a RelativeLayout root. Callers either inflate
 * the layout, optionally adding it to a parent, or pass an existing root to bind. Either way, bind
 * checks icon_1, icon_2 and icon_3 in that order before constructing the object.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.qcloud.tuicore.R;

public final class Group40Icon3ViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView icon1;

  @NonNull
  public final ShapeableImageView icon2;

  @NonNull
  public final ShapeableImageView icon3;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Only bind calls this, so a constructed instance never has a missing view.
   */
  private Group40Icon3ViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView icon1, @NonNull ShapeableImageView icon2,
      @NonNull ShapeableImageView icon3, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Group40Icon3ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has none to build layout params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Group40Icon3ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_40_icon_3_view, parent, false);
    // Adding here instead of through the inflater means bind always receives the layout's own root
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Group40Icon3ViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves id on the view that was not found.
    missingId: {
      id = R.id.icon_1;
      ShapeableImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ShapeableImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      ShapeableImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new Group40Icon3ViewBinding((RelativeLayout) rootView, icon1, icon2, icon3, rlRoot);
    }
    // For example, if icon_1 and icon_2 are found but icon_3 is absent, id is R.id.icon_3 and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
