/*
 * Wraps the view_manager_empty_layout layout and exposes only its LinearLayout root. inflate
 * builds the tree and routes it through bind, which checks for null and casts without looking up
 * any children.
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

public final class ViewManagerEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewManagerEmptyLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewManagerEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewManagerEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps the returned root as the view bind wraps. A null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_manager_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewManagerEmptyLayoutBinding bind(@NonNull View rootView) {
    // An explicit check is required because a cast of null does not throw. A null root would
    // otherwise produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than LinearLayout fails at this cast.
    return new ViewManagerEmptyLayoutBinding((LinearLayout) rootView);
  }
}
