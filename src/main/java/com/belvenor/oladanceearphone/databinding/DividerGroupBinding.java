/*
 * Binds the root of the divider_group layout. With no child IDs to resolve, bind checks the root
 * for null, casts it to LinearLayout and stores it both as the root and as container.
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

public final class DividerGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private DividerGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached, and is added to parent only
    // when attachToParent is true. A null parent then fails at addView.
    View root = inflater.inflate(R.layout.divider_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerGroupBinding bind(@NonNull View rootView) {
    // Rejects a null root with an exception whose message is the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout container = (LinearLayout) rootView;

    // rootView and container refer to one object, so changes made through either field affect the
    // same view.
    return new DividerGroupBinding((LinearLayout) rootView, container);
  }
}
