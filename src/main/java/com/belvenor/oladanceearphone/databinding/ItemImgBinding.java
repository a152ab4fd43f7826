/*
 * Holds typed references to the views of the item_img layout: a FrameLayout root and one ImageView
 * child. Callers either inflate the layout through one of the two inflate methods, which both end
 * in bind, or call bind on a view they already have. bind checks that the child exists before the
 * object is built, so every field is set once the constructor runs.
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

public final class ItemImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  private ItemImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the parent supply layout parameters
    // for root and leaves attaching to the next step. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      ImageView ivImg = ViewBindings.findChildViewById(rootView, R.id.iv_img);
      if (ivImg == null) {
        id = R.id.iv_img;
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; passing any other view type to bind
      // throws ClassCastException here.
      return new ItemImgBinding((FrameLayout) rootView, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
