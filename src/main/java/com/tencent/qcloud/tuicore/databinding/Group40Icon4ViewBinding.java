/*
 * Exposes four image views and their RelativeLayout root as final fields. inflate creates the
 * layout from R.layout.group_40_icon_4_view and delegates to bind. bind resolves icon_1 through
 * icon_4 in order, reuses the root as rlRoot, and throws a NullPointerException naming the first
 * absent id.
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

public final class Group40Icon4ViewBinding implements ViewBinding {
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

  /**
   * Private so that only bind, after all four lookups succeed, can create an instance.
   */
  private Group40Icon4ViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView icon1, @NonNull ShapeableImageView icon2,
      @NonNull ShapeableImageView icon3, @NonNull ShapeableImageView icon4,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Group40Icon4ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Group40Icon4ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_40_icon_4_view, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true. Since inflate accepts a null parent, a null
      // parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Group40Icon4ViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below,
    // skipping construction.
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

      // There is no lookup for rlRoot: it is the root cast, and a root of another type throws
      // ClassCastException before construction.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new Group40Icon4ViewBinding((RelativeLayout) rootView, icon1, icon2, icon3, icon4,
          rlRoot);
    }
    // Because id was set before each lookup, it names the failing one, e.g. R.id.icon_4 when only
    // the last is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
