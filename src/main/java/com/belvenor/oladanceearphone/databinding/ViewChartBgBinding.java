/*
 * Binds the view_chart_bg layout, a FrameLayout root around one CustomView, and exposes that child
 * as viewYData. Both inflate overloads end in bind, which finds the child by id and passes it,
 * with the root, to the private constructor.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.ui.view.CustomView;

public final class ViewChartBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomView viewYData;

  private ViewChartBgBinding(@NonNull FrameLayout rootView, @NonNull CustomView viewYData) {
    this.rootView = rootView;
    this.viewYData = viewYData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChartBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChartBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chart_bg, parent, false);
    if (attachToParent) {
      // Adding the view after inflation, instead of passing attachToRoot true, keeps the returned
      // view the inflated root, which bind must cast to FrameLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChartBgBinding bind(@NonNull View rootView) {
    int id = R.id.view_y_data;
    // Assigning the generic lookup result to CustomView makes Java cast it, so a view_y_data child
    // of another class throws ClassCastException rather than giving null.
    CustomView viewYData = ViewBindings.findChildViewById(rootView, id);
    if (viewYData == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewChartBgBinding((FrameLayout) rootView, viewYData);
  }
}
