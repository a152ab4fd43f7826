/*
 * Binds the statusview layout. Its root is a plain View that is also exposed as statusBarView.
 * Both fields are typed View, so bind needs no cast and accepts a root of any view class; its only
 * check is for null.
 */
package com.sollaria.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollaria.module_base.R;

/**
 * A view binding for layout statusview.xml file.
 */
public final class StatusviewBinding implements ViewBinding {
  /**
   * Typed View, so getRoot returns a plain View rather than a narrower type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View statusBarView;

  private StatusviewBinding(@NonNull View rootView, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root view for bind.
    View root = inflater.inflate(R.layout.statusview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusviewBinding bind(@NonNull View rootView) {
    // Without a cast later on, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast: statusBarView is the root itself.
    View statusBarView = rootView;

    return new StatusviewBinding(rootView, statusBarView);
  }
}
