/*
 * Binds the grid_item_photo_wall layout to two typed fields, a photo image and a selection image,
 * plus its ConstraintLayout root. Either inflate overload builds the tree and delegates to bind,
 * which returns an instance only when both children are found.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RImageView;

public final class GridItemPhotoWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RImageView ivSelect;

  private GridItemPhotoWallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull RImageView ivSelect) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, with no lookup.
    return rootView;
  }

  @NonNull
  public static GridItemPhotoWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemPhotoWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, so the returned view is the layout root. The optional
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.grid_item_photo_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemPhotoWallBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // iv_photo is checked before iv_select, so if both are missing the exception names iv_photo.
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_select;
      RImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Instances come only from here, after every lookup has succeeded, since the constructor is
      // private.
      return new GridItemPhotoWallBinding((ConstraintLayout) rootView, ivPhoto, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
