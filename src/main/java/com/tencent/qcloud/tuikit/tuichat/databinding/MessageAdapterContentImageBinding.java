/*
 * Binds a layout whose root is a FrameLayout holding a RoundCornerImageView, a TextView and an
 * ImageView, and exposes those three children as final fields. An instance comes either from
 * inflate, which inflates the layout and passes its root to bind, or from bind on a view that is
 * already inflated. bind resolves every child by id before the private constructor runs, so a
 * returned instance never has a null field.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.RoundCornerImageView;
import com.tencent.qcloud.tuikit.tuichat.R;

public final class MessageAdapterContentImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView contentImageIv;

  @NonNull
  public final TextView videoDurationTv;

  @NonNull
  public final ImageView videoPlayBtn;

  private MessageAdapterContentImageBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView contentImageIv, @NonNull TextView videoDurationTv,
      @NonNull ImageView videoPlayBtn) {
    this.rootView = rootView;
    this.contentImageIv = contentImageIv;
    this.videoDurationTv = videoDurationTv;
    this.videoPlayBtn = videoPlayBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // The add happens below only on request, so parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.message_adapter_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. A null result breaks out of this labeled
    // block, which skips the return, so the code after the block sees the id of the first view
    // that was not found.
    missingId: {
      id = R.id.content_image_iv;
      RoundCornerImageView contentImageIv = ViewBindings.findChildViewById(rootView, id);
      if (contentImageIv == null) {
        break missingId;
      }

      id = R.id.video_duration_tv;
      TextView videoDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTv == null) {
        break missingId;
      }

      id = R.id.video_play_btn;
      ImageView videoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast needs the layout root to be a
      // FrameLayout; any other root class throws ClassCastException here.
      return new MessageAdapterContentImageBinding((FrameLayout) rootView, contentImageIv,
          videoDurationTv, videoPlayBtn);
    }
    // getResourceName turns the int id into a readable "package:id/name" string. For example, a
    // missing play button gives a message ending in ":id/video_play_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
