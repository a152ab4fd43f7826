/*
 * Binds nine image views, icon_1 through icon_9, inside a RelativeLayout root to final fields.
 * Either inflate overload builds the tree from R.layout.group_40_icon_7_view and passes the root
 * to bind, which can also wrap a root inflated elsewhere. bind checks all nine ids in order,
 * reuses the root as rlRoot, and only then constructs the object. A layout lacking any of the nine
 * therefore fails at bind time rather than later on field access.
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

public final class Group40Icon7ViewBinding implements ViewBinding {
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
  public final ShapeableImageView icon7;

  @NonNull
  public final ShapeableImageView icon8;

  @NonNull
  public final ShapeableImageView icon9;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Takes the nine icons in id order; only bind calls it, and only after every lookup has
   * succeeded.
   */
  private Group40Icon7ViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView icon1, @NonNull ShapeableImageView icon2,
      @NonNull ShapeableImageView icon3, @NonNull ShapeableImageView icon4,
      @NonNull ShapeableImageView icon5, @NonNull ShapeableImageView icon6,
      @NonNull ShapeableImageView icon7, @NonNull ShapeableImageView icon8,
      @NonNull ShapeableImageView icon9, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same object also stored as rlRoot.
    return rootView;
  }

  @NonNull
  public static Group40Icon7ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Group40Icon7ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.group_40_icon_7_view, parent, false);
    if (attachToParent) {
      // Runs only when asked; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Group40Icon7ViewBinding bind(@NonNull View rootView) {
    int id;
    // The label gives all nine checks one exit to the error path below.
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

      id = R.id.icon_7;
      ShapeableImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.icon_8;
      ShapeableImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      // Last of the nine; reaching the cast below means icon_1 to icon_9 were all found.
      id = R.id.icon_9;
      ShapeableImageView icon9 = ViewBindings.findChildViewById(rootView, id);
      if (icon9 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before construction.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new Group40Icon7ViewBinding((RelativeLayout) rootView, icon1, icon2, icon3, icon4,
          icon5, icon6, icon7, icon8, icon9, rlRoot);
    }
    // Example: if only icon_8 is missing, id is R.id.icon_8 and the message ends with its resource
    // name; icon_9 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
