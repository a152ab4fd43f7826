/*
 * Binds base_layout_error. Its only bound view is the LinearLayout root, exposed both through
 * getRoot and as llError. bind does no id lookups, so it fails only on a null root or on a root
 * that is not a LinearLayout.
 */
package com.sollaria.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollaria.module_base.R;

/**
 * A view binding for layout base_layout_error.xml file.
 */
public final class BaseLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final LinearLayout llError;

  private BaseLayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llError) {
    this.rootView = rootView;
    this.llError = llError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned instead of the parent because attachToRoot is false. addView
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.base_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutErrorBinding bind(@NonNull View rootView) {
    // In Java, casting null succeeds. Without this check, a null root would yield a binding whose
    // fields are null; with it, the call throws a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    LinearLayout llError = (LinearLayout) rootView;

    return new BaseLayoutErrorBinding((LinearLayout) rootView, llError);
  }
}
