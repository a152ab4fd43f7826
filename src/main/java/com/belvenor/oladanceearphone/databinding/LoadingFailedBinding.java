/*
 * Wraps the loading_failed layout, which exposes no child views, only its ConstraintLayout root
 * through getRoot. Inflate creates the tree and passes it to bind, which checks only that the root
 * is non-null and a ConstraintLayout.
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

public final class LoadingFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LoadingFailedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingFailedBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a null argument throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadingFailedBinding((ConstraintLayout) rootView);
  }
}
