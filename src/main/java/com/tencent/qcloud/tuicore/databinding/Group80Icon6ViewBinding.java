/*
 * Inflates or binds a RelativeLayout-rooted layout holding six ShapeableImageViews, icon1 through
 * icon6. Inflating goes through inflater.inflate and then bind, so both inflate overloads and a
 * direct bind call check the same thing: all six ids must resolve under the root. The first id
 * that does not resolve ends the lookup and is reported by resource name in a
 * NullPointerException. The same root object is returned by getRoot and held in rlRoot.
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

public final class Group80Icon6ViewBinding implements ViewBinding {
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

  /**
   * Reached only from bind, once all six views are non-null.
   */
  private Group80Icon6ViewBinding(@NonNull RelativeLayout rootView,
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
  public static Group80Icon6ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Group80Icon6ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater never adds the root; attaching is left to addView below,
    // which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.group_80_icon_6_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Group80Icon6ViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Ids are tried from icon_1 up to icon_6; id holds the one just tried, so for a layout that
    // lacks only icon_6 the error names icon_6 after five successful lookups.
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

      // Throws ClassCastException unless the root is a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new Group80Icon6ViewBinding((RelativeLayout) rootView, icon1, icon2, icon3, icon4,
          icon5, icon6, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
