/*
 * Wraps the view_chart_y_bg layout, whose FrameLayout root is the only view exposed, since no
 * child is looked up. inflate builds the tree and passes it to bind, which only checks and casts
 * the root.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvenor.oladanceearphone.R;

public final class ViewChartYBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewChartYBgBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChartYBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChartYBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chart_y_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChartYBgBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here. Without this check a null would pass the cast
    // and produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewChartYBgBinding((FrameLayout) rootView);
  }
}
