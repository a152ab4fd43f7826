/*
 * Binds a RelativeLayout-rooted tree holding two image views to typed fields. inflate builds the
 * tree from its layout and hands it to bind, which resolves icon_1 then icon_2 and stops at the
 * first one missing.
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

public final class Group40Icon2ViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView icon1;

  @NonNull
  public final ShapeableImageView icon2;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Reached only from bind, so both icon fields are known to be non-null.
   */
  private Group40Icon2ViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView icon1, @NonNull ShapeableImageView icon2,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Group40Icon2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Group40Icon2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the inflater can derive layout params from it,
    // while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.group_40_icon_2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Group40Icon2ViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_1;
      ShapeableImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      // A null here skips the icon_2 lookup: control jumps past the labeled block with id still
      // R.id.icon_1.
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ShapeableImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new Group40Icon2ViewBinding((RelativeLayout) rootView, icon1, icon2, rlRoot);
    }
    // Example: if icon_1 is found and icon_2 is not, id is R.id.icon_2 and the exception names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
