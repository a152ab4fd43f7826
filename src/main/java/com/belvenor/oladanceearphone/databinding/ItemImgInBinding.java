/*
 * Wraps the item_img_in layout and exposes its FrameLayout root and the single ImageView found
 * under iv_img. inflate creates the views and defers to bind, which finds the child and, if it is
 * absent, throws a NullPointerException that names the id; otherwise it builds a holder whose
 * fields are final.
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

public final class ItemImgInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  private ItemImgInBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_img_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgInBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      ImageView ivImg = ViewBindings.findChildViewById(rootView, R.id.iv_img);
      if (ivImg == null) {
        id = R.id.iv_img;
        break missingId;
      }

      return new ItemImgInBinding((FrameLayout) rootView, ivImg);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing child is
    // reported as a name ending in id/iv_img rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
