/*
 * Wraps the layout_loading layout, holding its SpinKitView spinKit and the ConstraintLayout root.
 * Inflate creates the tree detached, adds it to parent only on request, and calls bind, which
 * requires spin_kit to be present.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belvenor.oladanceearphone.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpinKitView spinKit;

  private LayoutLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull SpinKitView spinKit) {
    this.rootView = rootView;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null and the returned root has no parent; with
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    SpinKitView spinKit = ViewBindings.findChildViewById(rootView, R.id.spin_kit);
    if (spinKit == null) {
      // The message carries the full resource name of spin_kit, resolved through the root's
      // Resources.
      throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(R.id.spin_kit)));
    }

    // Reached only with a non-null spinKit, so the stored field is never null.
    return new LayoutLoadingBinding((ConstraintLayout) rootView, spinKit);
  }
}
