/*
 * Exposes the RecyclerView of the view_ble_touch layout, held inside a FrameLayout root, as the
 * rvTouch field. inflate builds and binds in one call. bind accepts a tree built elsewhere, as
 * long as it contains rv_touch below a FrameLayout root.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ViewBleTouchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTouch;

  private ViewBleTouchBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvTouch) {
    this.rootView = rootView;
    this.rvTouch = rvTouch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBleTouchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBleTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ble_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBleTouchBinding bind(@NonNull View rootView) {
    int id = R.id.rv_touch;
    RecyclerView rvTouch = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view with rv_touch was found under rootView; the exception carries
    // the id's resource name rather than its number.
    if (rvTouch == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewBleTouchBinding((FrameLayout) rootView, rvTouch);
  }
}
