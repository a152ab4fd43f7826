/*
 * Wraps the layout_chat_bottom_expand layout, exposing an IndicatorView and a ViewPager under a
 * ConstraintLayout root. Inflate builds the tree from that layout and hands it to bind, which
 * looks up indicator_view before viewpager and throws NullPointerException naming the first one
 * missing. The class only holds the two references and does not connect them to each other.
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
import androidx.viewpager.widget.ViewPager;

import com.belvenor.oladanceearphone.R;
import com.zhpan.indicator.IndicatorView;

public final class LayoutChatBottomExpandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ViewPager viewpager;

  private LayoutChatBottomExpandBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatBottomExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatBottomExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if given, supplies layout params,
    // and the attach happens on the next lines when requested.
    View root = inflater.inflate(R.layout.layout_chat_bottom_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatBottomExpandBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so both public fields are non-null; a root that
      // is not a ConstraintLayout fails this cast.
      return new LayoutChatBottomExpandBinding((ConstraintLayout) rootView, indicatorView,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
