/*
 * Binds base_layout_empty, whose LinearLayout root also serves as llEmpty and contains a tv_empty
 * AppCompatTextView. bind casts the root once for llEmpty, then looks up tv_empty and throws by
 * name if it is absent. rootView and llEmpty always refer to the same object, so getRoot() and
 * llEmpty are interchangeable.
 */
package com.sollaria.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaria.module_base.R;

/**
 * A view binding for layout base_layout_empty.xml file.
 */
public final class BaseLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same instance as rootView; bind takes it from the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private BaseLayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayout as the returned view, and the manual addView below handles
    // attaching.
    View root = inflater.inflate(R.layout.base_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout throws
      // ClassCastException here and never reaches the missing-id report.
      LinearLayout llEmpty = (LinearLayout) rootView;

      // tv_empty is the only id looked up, so it is the only name the throw below can report.
      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new BaseLayoutEmptyBinding((LinearLayout) rootView, llEmpty, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
