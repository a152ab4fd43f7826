/*
 * Holds typed references to the act_hearing_info layout, whose root is a LinearLayout: left and
 * right HearingChartView instances plus the nested header binding. inflate creates the tree and
 * passes its root to bind, or bind wraps a tree inflated elsewhere. bind checks chart_left,
 * chart_right and view_head in that order and builds the object only when none is missing.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.ui.view.HearingChartView;

public final class ActHearingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from chart_left; chartRight is bound from chart_right.
   */
  @NonNull
  public final HearingChartView chartLeft;

  @NonNull
  public final HearingChartView chartRight;

  @NonNull
  public final ViewHeadBinding viewHead;

  /**
   * Private; bind calls it only after all three lookups succeeded, so each field is non-null.
   */
  private ActHearingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull HearingChartView chartLeft, @NonNull HearingChartView chartRight,
      @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.chartLeft = chartLeft;
    this.chartRight = chartRight;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHearingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHearingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the new root is returned; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.act_hearing_info, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHearingInfoBinding bind(@NonNull View rootView) {
    // Left holding the failed id after a break; for example, if chart_left is missing it stays
    // R.id.chart_left and nothing after it is checked.
    int id;
    missingId: {
      id = R.id.chart_left;
      HearingChartView chartLeft = ViewBindings.findChildViewById(rootView, id);
      if (chartLeft == null) {
        break missingId;
      }

      id = R.id.chart_right;
      HearingChartView chartRight = ViewBindings.findChildViewById(rootView, id);
      if (chartRight == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      // Turns the header view into its nested binding before the instance is built.
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActHearingInfoBinding((LinearLayout) rootView, chartLeft, chartRight,
          binding_viewHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
