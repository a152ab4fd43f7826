/*
 * Binds an inflated activity_test tree, keeping its root and the layout_test container found below
 * it. Inflating and binding share one path, since both inflate overloads pass the new root to
 * bind.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

/**
 * Views of layout activity_test, each found once in bind. The root must be a LinearLayout.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutTest;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutTest) {
    this.rootView = rootView;
    this.layoutTest = layoutTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, and parent, if given, only supplies layout params.
    // addView attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // layout_test is the only required view. When it is absent, the break leads to an exception
    // naming its resource, so bind never returns a binding with a null field.
    missingId: {
      id = R.id.layout_test;
      FrameLayout layoutTest = ViewBindings.findChildViewById(rootView, id);
      if (layoutTest == null) {
        break missingId;
      }

      return new ActivityTestBinding((LinearLayout) rootView, layoutTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
