/*
 * Wraps the empty_photo_wall layout and keeps only its ConstraintLayout root, with no child
 * references. Inflation in either overload flows into bind, which null-checks and casts the root
 * that getRoot later returns.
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

public final class EmptyPhotoWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EmptyPhotoWallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPhotoWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyPhotoWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get layout params suited to it, while attachment waits for
    // the addView below. attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_photo_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyPhotoWallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root of empty_photo_wall is a ConstraintLayout.
    return new EmptyPhotoWallBinding((ConstraintLayout) rootView);
  }
}
