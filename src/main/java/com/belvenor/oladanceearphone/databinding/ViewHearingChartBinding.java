/*
 * Wraps the view_hearing_chart layout, whose LinearLayout root is the only view the binding
 * exposes. inflate builds the tree, and bind checks the root is non-null and casts it; this class
 * looks up no children.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvenor.oladanceearphone.R;

public final class ViewHearingChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewHearingChartBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHearingChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHearingChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_hearing_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHearingChartBinding bind(@NonNull View rootView) {
    // No child lookup would otherwise touch rootView, so without this check a null root would pass
    // the cast and reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ViewHearingChartBinding((LinearLayout) rootView);
  }
}
