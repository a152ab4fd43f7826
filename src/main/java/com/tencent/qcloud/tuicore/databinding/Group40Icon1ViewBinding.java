/*
 * Wraps a view tree rooted in a RelativeLayout and exposes its single image view as a field. Both
 * inflate overloads end in bind, which looks the view up by id and throws if it is absent.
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

public final class Group40Icon1ViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView icon1;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private Group40Icon1ViewBinding(@NonNull RelativeLayout rootView,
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
  public static Group40Icon1ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Group40Icon1ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater. With attachToParent true, addView below runs, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.group_40_icon_1_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Group40Icon1ViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_1;
      ShapeableImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      // This is the root itself, cast, so rlRoot and getRoot return the same object. A root that
      // is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new Group40Icon1ViewBinding((RelativeLayout) rootView, icon1, rlRoot);
    }
    // id still holds R.id.icon_1, the lookup that failed, so the message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
