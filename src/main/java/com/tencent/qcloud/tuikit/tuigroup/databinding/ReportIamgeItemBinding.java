/*
 * Binds the report_iamge_item layout, a LinearLayout root with a FrameLayout and a
 * RoundCornerImageView, to two final fields. inflate creates the tree and passes it to bind. bind
 * requires both children to exist and otherwise throws with the missing view's resource name.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.RoundCornerImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class ReportIamgeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frAdd;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  /**
   * Reached only through bind, so both child arguments are already checked for null.
   */
  private ReportIamgeItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frAdd,
      @NonNull RoundCornerImageView ivAvatar) {
    this.rootView = rootView;
    this.frAdd = frAdd;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportIamgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportIamgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the layout root as the object bind receives.
    View root = inflater.inflate(R.layout.report_iamge_item, parent, false);
    // Requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportIamgeItemBinding bind(@NonNull View rootView) {
    int id;
    // frAdd is checked before ivAvatar. If both are absent, the message names fr_add because the
    // block exits at the first null.
    missingId: {
      id = R.id.fr_add;
      FrameLayout frAdd = ViewBindings.findChildViewById(rootView, id);
      if (frAdd == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Casting to LinearLayout fails if the layout's root element is another type.
      return new ReportIamgeItemBinding((LinearLayout) rootView, frAdd, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
