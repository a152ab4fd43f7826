/*
 * Gives typed access to five image views, icon_1 to icon_5, under a RelativeLayout root. The
 * inflate overloads build the tree from R.layout.group_40_icon_5_view and pass its root to bind,
 * which can also be used on a root inflated elsewhere. bind checks the five ids in order and
 * either returns a fully populated instance or throws.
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

public final class Group40Icon5ViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView icon1;

  @NonNull
  public final ShapeableImageView icon2;

  @NonNull
  public final ShapeableImageView icon3;

  @NonNull
  public final ShapeableImageView icon4;

  @NonNull
  public final ShapeableImageView icon5;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * rootView and rlRoot receive the same object from bind.
   */
  private Group40Icon5ViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView icon1, @NonNull ShapeableImageView icon2,
      @NonNull ShapeableImageView icon3, @NonNull ShapeableImageView icon4,
      @NonNull ShapeableImageView icon5, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Group40Icon5ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Group40Icon5ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the new root itself; attaching to parent is
    // done afterwards.
    View root = inflater.inflate(R.layout.group_40_icon_5_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Group40Icon5ViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from icon_1 to icon_5; the first null leaves the block, so later ids are never
    // checked.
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

      id = R.id.icon_4;
      ShapeableImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon_5;
      ShapeableImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      // Cast without a check: rlRoot is the root, and a root that is not a RelativeLayout fails
      // here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new Group40Icon5ViewBinding((RelativeLayout) rootView, icon1, icon2, icon3, icon4,
          icon5, rlRoot);
    }
    // Example: icon_1 to icon_4 found and icon_5 missing gives id = R.id.icon_5 and an exception
    // naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
