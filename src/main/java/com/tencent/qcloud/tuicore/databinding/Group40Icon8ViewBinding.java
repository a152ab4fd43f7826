/*
 * Binds four image views and a TextView, tv_total, under a RelativeLayout root to final fields.
 * The inflate overloads build the tree from R.layout.group_40_icon_8_view and pass the root to
 * bind. bind resolves icon_1 to icon_4, casts the root to rlRoot, then resolves tv_total, throwing
 * at the first absent view.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.qcloud.tuicore.R;

public final class Group40Icon8ViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView icon1;

  @NonNull
  public final ShapeableImageView icon2;

  @NonNull
  public final ShapeableImageView icon3;

  @NonNull
  public final ShapeableImageView icon4;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTotal;

  /**
   * Parameter order follows field order, with rlRoot before tvTotal; only bind calls this.
   */
  private Group40Icon8ViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView icon1, @NonNull ShapeableImageView icon2,
      @NonNull ShapeableImageView icon3, @NonNull ShapeableImageView icon4,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.rlRoot = rlRoot;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Group40Icon8ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Group40Icon8ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.group_40_icon_8_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Group40Icon8ViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_1;
      ShapeableImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ShapeableImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      ShapeableImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon_4;
      ShapeableImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      // The cast comes before the tv_total lookup, so a root of the wrong type throws
      // ClassCastException even if tv_total is missing.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // id is updated again so a missing TextView is reported as tv_total rather than icon_4.
      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new Group40Icon8ViewBinding((RelativeLayout) rootView, icon1, icon2, icon3, icon4,
          rlRoot, tvTotal);
    }
    // For example, with all four icons present but no tv_total, id is R.id.tv_total and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
