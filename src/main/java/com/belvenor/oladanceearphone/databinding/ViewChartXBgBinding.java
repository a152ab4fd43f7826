/*
 * Binds the view_chart_x_bg layout, a LinearLayout root holding six TextViews, tvX1 through tvX6,
 * to typed fields. inflate builds the tree and calls bind. bind looks up the six ids in order,
 * tv_x_1 to tv_x_6, and builds the binding only when all six are found. The lookup stops at the
 * first gap, so a tree missing both tv_x_2 and tv_x_5 reports only tv_x_2, and the later checks
 * never run.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ViewChartXBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tvX1 to tvX6 match the ids tv_x_1 to tv_x_6 one for one. The constructor parameters are all
   * TextView, so putting them in the wrong order still compiles and swaps the labels without any
   * error.
   */
  @NonNull
  public final TextView tvX1;

  @NonNull
  public final TextView tvX2;

  @NonNull
  public final TextView tvX3;

  @NonNull
  public final TextView tvX4;

  @NonNull
  public final TextView tvX5;

  @NonNull
  public final TextView tvX6;

  private ViewChartXBgBinding(@NonNull LinearLayout rootView, @NonNull TextView tvX1,
      @NonNull TextView tvX2, @NonNull TextView tvX3, @NonNull TextView tvX4,
      @NonNull TextView tvX5, @NonNull TextView tvX6) {
    this.rootView = rootView;
    this.tvX1 = tvX1;
    this.tvX2 = tvX2;
    this.tvX3 = tvX3;
    this.tvX4 = tvX4;
    this.tvX5 = tvX5;
    this.tvX6 = tvX6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChartXBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChartXBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chart_x_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChartXBgBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.tv_x_1;
      TextView tvX1 = ViewBindings.findChildViewById(rootView, id);
      if (tvX1 == null) {
        break missingId;
      }

      id = R.id.tv_x_2;
      TextView tvX2 = ViewBindings.findChildViewById(rootView, id);
      if (tvX2 == null) {
        break missingId;
      }

      id = R.id.tv_x_3;
      TextView tvX3 = ViewBindings.findChildViewById(rootView, id);
      if (tvX3 == null) {
        break missingId;
      }

      id = R.id.tv_x_4;
      TextView tvX4 = ViewBindings.findChildViewById(rootView, id);
      if (tvX4 == null) {
        break missingId;
      }

      id = R.id.tv_x_5;
      TextView tvX5 = ViewBindings.findChildViewById(rootView, id);
      if (tvX5 == null) {
        break missingId;
      }

      id = R.id.tv_x_6;
      TextView tvX6 = ViewBindings.findChildViewById(rootView, id);
      if (tvX6 == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null; the root must still be a
      // LinearLayout or the cast throws.
      return new ViewChartXBgBinding((LinearLayout) rootView, tvX1, tvX2, tvX3, tvX4, tvX5, tvX6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
