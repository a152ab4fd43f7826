/*
 * Binds the view_user_img layout's single ShadeImageView to a typed field on a FrameLayout root.
 * inflate builds the layout and runs bind on its root, or callers use bind directly. bind throws a
 * NullPointerException naming iv_img if the image view is absent.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ViewUserImgBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so any other root type throws a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadeImageView ivImg;

  private ViewUserImgBinding(@NonNull FrameLayout rootView, @NonNull ShadeImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, since attachToRoot is false; parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.view_user_img, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserImgBinding bind(@NonNull View rootView) {
    int id = R.id.iv_img;
    ShadeImageView ivImg = ViewBindings.findChildViewById(rootView, id);
    // Only one view is required, so a failed lookup throws here with iv_img's full resource name.
    if (ivImg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewUserImgBinding((FrameLayout) rootView, ivImg);
  }
}
