/*
 * Wraps the view_group_pictrue_empty_layout layout, whose only bound view is its LinearLayout
 * root. inflate creates the tree and hands it to bind, which performs no child lookups and only
 * checks the root before wrapping it.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuigroup.R;

public final class ViewGroupPictrueEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewGroupPictrueEmptyLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupPictrueEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupPictrueEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards on request, so bind receives the root rather than
    // the parent. A true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.view_group_pictrue_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupPictrueEmptyLayoutBinding bind(@NonNull View rootView) {
    // Needed because casting null to LinearLayout succeeds in Java; without this check a null
    // argument would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ViewGroupPictrueEmptyLayoutBinding((LinearLayout) rootView);
  }
}
