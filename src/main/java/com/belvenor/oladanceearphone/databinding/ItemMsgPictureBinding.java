/*
 * Binds the item_msg_picture layout, whose root is a ConstraintLayout, to three child views.
 * inflate produces the tree and hands it to bind, which must find all three before an instance
 * exists. A binding therefore exposes ivThumb, layoutProgressbar and tvProgress as non-null for
 * its whole life.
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
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

public final class ItemMsgPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivThumb;

  @NonNull
  public final RConstraintLayout layoutProgressbar;

  @NonNull
  public final TextView tvProgress;

  private ItemMsgPictureBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView ivThumb,
      @NonNull RConstraintLayout layoutProgressbar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.layoutProgressbar = layoutProgressbar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_picture, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed check jumps past the return to the error code, with id set to the view that failed.
    // For example, a layout missing only tv_progress passes the first two checks and reports
    // tv_progress.
    missingId: {
      id = R.id.iv_thumb;
      RImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.layout_progressbar;
      RConstraintLayout layoutProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which matches the declared type of getRoot.
      return new ItemMsgPictureBinding((ConstraintLayout) rootView, ivThumb, layoutProgressbar,
          tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
