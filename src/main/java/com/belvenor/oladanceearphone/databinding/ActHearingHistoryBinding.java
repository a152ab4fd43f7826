/*
 * Holds typed references to the act_hearing_history layout, whose root is a LinearLayout: two
 * HearingChartView instances for left and right, plus the nested header. inflate builds the tree
 * and calls bind on its root; bind can also wrap a tree inflated elsewhere. bind looks up the left
 * chart, the right chart and the header in that order and constructs the object only when all
 * three exist.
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

public final class ActHearingHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from chart_left; chartRight comes from chart_right. The names alone tell which side each
   * one is.
   */
  @NonNull
  public final HearingChartView chartLeft;

  @NonNull
  public final HearingChartView chartRight;

  @NonNull
  public final ViewHeadBinding viewHead;

  /**
   * Private; only bind calls it, after all three lookups succeeded.
   */
  private ActHearingHistoryBinding(@NonNull LinearLayout rootView,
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
  public static ActHearingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHearingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the new root comes back; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.act_hearing_history, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHearingHistoryBinding bind(@NonNull View rootView) {
    // Keeps the id being tried, so after a break it names the missing view; for example, a missing
    // chart_right leaves R.id.chart_right here.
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
      // The header view is wrapped in its own binding instead of being kept as a View.
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // The cast expects a LinearLayout root and throws ClassCastException for any other type.
      return new ActHearingHistoryBinding((LinearLayout) rootView, chartLeft, chartRight,
          binding_viewHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
