/*
 * Binds the view_no layout, whose FrameLayout root holds a single required child of plain View
 * type. inflate loads the layout unattached, adds it to the parent on request, then calls bind,
 * which either finds the child or throws.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ViewNoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View viewNo;

  private ViewNoBinding(@NonNull FrameLayout rootView, @NonNull View viewNo) {
    this.rootView = rootView;
    this.viewNo = viewNo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching by hand after inflation keeps the returned view the layout's own root; a null
    // parent with attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.view_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.view_no;
      View viewNo = ViewBindings.findChildViewById(rootView, id);
      if (viewNo == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root raises ClassCastException.
      return new ViewNoBinding((FrameLayout) rootView, viewNo);
    }
    // Reached only through the break, with id still holding R.id.view_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
