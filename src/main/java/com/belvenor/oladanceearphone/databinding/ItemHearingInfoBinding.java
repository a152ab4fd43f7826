/*
 * Wraps the item_hearing_info layout, exposing only its FrameLayout root. The inflate overloads
 * inflate without attaching, call addView on the parent when attachToParent is true, and pass the
 * root to bind, which checks it for null and casts it.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.belvenor.oladanceearphone.R;

public final class ItemHearingInfoBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ItemHearingInfoBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemHearingInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHearingInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the layout root, whatever parent
    // is given.
    View root = inflater.inflate(R.layout.item_hearing_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHearingInfoBinding bind(View rootView) {
    // Fails fast on a null root, since there are no child lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException unless the root is a FrameLayout.
    return new ItemHearingInfoBinding((FrameLayout) rootView);
  }
}
