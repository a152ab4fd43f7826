/*
 * Gives typed access to the root of the view_contact_top layout, a FrameLayout with no bound
 * children. Callers inflate a new tree or bind an existing one, and getRoot returns that same
 * FrameLayout.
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

public final class ViewContactTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewContactTopBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_contact_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another view type fails this cast with ClassCastException; a null root
    // was already stopped just above.
    return new ViewContactTopBinding((FrameLayout) rootView);
  }
}
