/*
 * Binds base_layout_loading. Its LinearLayout root is also the bound llLoading view. inflate
 * builds the tree and passes it to bind, which only checks the root for null and casts it, with no
 * child lookups.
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
 * A view binding for layout base_layout_loading.xml file.
 */
public final class BaseLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not to a child; rootView and llLoading are one instance.
   */
  @NonNull
  public final LinearLayout llLoading;

  private BaseLayoutLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoading) {
    this.rootView = rootView;
    this.llLoading = llLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the inflated LinearLayout as the return value by not attaching during inflation.
    View root = inflater.inflate(R.layout.base_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutLoadingBinding bind(@NonNull View rootView) {
    // A cast alone would let null through, so this check is what stops a null root from producing
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout llLoading = (LinearLayout) rootView;

    return new BaseLayoutLoadingBinding((LinearLayout) rootView, llLoading);
  }
}
