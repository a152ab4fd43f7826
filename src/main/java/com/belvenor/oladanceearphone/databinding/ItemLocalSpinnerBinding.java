/*
 * Wraps the item_local_spinner layout, whose only bound view is its ConstraintLayout root, so no
 * children are looked up. inflate creates the tree, adds it to a parent if asked to, and hands it
 * to bind, which wraps it after a null check.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvenor.oladanceearphone.R;

public final class ItemLocalSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemLocalSpinnerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalSpinnerBinding bind(@NonNull View rootView) {
    // With no child ids to verify, this null check is the only validation. A non-null view of
    // another type passes it and then fails on the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLocalSpinnerBinding((ConstraintLayout) rootView);
  }
}
