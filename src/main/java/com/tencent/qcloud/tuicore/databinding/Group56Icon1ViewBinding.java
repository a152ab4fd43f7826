/*
 * Gives typed access to a layout whose root is a RelativeLayout holding one ShapeableImageView.
 * Both inflate overloads build the view tree and pass its root to bind, which looks up the child
 * by ID and either builds the binding or throws naming the missing view.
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

public final class Group56Icon1ViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView icon1;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child for
   * it.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private Group56Icon1ViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView icon1, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Group56Icon1ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Group56Icon1ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing attach false lets the parent's type shape the root's layout
    // params, yet returns the inflated root, not the parent, so bind gets the RelativeLayout.
    View root = inflater.inflate(R.layout.group_56_icon_1_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Group56Icon1ViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.icon_1;
      ShapeableImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new Group56Icon1ViewBinding((RelativeLayout) rootView, icon1, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
