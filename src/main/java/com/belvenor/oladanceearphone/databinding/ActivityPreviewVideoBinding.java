/*
 * Wraps an inflated activity_preview_video tree with direct fields for its title bar and video
 * view. Both inflate overloads hand the new root to bind. bind finds title_bar and then
 * video_local beneath the root, and builds the binding only when both exist.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.hjq.bar.TitleBar;

/**
 * Views of layout activity_preview_video, each found once in bind. The root must be a LinearLayout.
 */
public final class ActivityPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final VideoView videoLocal;

  private ActivityPreviewVideoBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull VideoView videoLocal) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.videoLocal = videoLocal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params while the root stays detached.
    // addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.video_local;
      VideoView videoLocal = ViewBindings.findChildViewById(rootView, id);
      if (videoLocal == null) {
        break missingId;
      }

      return new ActivityPreviewVideoBinding((LinearLayout) rootView, titleBar, videoLocal);
    }
    // Reached only through a break, so id is the first missing view's id. It becomes its full
    // resource name so the message names the absent view: if title_bar is missing, that id is
    // reported even when video_local is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
