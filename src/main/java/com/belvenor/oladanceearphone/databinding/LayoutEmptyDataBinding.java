/*
 * Wraps the layout_empty_data layout and exposes its one text view, emptyBg, beside the
 * ConstraintLayout root. Inflate builds the tree and calls bind. Because there is a single
 * required view, bind checks it directly instead of using a labeled block.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class LayoutEmptyDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyBg;

  private LayoutEmptyDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyBg) {
    this.rootView = rootView;
    this.emptyBg = emptyBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyDataBinding bind(@NonNull View rootView) {
    // Searches the root's descendants for R.id.emptyBg and yields null when none matches, which
    // the next check turns into a NullPointerException naming that id.
    TextView emptyBg = ViewBindings.findChildViewById(rootView, R.id.emptyBg);
    if (emptyBg == null) {
      throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(R.id.emptyBg)));
    }

    // A root other than ConstraintLayout fails this cast with ClassCastException.
    return new LayoutEmptyDataBinding((ConstraintLayout) rootView, emptyBg);
  }
}
