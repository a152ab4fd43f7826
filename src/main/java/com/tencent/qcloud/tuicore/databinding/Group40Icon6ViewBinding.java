/*
 * Wraps a RelativeLayout root with six image views so callers reach them through fields instead of
 * repeated lookups. inflate creates the tree and optionally adds it to a parent, then delegates to
 * bind, the only producer of instances. bind resolves icon_1 through icon_6 in order and raises a
 * NullPointerException that names the first missing id.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.qcloud.tuicore.R;

public final class Group40Icon6ViewBinding implements ViewBinding {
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
  public final ShapeableImageView icon5;

  @NonNull
  public final ShapeableImageView icon6;

  @NonNull
  public final RelativeLayout rlRoot;

  private Group40Icon6ViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView icon1, @NonNull ShapeableImageView icon2,
      @NonNull ShapeableImageView icon3, @NonNull ShapeableImageView icon4,
      @NonNull ShapeableImageView icon5, @NonNull ShapeableImageView icon6,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Group40Icon6ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Group40Icon6ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root even though attaching is
    // done separately.
    View root = inflater.inflate(R.layout.group_40_icon_6_view, parent, false);
    if (attachToParent) {
      // parent.addView runs only on request; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Group40Icon6ViewBinding bind(@NonNull View rootView) {
    int id;
    // A missing view at any of the six steps breaks out with id set to that step's id.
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

      id = R.id.icon_5;
      ShapeableImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.icon_6;
      ShapeableImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      // rlRoot is the root cast rather than looked up, so it is the same object getRoot returns.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new Group40Icon6ViewBinding((RelativeLayout) rootView, icon1, icon2, icon3, icon4,
          icon5, icon6, rlRoot);
    }
    // For example, with icon_3 absent the block exits after three lookups and the message names
    // icon_3's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
