/*
 * Holds typed references to the views of one inflated activity_preview_picture tree, so callers
 * need no repeated findViewById. Both inflate overloads end in bind, which looks up every child
 * view and either returns a complete binding or throws, so no field is null once a binding exists.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.github.piasy.biv.view.BigImageView;
import com.hjq.bar.TitleBar;

/**
 * Views of layout activity_preview_picture, each found once in bind. The root must be a
 * LinearLayout.
 */
public final class ActivityPreviewPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BigImageView ivPicture;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPreviewPictureBinding(@NonNull LinearLayout rootView,
      @NonNull BigImageView ivPicture, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the
    // root stays detached. The addView below attaches it by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_preview_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPictureBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first view not
    // found. iv_picture is checked before title_bar, so if both are missing the error names
    // iv_picture.
    missingId: {
      id = R.id.iv_picture;
      BigImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityPreviewPictureBinding((LinearLayout) rootView, ivPicture, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
