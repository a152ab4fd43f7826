/*
 * Binds the act_about_wx layout, whose only required child is the header under R.id.view_head.
 * inflate produces the tree and passes its root to bind. bind wraps the header in a
 * ViewHeadBinding and stores it with the LinearLayout root; if the header is absent, bind throws
 * NullPointerException naming its id.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActAboutWxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActAboutWxBinding(@NonNull LinearLayout rootView, @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAboutWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and the returned view is the new root because
    // attach is false. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_about_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutWxBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with id set to the first view that is missing.
    missingId: {
      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // Requires the inflated root to be a LinearLayout, or this cast throws ClassCastException.
      return new ActAboutWxBinding((LinearLayout) rootView, binding_viewHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
