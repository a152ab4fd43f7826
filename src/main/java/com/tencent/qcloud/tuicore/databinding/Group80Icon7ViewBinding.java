/*
 * Inflates or binds a RelativeLayout-rooted layout that must hold nine ShapeableImageViews, icon1
 * through icon9, and offers them as public final fields. Both inflate overloads inflate
 * R.layout.group_80_icon_7_view and pass the root to bind, which resolves icon_1 to icon_9 one by
 * one. Only when all nine are present does it call the private constructor; the first absent one
 * produces a NullPointerException carrying its resource name. The root is exposed twice, through
 * getRoot and through rlRoot, both the same RelativeLayout.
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

public final class Group80Icon7ViewBinding implements ViewBinding {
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

  /**
   * icon7 to icon9 are required like the first six; bind fails if any of them is absent from the
   * layout.
   */
  @NonNull
  public final ShapeableImageView icon7;

  @NonNull
  public final ShapeableImageView icon8;

  @NonNull
  public final ShapeableImageView icon9;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Private; bind is the only caller and passes nine non-null icons.
   */
  private Group80Icon7ViewBinding(@NonNull RelativeLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static Group80Icon7ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Group80Icon7ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, then added by addView below at most once; a true flag with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.group_80_icon_7_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Group80Icon7ViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Lookup order fixes which id is reported: if icon_3 and icon_8 are both missing, the walk
    // stops at icon_3 and never tries icon_4 to icon_9.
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

      id = R.id.icon_9;
      ShapeableImageView icon9 = ViewBindings.findChildViewById(rootView, id);
      if (icon9 == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new Group80Icon7ViewBinding((RelativeLayout) rootView, icon1, icon2, icon3, icon4,
          icon5, icon6, icon7, icon8, icon9, rlRoot);
    }
    // getResourceName turns the integer id into its full resource name for the message, e.g. the
    // name of icon_3 in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
