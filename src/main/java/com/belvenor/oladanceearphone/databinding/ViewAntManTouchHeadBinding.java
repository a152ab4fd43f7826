/*
 * Wraps the view_ant_man_touch_head layout, a FrameLayout root with one ImageView, so callers
 * reach the image through the iv field. Both inflate overloads end in bind, which rejects a tree
 * that has no iv child.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ViewAntManTouchHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iv;

  private ViewAntManTouchHeadBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAntManTouchHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAntManTouchHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ant_man_touch_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAntManTouchHeadBinding bind(@NonNull View rootView) {
    // With a single required child, no labeled block is needed: the one lookup either succeeds or
    // throws at once.
    int id = R.id.iv;
    ImageView iv = ViewBindings.findChildViewById(rootView, id);
    if (iv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A tree whose root is not a FrameLayout fails here with ClassCastException, even when iv was
    // found.
    return new ViewAntManTouchHeadBinding((FrameLayout) rootView, iv);
  }
}
