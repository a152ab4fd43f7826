/*
 * Binds the item_msg_video layout, which has a ConstraintLayout root, to five required views:
 * ivPlay and ivThumb as RImageViews, layoutNormal and layoutProgressbar as RConstraintLayouts, and
 * the tvProgress text. inflate builds the tree and defers to bind. bind looks the views up in that
 * order, stops at the first one that is absent, and names it in a NullPointerException.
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

public final class ItemMsgVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivPlay;

  @NonNull
  public final RImageView ivThumb;

  @NonNull
  public final RConstraintLayout layoutNormal;

  @NonNull
  public final RConstraintLayout layoutProgressbar;

  @NonNull
  public final TextView tvProgress;

  private ItemMsgVideoBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView ivPlay,
      @NonNull RImageView ivThumb, @NonNull RConstraintLayout layoutNormal,
      @NonNull RConstraintLayout layoutProgressbar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.layoutNormal = layoutNormal;
    this.layoutProgressbar = layoutProgressbar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, not parent, because attachToRoot is false. addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.item_msg_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: if iv_play and iv_thumb exist but layout_normal does not, id is last set to
    // layout_normal before the break. That is the name the exception carries.
    missingId: {
      id = R.id.iv_play;
      RImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      RImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.layout_normal;
      RConstraintLayout layoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormal == null) {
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

      // Construction happens only after all five lookups returned non-null. The two
      // RConstraintLayout fields are distinct views found by different ids.
      return new ItemMsgVideoBinding((ConstraintLayout) rootView, ivPlay, ivThumb, layoutNormal,
          layoutProgressbar, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
