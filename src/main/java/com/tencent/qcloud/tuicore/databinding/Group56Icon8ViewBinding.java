/*
 * Gives typed access to a layout whose RelativeLayout root holds four ShapeableImageViews, icon_1
 * to icon_4, and a TextView, tv_total. Either inflate overload builds the tree and passes its root
 * to bind. bind finds the four icons, casts the root, then finds tv_total, building the binding
 * only if every lookup succeeds. The first missing view ends bind with a NullPointerException
 * naming it.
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

public final class Group56Icon8ViewBinding implements ViewBinding {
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

  private Group56Icon8ViewBinding(@NonNull RelativeLayout rootView,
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
  public static Group56Icon8ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Group56Icon8ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, so bind always
    // receives the RelativeLayout; attaching is done below only when requested.
    View root = inflater.inflate(R.layout.group_56_icon_8_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Group56Icon8ViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    // id is reassigned before each lookup, so at a break it names the child not found; with all
    // four icons present and tv_total missing, the message names tv_total.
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

      // This cast runs before the tv_total lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when tv_total is also missing.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // tv_total is checked last, after the icons and the root cast.
      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new Group56Icon8ViewBinding((RelativeLayout) rootView, icon1, icon2, icon3, icon4,
          rlRoot, tvTotal);
    }
    // Reached only through a break; the resource name is looked up from the ID stored at the
    // failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
