/*
 * Inflates the image_video_scan_layout resource and binds a RelativeLayout root with three
 * children, an ImageView, a FrameLayout and a RecyclerView, to public final fields. Both inflate
 * overloads end in bind, which either returns an instance with every field set or throws naming
 * the first missing id.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ImageVideoScanLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final FrameLayout frBack;

  @NonNull
  public final RecyclerView recycler;

  private ImageVideoScanLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView downloadButton, @NonNull FrameLayout frBack,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.frBack = frBack;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageVideoScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageVideoScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies fitting LayoutParams while false keeps the inflated root as the
    // return value; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.image_video_scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageVideoScanLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks download_button, fr_back and recycler in that order, so with two of them missing the
    // exception names whichever comes first.
    missingId: {
      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.fr_back;
      FrameLayout frBack = ViewBindings.findChildViewById(rootView, id);
      if (frBack == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ImageVideoScanLayoutBinding((RelativeLayout) rootView, downloadButton, frBack,
          recycler);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
