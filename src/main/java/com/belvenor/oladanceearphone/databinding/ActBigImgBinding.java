/*
 * Binds the act_big_img layout: a back FrameLayout, a count TextView and a ViewPager under a
 * LinearLayout root. inflate creates the tree from R.layout.act_big_img and calls bind. bind finds
 * fr_back, tv_count and vp_img in that order and builds the instance only when all three exist.
 * Callers reach the views through the public final fields and the root through getRoot.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belvenor.oladanceearphone.R;

public final class ActBigImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frBack;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ViewPager vpImg;

  private ActBigImgBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frBack,
      @NonNull TextView tvCount, @NonNull ViewPager vpImg) {
    this.rootView = rootView;
    this.frBack = frBack;
    this.tvCount = tvCount;
    this.vpImg = vpImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than passed through. That way bind
    // always gets the layout's own root, not the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.act_big_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBigImgBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with id set to the first view that is missing.
    missingId: {
      id = R.id.fr_back;
      FrameLayout frBack = ViewBindings.findChildViewById(rootView, id);
      if (frBack == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.vp_img;
      ViewPager vpImg = ViewBindings.findChildViewById(rootView, id);
      if (vpImg == null) {
        break missingId;
      }

      return new ActBigImgBinding((LinearLayout) rootView, frBack, tvCount, vpImg);
    }
    // Example: when fr_back exists but tv_count does not, id is R.id.tv_count here and vp_img is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
